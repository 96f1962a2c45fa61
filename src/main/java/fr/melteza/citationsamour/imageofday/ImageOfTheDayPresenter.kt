/*
 * Loads the image of the day, either from the repository's cache or else through
 * ImageOfTheDaySubscriber, and pushes its fields to the attached view. It keeps the current
 * ImageOfTheDay and the bitmap that Picasso produced. Shares need both, except Facebook, which can
 * use the post link alone. refresh fetches again only once the advertised next publication time
 * has passed.
 */
package fr.melteza.citationsamour.imageofday

import android.app.Activity
import android.graphics.Bitmap
import fr.melteza.citationsamour.data.model.ImageOfTheDay
import fr.melteza.citationsamour.repository.QuoteRepository
import fr.melteza.citationsamour.ui.base.BasePresenter
import fr.melteza.citationsamour.ui.custom_view.SocialBarView
import fr.melteza.citationsamour.util.ShareManager
import fr.melteza.citationsamour.util.ShareType
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import timber.log.Timber

class ImageOfTheDayPresenter(private val activity: Activity,
                             val dataManager: QuoteRepository,
                             private val socialShare: ShareManager) : BasePresenter<ImageOfTheDayView>(), SocialBarView.SocialBarListener {

    /**
     * Set on a cache hit in loadImage or by the subscriber's onNext; it stays null until one of
     * them runs.
     */
    internal var imageOfTheDay: ImageOfTheDay? = null

    /**
     * Filled by PictureLoadCallback on a successful load and cleared to null on failure.
     */
    private var bitmap: Bitmap? = null

    // Gives the subscriber access to the attached view
    internal val currentView: ImageOfTheDayView
        get() = view

    override fun onWhatsappClick() {
        if (isReadyToShare()) {
            view.resetRateView()
            // The !! relies on isReadyToShare having just checked that bitmap is non-null; the
            // same holds in the other share handlers.
            socialShare.shareImage(ShareType.WHATSAPP, bitmap!!)
        }
    }

    override fun onTwitterClick() {
        if (isReadyToShare()) {
            view.resetRateView()
            socialShare.shareImage(ShareType.TWITTER, bitmap!!)
        }
    }

    override fun onInstagramClick() {
        if (isReadyToShare()) {
            view.resetRateView()
            socialShare.shareImage(ShareType.INSTAGRAM, bitmap!!)
        }
    }

    override fun onOtherClick() {
        if (isReadyToShare()) {
            view.resetRateView()
            socialShare.shareImage(ShareType.OTHER, bitmap!!)
        }
    }

    override fun onFacebookClick() {
        // A known Facebook post is shared as a link, which needs neither the bitmap nor the share
        // check; otherwise the image is shared like the other networks.
        if (imageOfTheDay?.facebook_post != null) {
            view.resetRateView()
            socialShare.shareLinkToFacebook(imageOfTheDay!!.facebook_post!!)
        } else if (isReadyToShare()) {
            view.resetRateView()
            socialShare.shareImage(ShareType.FACEBOOK, bitmap!!)
        }
    }

    override fun onFavoriteClick() {
    }

    /**
     * Before the next publication time only a toast is shown. Once it has passed, or when the time
     * is missing or unparsable, a load that bypasses the cache is forced.
     */
    fun refresh() {
        if (imageOfTheDay != null && imageOfTheDay!!.next_publication != null) {
            val now = DateTime()
            val formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
            try {
                val date = formatter.parseDateTime(imageOfTheDay!!.next_publication)
                // Equal times count as passed, so a refresh at exactly the publication time
                // fetches again.
                if (now >= date) {
                    loadImage(false)
                } else {
                    view.showWaitRefreshToast()
                }
            } catch (e: Exception) {
                loadImage(false)
            }

        } else {
            loadImage(false)
        }
    }

    fun setBitmap(b: Bitmap?) {
        bitmap = b
    }

    fun loadImage(useCache: Boolean = true) {
        // On a cache hit the data is shown synchronously, with the content that a failed fetch hid.
        if (useCache && dataManager.dataCache.imageOfTheDay != null) {
            imageOfTheDay = dataManager.dataCache.imageOfTheDay
            showImageOfTheDay(imageOfTheDay!!)
            view.showContent()
        } else {
            // The error view stays up while the fetch is pending and is replaced only when the
            // subscriber completes. With useCache false, the result still overwrites the cache in
            // the subscriber.
            view.showError()
            addSubscription(dataManager.fetchImageOfTheDay(ImageOfTheDaySubscriber(this)))
        }
    }

    private fun isReadyToShare(): Boolean {
        // As a side effect, this shows the share error toast when either the bitmap or the data is
        // missing, for example before Picasso has finished.
        val shareable = bitmap != null && imageOfTheDay != null
        if (!shareable) {
            view.showShareError()
        }
        return shareable
    }

    /**
     * Used by both the cache path and the subscriber, so both render identically.
     */
    internal fun showImageOfTheDay(image: ImageOfTheDay) {
        showNextPublication(image.next_publication)
        view.showImage(image)
        view.showQuote(image.quote)
        view.showAuthor(image.author)
    }

    private fun showNextPublication(nextPublication: String?) {
        if (nextPublication == null) {
            view.hideNextPublication()
        } else {
            val formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
            try {
                val date = formatter.parseDateTime(nextPublication)

                // Reformats the time for display, dropping the seconds and putting the day first.
                val dateFormatter = DateTimeFormat.forPattern("dd/MM/yyyy")
                val timeFormatter = DateTimeFormat.forPattern("HH:mm")

                val formattedDate = dateFormatter.print(date)
                val formattedTime = timeFormatter.print(date)

                view.showNextPublication(formattedDate, formattedTime)
            } catch (e: Exception) {
                // A malformed time hides the line rather than showing stale text.
                Timber.e(e)
                view.hideNextPublication()
            }

        }
    }
}
