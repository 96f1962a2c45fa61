/*
 * Shows the stored quotes in a list driven by HomePresenter and reloads the list as the user types
 * in the search field. Injection fills presenter and analytics in onCreate. The view then wires in
 * the presenter's adapter and a SearchTextWatcher, and onViewCreated starts the first query. The
 * presenter stays attached from onCreate to onDestroy, so it outlives any recreation of the view.
 */
package fr.melteza.citationsamour.ui.home

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import fr.melteza.citationsamour.R
import fr.melteza.citationsamour.ViewIds
import fr.melteza.citationsamour.ui.base.BaseFragment
import fr.melteza.citationsamour.ui.base.MvpView
import fr.melteza.citationsamour.util.AnalyticsTracker
import fr.melteza.citationsamour.util.EmptyRecyclerView

/**
 * The stored quotes, newest first, with a search field; search_no_result shows when nothing
 * matches.
 */
class HomeFragment : BaseFragment(), MvpView {

    /**
     * Set by injection in onCreate before any other use; reading it earlier throws.
     */
    lateinit var presenter: HomePresenter
    lateinit var analytics: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before attachView: presenter is filled by injection.
        fragmentComponent.injectHomeFragment(this)
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        val recyclerView = view.findViewById<EmptyRecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = presenter.adapter
        recyclerView.setEmptyView(view.findViewById<View>(R.id.search_no_result))
        view.findViewById<EditText>(R.id.search).addTextChangedListener(SearchTextWatcher(presenter))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the first load. With an empty field the presenter lists every quote, and later
        // edits reach search through the watcher registered in onCreateView.
        presenter.search(view.findViewById<EditText>(R.id.search).text.toString())
    }

    override fun onResume() {
        super.onResume()
        // The safe call skips the title when the activity has no toolbar with this id.
        requireActivity().findViewById<Toolbar>(ViewIds.toolbar)?.title = getString(R.string.nav_home)
    }

    override fun onStart() {
        super.onStart()
        analytics.trackScreen(requireActivity(), "Home")
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    companion object {
        fun newInstance() = HomeFragment()
    }
}
