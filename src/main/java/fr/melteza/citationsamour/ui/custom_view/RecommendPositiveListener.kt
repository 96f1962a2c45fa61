/*
 * Runs the share action for the option last stored in the dialog fragment.
 */
package fr.melteza.citationsamour.ui.custom_view

import android.content.DialogInterface

internal class RecommendPositiveListener(private val recommendDialog: RecommendDialogFragment)
    : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val selected = RecommendDialogFragment.getSelectedOption(recommendDialog)
        // Indices 0, 1 and 2 map to the Facebook invite, the Google invite and the app
        // recommendation; any other value does nothing.
        when {
            selected == RecommendDialogFragment.optionFirst -> {
                recommendDialog.socialShare.inviteOnFacebook()
            }
            selected == RecommendDialogFragment.optionSecond -> {
                recommendDialog.socialShare.sendGoogleInvite()
            }
            selected == RecommendDialogFragment.optionThird -> {
                recommendDialog.socialShare.recommendApp()
            }
        }
    }
}
