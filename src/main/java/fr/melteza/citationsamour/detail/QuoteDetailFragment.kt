/*
 * Shows one quote and its author taken from the fragment arguments, and reports a screen view to
 * analytics each time it starts. onCreate injects dependencies and copies the "id", "text" and
 * "author" arguments into fields. onViewCreated then writes those fields into the inflated layout,
 * so it relies on onCreate having run first.
 */
package fr.melteza.citationsamour.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import fr.melteza.citationsamour.R
import fr.melteza.citationsamour.ViewIds
import fr.melteza.citationsamour.ui.base.BaseFragment
import fr.melteza.citationsamour.util.AnalyticsTracker
import javax.inject.Inject

class QuoteDetailFragment : BaseFragment() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    private var quoteId: Long = 0
    private lateinit var quote: String
    private lateinit var author: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.injectQuoteDetailFragment(this)
        // With no arguments bundle or a missing key, the id falls back to 0, the text to "Error"
        // and the author to an empty string.
        quoteId = arguments?.getLong("id", 0) ?: 0
        quote = arguments?.getString("text", "Error") ?: "Error"
        author = arguments?.getString("author", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_detail_quote, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(ViewIds.quote_textview).text = quote
        view.findViewById<TextView>(ViewIds.author_textview).text = author
    }

    override fun onStart() {
        super.onStart()
        // The screen name joins the id to the prefix, e.g. id 42 gives "Quote#42".
        analytics.trackScreen(requireActivity(), "Quote#" + quoteId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
