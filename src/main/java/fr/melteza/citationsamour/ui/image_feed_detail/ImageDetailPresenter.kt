/*
 * Drives the image detail screen. loadImageFromIntent stores the Image from the intent and pushes
 * its date, picture, quote and author to the view. It must run after attachView and before any
 * social bar click, because image is lateinit. The click handlers share the bitmap currently shown
 * in the view through ShareManager, or show an error while none is loaded.
 */
package fr.melteza.citationsamour.ui.image_feed_detail

import android.content.Context
import android.content.Intent
import fr.melteza.citationsamour.data.model.Image
import fr.melteza.citationsamour.ui.base.BasePresenter
import fr.melteza.citationsamour.ui.custom_view.SocialBarView
import fr.melteza.citationsamour.util.ShareManager
import fr.melteza.citationsamour.util.ShareType
import org.joda.time.format.DateTimeFormat

class ImageDetailPresenter(private val context: Context,
                           private val socialShare: ShareManager) : BasePresenter<ImageDetailView>(),
        SocialBarView.SocialBarListener {

    private lateinit var image: Image

    fun loadImageFromIntent(intent: Intent) {
        this.image = intent.extras.getParcelable(ImageDetailActivity.EXTRA_IMAGE)
        bindImage()
    }

    /**
     * Shows the share error itself when it returns false, so callers only need to skip sharing.
     */
    private fun hasImageBitmap(): Boolean {
        val isImageReady = view.getImageBitmap() != null

        // if image is not loaded
        if (!isImageReady) {
            view.showShareImageError()
        }

        return isImageReady
    }

    private fun bindImage() {
        // Rewrites the stored "yyyy-MM-dd HH:mm:ss" date as day/month/year. Any exception gives
        // null, which makes the view fall back to the app name as the title.
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
        val dateString = try {
            DateTimeFormat.forPattern("dd/MM/yyyy").print(formatter.parseDateTime(image.date))
        } catch (e: Exception) {
            null
        }

        view.showTitle(dateString)
        view.showImage(image)
        view.showQuote(image.quote)
        view.showAuthor(image.author)
    }

    override fun onOtherClick() {
        if (hasImageBitmap()) {
            socialShare.shareImage(ShareType.OTHER, view.getImageBitmap()!!)
        }
    }

    override fun onFavoriteClick() {
    }

    override fun onFacebookClick() {
        // A stored Facebook post is shared as a link without needing the bitmap, and only without
        // one does the image path run.
        if (image.facebook_post != null) {
            socialShare.shareLinkToFacebook(image.facebook_post!!)
        } else if (hasImageBitmap()) {
            socialShare.shareImage(ShareType.FACEBOOK, view.getImageBitmap()!!)
        }
    }

    override fun onInstagramClick() {
        if (hasImageBitmap()) {
            socialShare.shareImage(ShareType.INSTAGRAM, view.getImageBitmap()!!)
        }
    }

    override fun onTwitterClick() {
        if (hasImageBitmap()) {
            socialShare.shareImage(ShareType.TWITTER, view.getImageBitmap()!!)
        }
    }

    override fun onWhatsappClick() {
        if (hasImageBitmap()) {
            socialShare.shareImage(ShareType.WHATSAPP, view.getImageBitmap()!!)
        }
    }
}
