package fr.melteza.citationsamour.ui.home

import android.app.Activity
import android.app.LoaderManager
import android.content.CursorLoader
import android.content.Loader
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import fr.melteza.citationsamour.data.local.AppContentProvider
import fr.melteza.citationsamour.feature.favorite.FavoriteAdapter
import fr.melteza.citationsamour.repository.QuoteRepository
import fr.melteza.citationsamour.ui.base.BasePresenter
import fr.melteza.citationsamour.ui.base.MvpView
import fr.melteza.citationsamour.util.ShareManager

/**
 * Loads the stored quotes, newest first, through the content provider: all of them, or with a
 * search term the `all/<term>` route. Rows are the favourites list's, their favourite and share
 * buttons going through this presenter's QuoteRepository and ShareManager.
 */
class HomePresenter(
        private val activity: Activity,
        private val dataManager: QuoteRepository,
        private val socialShare: ShareManager) :
        BasePresenter<MvpView>(),
        LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Key for this loader in the activity's LoaderManager, apart from the other screens' ids.
     */
    private val loaderId = 4
    private val termKey = "term"

    val adapter = FavoriteAdapter(activity, dataManager, socialShare)

    /**
     * Queries again with this term; an empty term lists every quote.
     */
    fun search(term: String) {
        val args = Bundle()
        args.putString(termKey, term)
        activity.loaderManager.restartLoader(loaderId, args, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val term = args?.getString(termKey)
        val uri = if (TextUtils.isEmpty(term)) AppContentProvider.allUri else Uri.withAppendedPath(AppContentProvider.allUri, term)
        return CursorLoader(activity, uri, null, null, null, null)
    }

    override fun onLoadFinished(loader: Loader<Cursor>?, data: Cursor?) {
        adapter.swapCursor(data)
    }

    override fun onLoaderReset(loader: Loader<Cursor>?) {
        adapter.swapCursor(null)
    }
}
