/*
 * Shows a single-choice list of recommendation channels and, on the positive button, shares the
 * app through the chosen one. The fragment keeps the chosen index in selectedOption.
 * RecommendOptionListener writes it on each tap and RecommendPositiveListener reads it, both
 * through companion accessors because the field is private. Dependencies are injected in onCreate,
 * before the dialog is built or any button is handled.
 */
package fr.melteza.citationsamour.ui.custom_view

import android.app.Dialog
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import fr.melteza.citationsamour.R
import fr.melteza.citationsamour.ui.base.BaseDialogFragment
import fr.melteza.citationsamour.util.AnalyticsTracker
import fr.melteza.citationsamour.util.ShareManager
import javax.inject.Inject

class RecommendDialogFragment : BaseDialogFragment() {

    @Inject lateinit var socialShare: ShareManager
    @Inject lateinit var analytics: AnalyticsTracker

    /**
     * Starts at the item checked on creation, so confirming without a tap still picks the first
     * channel.
     */
    private var selectedOption = OPTION_FIRST

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first: the lateinit fields throw if read before it, and analytics is
        // read on the next line.
        fragmentComponent.injectRecommendDialogFragment(this)
        analytics.trackScreen(requireActivity(), "Recommend Dialog")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        (activity as AppCompatActivity).supportActionBar?.hide()

        val builder = AlertDialog.Builder(requireContext())

        builder.setTitle(resources.getString(R.string.dialog_recommend_title))
        // The preselected index is the same constant as the field's default, so what is shown
        // matches the stored state.
        builder.setSingleChoiceItems(R.array.recommend_option, OPTION_FIRST,
                RecommendOptionListener(this)
        )

        builder.setPositiveButton(
                resources.getString(R.string.dialog_recommend_positive_button),
                RecommendPositiveListener(this)
        )

        return builder.create()
    }

    companion object {
        val optionFirst = OPTION_FIRST
        val optionSecond = OPTION_SECOND
        val optionThird = OPTION_THIRD

        fun getSelectedOption(fragment: RecommendDialogFragment): Int {
            return fragment.selectedOption
        }

        fun setSelectedOption(fragment: RecommendDialogFragment, option: Int) {
            fragment.selectedOption = option
        }

        private const val OPTION_FIRST = 0
        private const val OPTION_SECOND = 1
        private const val OPTION_THIRD = 2

        fun newInstance(): RecommendDialogFragment {
            return RecommendDialogFragment()
        }
    }
}
