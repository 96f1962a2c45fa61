/*
 * Shows one tab of popular quotes for the time boundary passed in its arguments. Loads and
 * like/unlike taps go to the presenter, and results come back through the PopularView methods. The
 * presenter is attached in onCreate and detached in onDestroy, so results that arrive between
 * those calls reach this fragment. Quotes are kept across recreation in two places: the arguments
 * on every pause and the saved state. onViewCreated restores from the arguments first, then from
 * the saved state, and fetches only when neither holds a list.
 */
package fr.melteza.citationsamour.popular

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import fr.melteza.citationsamour.R
import fr.melteza.citationsamour.ViewIds
import fr.melteza.citationsamour.data.model.PopularQuote
import fr.melteza.citationsamour.data.model.PopularQuoteList
import fr.melteza.citationsamour.ui.base.BaseFragment
import fr.melteza.citationsamour.util.EmptyRecyclerView
import fr.melteza.citationsamour.util.ReloadableContentView
import javax.inject.Inject

class PopularFragment : BaseFragment(), PopularView, PopularQuoteAdapter.OnQuoteActionListener {

    @Inject lateinit var presenter: PopularPresenter
    @Inject lateinit var adapter : PopularQuoteAdapter
    
    private lateinit var swipeRefresh: SwipeRefreshLayout
    
    /**
     * This is set from the arguments in onCreate, and the refresh and retry listeners read it so
     * they reload the same tab.
     */
    internal lateinit var boundary: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.injectPopularFragment(this)
        // A missing boundary argument fails fast here, so instances must come from newInstance.
        boundary = arguments?.getString(boundaryExtraKey)
                ?: throw IllegalStateException("PopularChildFragment cannot be launched without EXTRA_POPULARITY_TIME_BOUNDARY")
        presenter.attachView(this)
        // The adapter reports like and unlike taps back to this fragment, which passes them on to
        // the presenter.
        adapter.listener = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_popular_child, container, false)

        val swipeRefreshLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        swipeRefreshLayout.setOnRefreshListener(PopularRefreshListener(this))

        val reloadableContentView = rootView.findViewById<ReloadableContentView>(R.id.reloadable_content_view)
        reloadableContentView.setRootLayout(rootView.findViewById(R.id.root_layout))
        reloadableContentView.setCallback(PopularRetryListener(this))

        val recyclerView = rootView.findViewById<EmptyRecyclerView>(R.id.recycler_view)
        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(LinearLayoutManager(activity))
        recyclerView.setAdapter(adapter)
        // While the adapter holds no quotes, the reloadable view shows in place of the list, and
        // its reload callback starts a new fetch.
        recyclerView.setEmptyView(reloadableContentView)
        return rootView
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // This clears any refresh spinner and its animation before the page leaves the screen.
        swipeRefresh.setRefreshing(false)
        swipeRefresh.destroyDrawingCache()
        swipeRefresh.clearAnimation()
        // An empty list is not stored, so a tab that never loaded fetches again when its view is
        // recreated.
        if (adapter.quotes.isNotEmpty()) {
            arguments!!.putParcelable(persistentQuotesKey, PopularQuoteList(adapter.quotes))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (adapter.quotes.isNotEmpty()) {
            outState.putParcelable(popularQuotesKey, PopularQuoteList(adapter.quotes))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefresh = view.findViewById(ViewIds.swipe_refresh_layout)
        val extras = arguments
        // The arguments are checked first because onPause rewrites them each time the page is
        // left.
        if (extras != null && extras.containsKey(persistentQuotesKey)) {
            val list = arguments!!.get(persistentQuotesKey) as PopularQuoteList
            adapter.quotes = list.list
        } else if (savedInstanceState != null && savedInstanceState.containsKey(popularQuotesKey)) {
            val list = savedInstanceState.get(popularQuotesKey) as PopularQuoteList
            adapter.quotes = list.list
        } else {
            presenter.loadQuotes(boundary)
        }
    }

    override fun hideRefreshing() {
        swipeRefresh.setRefreshing(false)
    }

    override fun onLike(quote: PopularQuote) {
        presenter.likeQuote(quote)
    }

    override fun onUnlike(quote: PopularQuote) {
        presenter.unlikeQuote(quote)
    }

    override fun showQuotes(data: List<PopularQuote>) {
        adapter.quotes = data
    }

    override fun showLoadError() {
        val toast = Toast.makeText(requireActivity(), requireActivity().getString(R.string.toast_error_not_loaded), Toast.LENGTH_LONG)
        toast.show()
    }

    /**
     * LikeSubscriber calls this after every like reply, because it changes quote fields in place
     * rather than replacing the list.
     */
    override fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    companion object {
        private const val boundaryExtraKey = "extra:popularity_boundary"
        private const val popularQuotesKey = "popularQuotes"
        private const val persistentQuotesKey = "persistentPopularQuotes"

        val extraKey: String
            get() = boundaryExtraKey

        /**
         * Stores the boundary under the same key that onCreate reads back.
         */
        fun newInstance(popularityTimeBoundary: String): PopularFragment {
            val fragment = PopularFragment()
            val args = Bundle()
            args.putString(extraKey, popularityTimeBoundary)
            fragment.setArguments(args)
            return fragment
        }
    }
}
