/*
 * Loads a single random quote through a CursorLoader on the content provider's random URI. It
 * keeps that row's id, text, author and favorite flag in fields and pushes them to the attached
 * view. The social-bar buttons share the cached quote, and the favorite button flips the cached
 * flag and stores the change through the repository's favorite helper. The reload request first
 * fetches a page of quotes, then restarts the loader so a new random row is shown. The view must
 * be attached before a load finishes, since onLoadFinished calls it directly.
 */
package fr.melteza.citationsamour.random

import android.app.Activity
import android.app.LoaderManager
import android.content.CursorLoader
import android.content.Loader
import android.database.Cursor
import android.os.Bundle
import fr.melteza.citationsamour.data.local.AppContentProvider
import fr.melteza.citationsamour.repository.QuoteRepository
import fr.melteza.citationsamour.ui.base.BasePresenter
import fr.melteza.citationsamour.ui.custom_view.SocialBarView
import fr.melteza.citationsamour.util.ReloadableContentView
import fr.melteza.citationsamour.util.ShareManager
import fr.melteza.citationsamour.util.ShareType
import rx.Subscriber
import timber.log.Timber

class RandomQuotePresenter(
        private val activity: Activity,
        private val dataManager: QuoteRepository,
        private val socialShare: ShareManager) :
        BasePresenter<RandomQuoteView>(),
        LoaderManager.LoaderCallbacks<Cursor>,
        SocialBarView.SocialBarListener,
        ReloadableContentView.ReloadCallback {
    /**
     * These fields hold the last loaded row; every share and favorite action acts on them rather
     * than re-reading the cursor.
     */
    private var quoteId: Long = 0
    private var quoteText: String = ""
    private var author: String? = ""
    private var favorite = false
    /**
     * startLoader and restartLoader both use this one id, so they address the same loader.
     */
    private var loaderId = 3

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // With no projection, selection or sort order, the provider alone decides which row and
        // columns come back.
        return CursorLoader(activity, AppContentProvider.randomUri, null, null, null, null)
    }

    override fun onLoadFinished(loader: Loader<Cursor>?, data: Cursor?) {
        // An empty or null cursor leads to the error state; when rows exist, only the first is
        // used.
        if (data != null && data.moveToFirst()) {
            // Columns are looked up by name, so the provider's result must contain id, text,
            // author and favorite.
            quoteId = data.getLong(data.getColumnIndex("id"))
            quoteText = data.getString(data.getColumnIndex("text"))
            author = data.getString(data.getColumnIndex("author"))
            // Only the integer 1 counts as a favorite; for example, 0 gives false.
            favorite = data.getInt(data.getColumnIndex("favorite")) == 1
            // The content state is switched on first, which clears any earlier error state before
            // the quote is filled in.
            view.showContent()
            view.showQuote(quoteText, author)
            view.showFavorite(favorite)
        } else {
            view.showError()
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>?) {
    }

    override fun onOtherClick() {
        socialShare.shareText(ShareType.OTHER, quoteId, quoteText)
    }

    override fun onFavoriteClick() {
        // The flag is flipped before it is stored; for example, false becomes true, which calls
        // setFavorite(quoteId) and then lights the star.
        favorite = !favorite
        if(favorite) {
            dataManager.favoriteHelper.setFavorite(quoteId)
        } else {
            dataManager.favoriteHelper.unsetFavorite(quoteId)
        }
        view.showFavorite(favorite)
    }

    override fun onInstagramClick() {}

    override fun onFacebookClick() {
        socialShare.shareText(ShareType.FACEBOOK, quoteId, quoteText)
    }

    override fun onTwitterClick() {
        socialShare.shareText(ShareType.TWITTER, quoteId, quoteText)
    }

    override fun onWhatsappClick() {
        socialShare.shareText(ShareType.WHATSAPP, quoteId, quoteText)
    }

    fun startLoader() {
        // If the loader already exists, initLoader reuses it and its last result, so the same
        // quote comes back after a view is recreated.
        activity.loaderManager.initLoader(loaderId, null, this)
    }

    fun restartLoader() {
        // Unlike initLoader, this discards the previous result and queries again, which yields a
        // new random quote.
        activity.loaderManager.restartLoader(loaderId, null, this)
    }

    // Updates the quotes, then loads a new random one
    override fun onReload() {
        addSubscription(dataManager.fetchQuotesPage(object : Subscriber<Int>() {
            override fun onCompleted() {
                restartLoader()
            }

            override fun onError(e: Throwable) {
                // A failed fetch is only logged: the loader is not restarted, so the error view
                // stays on screen.
                Timber.e(e)
            }

            override fun onNext(updatedRows: Int) {}
        }))
    }
}
