/*
 * Shows the quote submission form, with a toolbar submit action and a rate prompt, and acts as the
 * view for the submit presenter. onCreate injects and attaches the presenter. onCreateView finds
 * the inputs and wires the rate prompt's buttons, and onViewCreated asks the presenter to fill in
 * the stored pseudo. Tapping submit passes the raw input text to the presenter, which validates it
 * and calls back into the error, success, rate prompt and submit toggle methods here. The submit
 * menu item is remembered only after its first tap, so enabling or disabling it does nothing
 * before then.
 */
package fr.melteza.citationsamour.quote.submit

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import fr.melteza.citationsamour.R
import fr.melteza.citationsamour.ViewIds
import fr.melteza.citationsamour.ui.base.BaseFragment
import fr.melteza.citationsamour.util.AnalyticsTracker
import javax.inject.Inject

class SubmitQuoteFragment : BaseFragment(), SubmitView {

    @Inject
    lateinit var presenter: SubmitPresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    companion object {

        fun newInstance(): SubmitQuoteFragment {
            return SubmitQuoteFragment()
        }

    }

    private var mainLayout: LinearLayout? = null
    private var pseudoInput: EditText? = null
    private var quoteInput: EditText? = null

    private var submitMenuItem: MenuItem? = null

    private lateinit var mRateView: LinearLayout
    private lateinit var mRateButton: Button
    private lateinit var mCloseRateView: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for onCreateOptionsMenu to be called, which puts the submit action in the
        // toolbar.
        setHasOptionsMenu(true)

        fragmentComponent.injectSubmitQuoteFragment(this)
        // Attached from here until onDestroy, for the whole fragment lifetime rather than only
        // while the view exists.
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_submit_quote, container, false)
        mainLayout = view.findViewById<LinearLayout>(R.id.main_layout)
        pseudoInput = view.findViewById<EditText>(R.id.pseudo)
        quoteInput = view.findViewById<EditText>(R.id.quote)
        mRateView = view.findViewById<LinearLayout>(R.id.rate_view_layout)
        mRateButton = view.findViewById<Button>(R.id.action_rate)
        mCloseRateView = view.findViewById<Button>(R.id.action_close)
        mRateButton.setOnClickListener(RateClickListener(this))
        mCloseRateView.setOnClickListener(CloseClickListener(this))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set pseudoInput, which showPseudo writes into.
        presenter.loadPseudo()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.submit_quote, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.submit -> {
                // Kept so disableSubmit and enableSubmit can toggle this item while the request
                // runs.
                submitMenuItem = item
                // Raw text is passed on; trimming and validation happen in the presenter.
                val pseudo = pseudoInput?.text.toString()
                val quote = quoteInput?.text.toString()
                presenter.submit(pseudo, quote)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // The toolbar belongs to the host activity and is found by id on each resume, so the title
        // is set again whenever the screen returns.
        val toolbar = requireActivity().findViewById<Toolbar>(ViewIds.toolbar)
        toolbar?.title = getString(R.string.fragment_submit_quote)
    }

    override fun onStart() {
        super.onStart()
        analytics.trackScreen(requireActivity(), "Submit")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Detached before super, so a reply that comes after the screen is gone reaches nothing.
        presenter.detachView()
        super.onDestroy()
    }

    override fun showPseudoError() {
        // The message appears as the input's inline error.
        pseudoInput?.error = getString(R.string.error_invalid_pseudo)
    }

    override fun showPseudo(pseudo: String) {
        pseudoInput?.setText(pseudo)
    }

    override fun showSubmitError() {
        hideKeyboard()
        val toast = Toast.makeText(requireActivity(), getString(R.string.toast_error_submit), Toast.LENGTH_LONG)
        toast.show()
    }

    override fun showQuoteError() {
        quoteInput?.error = getString(R.string.error_invalid_quote)
    }

    override fun showSuccess() {
        hideKeyboard()
        val toast = Toast.makeText(requireActivity(), getString(R.string.toast_success), Toast.LENGTH_LONG)
        toast.show()
        // Only the quote is cleared; the pseudo stays for the next submission.
        quoteInput?.setText("")
    }

    override fun disableSubmit() {
        submitMenuItem?.isEnabled = false
    }

    override fun showRateView() {
        // Shown by the subscriber after a success while the app is not marked rated; the close
        // button or opening the store hides it.
        mRateView.visibility = View.VISIBLE
    }

    override fun hideRateView() {
        mRateView.visibility = View.GONE
    }

    override fun enableSubmit() {
        submitMenuItem?.isEnabled = true
    }

    private fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the main layout's window token to close the soft keyboard, with no extra flags.
        imm.hideSoftInputFromWindow(mainLayout?.windowToken, 0)
    }

}
