/*
 * Drives a paged view of quotes held in a cursor. A CursorLoader on the content provider's
 * all-quotes URI feeds the pager adapter, and each page change reads the row's id, text, favorite
 * and like flags into fields. The social bar callbacks share, favorite and like using those
 * fields, so they describe the quote at currentPosition only after loadQuoteAt has run. Repository
 * requests get subscribers built from this presenter, and each subscription goes to
 * addSubscription. The isLoading flag set by loadQuotes keeps startLoader from restarting the
 * loader until setLoading clears it.
 */
package fr.melteza.citationsamour.detail

import android.app.Activity
import android.app.LoaderManager
import android.content.CursorLoader
import android.content.Loader
import android.database.Cursor
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import fr.melteza.citationsamour.data.local.AppContentProvider
import fr.melteza.citationsamour.data.local.AppPreferences
import fr.melteza.citationsamour.repository.QuoteRepository
import fr.melteza.citationsamour.ui.base.BasePresenter
import fr.melteza.citationsamour.ui.custom_view.SocialBarView
import fr.melteza.citationsamour.util.ShareManager
import fr.melteza.citationsamour.util.ShareType

class QuotePagerPresenter(private val activity: Activity,
                          private val fragment: Fragment,
                          private val dataManager: QuoteRepository,
                          private val socialShare: ShareManager,
                          private val prefs: AppPreferences) : BasePresenter<QuotePagerView>(),
        ViewPager.OnPageChangeListener, LoaderManager.LoaderCallbacks<Cursor>, SocialBarView.SocialBarListener {

    /**
     * Id under which startLoader and destroyLoader register the cursor loader with the activity's
     * LoaderManager; both must use the same value.
     */
    private val loaderId = 1

    private var isLoading = false

    private var isLoadingMore = false

    /**
     * Zero-based index of the shown page, written by onPageSelected, the next and previous methods
     * and setCurrentPosition; onLoadFinished scrolls back to it after a cursor swap.
     */
    private var currentPosition = 0

    /**
     * Starts with no cursor; onLoadFinished swaps one in and onLoaderReset swaps it back out.
     */
    private val adapter = QuotePagerAdapter(fragment.childFragmentManager, null)

    /**
     * Filled by loadQuoteAt from the current cursor row; toggleLike treats an id of 0 as no quote
     * loaded.
     */
    private var currentQuoteId = 0L
    private var currentQuoteText = ""

    private var isFavorite = false
    private var isLiked = false

    // More quotes are requested once the pager is within 20 pages of the end
    private val isNearEnd: Boolean
        get() = !isLoadingMore && currentPosition >= adapter.count - 20

    fun getAdapter(): QuotePagerAdapter? {
        return adapter
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    fun getCurrentQuoteId(): Long {
        return currentQuoteId
    }

    fun getDataManager(): QuoteRepository? {
        return dataManager
    }

    fun setLiked(isLiked: Boolean) {
        this.isLiked = isLiked
    }

    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    fun setLoadingMore(isLoadingMore: Boolean) {
        this.isLoadingMore = isLoadingMore
    }

    override fun onFavoriteClick() {
        // The flag and icon flip only when the repository reports success, so a failed update
        // leaves the shown state unchanged.
        val success = dataManager.favoriteHelper.refreshFavorite(currentQuoteId)
        if (success) {
            isFavorite = !isFavorite
            view.showFavorite(isFavorite)
        }
    }

    override fun onFacebookClick() {
        shareQuote(ShareType.FACEBOOK)
    }

    override fun onTwitterClick() {
        shareQuote(ShareType.TWITTER)
    }

    override fun onInstagramClick() {

    }

    override fun onWhatsappClick() {
        shareQuote(ShareType.WHATSAPP)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    fun toggleLike() {
        // Chooses unlike or like from the flag read from the cursor or set through setLiked, and
        // sends the stored or newly created device uuid.
        if (currentQuoteId != 0L) {
            val subscriber = LikeSubscriber(this)
            val subscription = if (isLiked)
                dataManager.unlikeQuote(currentQuoteId, prefs.getOrCreateUuid(), subscriber)
            else
                dataManager.likeQuote(currentQuoteId, prefs.getOrCreateUuid(), subscriber)
            addSubscription(subscription)
        } else {
            view.showError()
        }
    }

    fun loadQuotes() {
        // Set before the request so startLoader skips restarting the loader while the reload runs.
        isLoading = true
        val reloadSubscription = dataManager.fetchQuotesPage(ReloadSubscriber(this))
        addSubscription(reloadSubscription)
    }

    fun showNextPage() {
        var smooth = false

        // Steps forward with animation, or from the last page jumps to page 0 without it; e.g.
        // with 10 quotes, index 9 goes to 0.
        if (currentPosition < adapter.count - 1) {
            currentPosition++
            smooth = true
        } else {
            currentPosition = 0
        }
        showPosition(currentPosition)
        view.scrollToPage(currentPosition, smooth)
    }

    fun showPreviousPage() {
        var smooth = false

        if (currentPosition > 0) {
            currentPosition--
            smooth = true
        } else {
            // From page 0 it jumps to the last page without animation, e.g. index 9 of 10.
            currentPosition = adapter.count - 1
        }
        showPosition(currentPosition)
        view.scrollToPage(currentPosition, smooth)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor>? {
        return CursorLoader(activity, AppContentProvider.allUri,
                null, null, null, null)
    }

    override fun onLoadFinished(loader: Loader<Cursor>?, data: Cursor?) {
        // A null or empty cursor only shows the empty state and leaves the adapter's previous
        // cursor in place.
        if (data != null && data.count > 0) {
            view.showEmpty(false)
            adapter.swapCursor(data)
            // Scrolls without animation back to the saved position, then refreshes the fields and
            // social bar for that row.
            view.scrollToPage(currentPosition, false)
            loadQuoteAt(currentPosition)
        } else {
            view.showEmpty(true)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>?) {
        // Drops the cursor so the adapter no longer holds the data of a reset loader.
        adapter.swapCursor(null)
    }

    override fun onPageScrolled(position: Int, offset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
        loadQuoteAt(currentPosition)

        // isNearEnd holds when no extra load is running and the page is within 20 of the adapter
        // count, e.g. index 85 of 100.
        if (isNearEnd) {
            val subscription = dataManager.fetchPreviousQuotes(EmptyCheckSubscriber(this))
            addSubscription(subscription)
        }
    }

    fun startLoader() {
        // restartLoader discards any existing loader with this id and starts a new query, so each
        // call re-reads the provider.
        if (!isLoading) {
            activity.loaderManager.restartLoader(loaderId, null, this)
        }
    }

    fun destroyLoader() {
        activity.loaderManager.destroyLoader(loaderId)
    }

    override fun onOtherClick() {
        shareQuote(ShareType.OTHER)
    }

    private fun showPosition(position: Int) {
        // Turns the zero-based index into a one-based label with the total, e.g. index 0 of 50
        // shows as 1 of 50.
        view.showPosition(position + 1, adapter.count)
    }

    private fun loadQuoteAt(position: Int) {
        val cursor = adapter.cursor
        // Flags are reset first, so a position the cursor cannot reach shows neither favorite nor
        // liked, while the id and text keep their previous values.
        isFavorite = false
        isLiked = false
        if (cursor.moveToPosition(position)) {
            // Columns are looked up by name on each call, so "id", "text", "favorite" and "like"
            // must be in the provider's result.
            currentQuoteId = cursor.getLong(cursor.getColumnIndex("id"))
            currentQuoteText = cursor.getString(cursor.getColumnIndex("text"))
            isFavorite = cursor.getInt(cursor.getColumnIndex("favorite")) == 1
            isLiked = cursor.getInt(cursor.getColumnIndex("like")) == 1
        }
        showPosition(position)
        view.showFavorite(isFavorite)
        view.showLiked(isLiked)
    }

    private fun shareQuote(type: ShareType) {
        // Shares whatever id and text the last loadQuoteAt stored.
        socialShare.shareText(type, currentQuoteId, currentQuoteText)
    }

}
