/*
 * Hosts the favorites list. It injects the adapter and analytics, wires the RecyclerView in
 * onCreateView, and loads favorites through the activity's LoaderManager from the favorites
 * content URI. onLoadFinished and onLoaderReset pass each cursor to the adapter, so the list
 * follows the loader's data. The loader starts in onViewCreated and is destroyed in onDestroyView,
 * tying its life to the fragment's view.
 */
package fr.melteza.citationsamour.feature.favorite

import android.app.LoaderManager
import android.content.CursorLoader
import android.content.Loader
import android.database.Cursor
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fr.melteza.citationsamour.R
import fr.melteza.citationsamour.ViewIds
import fr.melteza.citationsamour.data.local.AppContentProvider
import fr.melteza.citationsamour.ui.base.BaseFragment
import fr.melteza.citationsamour.util.AnalyticsTracker
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_favorite_list.view.*

class FavoriteFragment : BaseFragment(), FavoriteView, LoaderManager.LoaderCallbacks<Cursor> {

    // Key for this fragment's loader in the activity-level LoaderManager.
    private val loaderId = 2
    @Inject lateinit var adapter: FavoriteAdapter

    @Inject lateinit var analytics: AnalyticsTracker

    fun swapCursor(cursor: Cursor?) {
        adapter.swapCursor(cursor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is not kept across configuration changes, so each new instance goes through
        // injection again.
        retainInstance = false
        // This must run before onCreateView reads adapter, because lateinit fields throw if read
        // before assignment.
        fragmentComponent.injectFavoriteFragment(this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Null projection, selection and order ask for every column and row the provider gives for
        // favoriteUri, which must include the columns FavoriteAdapter reads.
        return CursorLoader(activity, AppContentProvider.favoriteUri, null, null, null, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_favorite_list, container, false)

        with(LinearLayoutManager(activity)) {
            view.recycler_view.apply {
                setHasFixedSize(true)
                layoutManager = this@with
                adapter = this@FavoriteFragment.adapter
                setEmptyView(view.empty_view)
            }
        }

        // This gives the adapter the view that anchors its undo snackbar on removal.
        adapter.setCoordinatorLayout(view.coordinator_layout)

        return view
    }

    override fun onLoaderReset(loader: Loader<Cursor>?) {
        swapCursor(null)
    }

    override fun onResume() {
        super.onResume()

        // The toolbar belongs to the activity, and the ?. call skips setting the title when no
        // view has that id.
        requireActivity().findViewById<Toolbar>(ViewIds.toolbar)?.title = getString(R.string.fragment_favorite)
    }

    override fun onStart() {
        super.onStart()
        analytics.trackScreen(requireActivity(), "Favorite")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        when {
            // A loader left in the reset state is restarted for a fresh load. Otherwise initLoader
            // either creates it or reuses the existing one and its data.
            activity.loaderManager.getLoader<Cursor>(loaderId)?.isReset == true -> {
                activity.loaderManager.restartLoader(loaderId, null, this)
            }
            else -> {
                activity.loaderManager.initLoader(loaderId, null, this)
            }
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>?, cursor: Cursor?) {
        swapCursor(cursor)
    }

    override fun onDestroyView() {
        // The activity's loader would keep this fragment as its callbacks; onViewCreated starts it again.
        requireActivity().loaderManager.destroyLoader(loaderId)
        super.onDestroyView()
    }

    companion object {

        fun newInstance(): FavoriteFragment {
            return FavoriteFragment()
        }
    }
}
