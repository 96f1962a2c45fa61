/*
 * Sends quotes, images and app invitations out to other apps. Text and image shares go through a
 * ShareType switch to one private method per target. Each target either opens a Facebook dialog or
 * launches an ACTION_SEND intent, which is pinned to one app's package or shown in a chooser.
 * Images are first written to the app cache and exposed as a content URI. Text shares and invites
 * are also logged to the AnalyticsTracker and as Facebook app events.
 */
package fr.melteza.citationsamour.util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.content.FileProvider
import com.facebook.CallbackManager
import com.facebook.appevents.AppEventsLogger
import com.facebook.share.model.AppInviteContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.AppInviteDialog
import com.facebook.share.widget.ShareDialog
import com.google.android.gms.appinvite.AppInviteInvitation
import fr.melteza.citationsamour.R
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

class ShareManager(private val activity: Activity,
                   val analytics: AnalyticsTracker,
                   private val facebookShare: FacebookShareHelper) {

    /**
     * Request code for the recommend chooser; the Google invite uses 5600, so the activity's
     * onActivityResult sees the two results under distinct codes.
     */
    private val recommendRequestCode = 5601

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    fun shareText(shareType: ShareType, quoteId: Long, quoteText: String) {

        // INSTAGRAM has no text branch and falls to the empty else, so nothing is shared, but the
        // share is still logged below.
        when (shareType) {
            ShareType.FACEBOOK -> shareTextOnFacebook(quoteText)
            ShareType.WHATSAPP -> shareTextToWhatsapp(quoteText)
            ShareType.TWITTER  -> shareTextToTwitter(quoteText)
            ShareType.OTHER    -> shareTextWithChooser(quoteText)
            else -> { }
        }
        // Logged whatever the branch did, even if the target app was missing: category share, the
        // type's value as the action, and the quote id as the label. For example, id 12 on
        // WhatsApp gives share/whatsApp/"12" plus the app event share_whatsApp.
        analytics.trackEventWithNumber("share", shareType.value, quoteId)
        AppEventsLogger.newLogger(activity).logEvent("share_${shareType.value}")
    }

    private fun saveImageToCache(image: Bitmap): Uri? {
        try {
            // Always the same cache file, so each share overwrites the previous image.
            val cachePath = File(activity.cacheDir, "share.png")
            val stream = FileOutputStream(cachePath)
            // PNG is lossless, so the quality of 100 is ignored.
            image.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
            stream.close()
            // The authority must match the FileProvider declared for the app, or this throws and
            // null is returned.
            return  FileProvider.getUriForFile(
                    activity,
                    "fr.melteza.citationsamour.file_provider",
                    cachePath)
        }
        catch (e: Exception) {
            // Any failure while writing the file or building the URI is logged and ends in null,
            // which makes shareImage do nothing.
            Timber.e(e)
        }

        return null
    }

    private fun shareImageToFacebook(image: Bitmap) {
        // Facebook gets the bitmap itself rather than the cached file's URI; when the photo dialog
        // cannot show, nothing happens.
        if (ShareDialog.canShow(SharePhotoContent::class.java)) {
            val photo = SharePhoto.Builder().setBitmap(image).build()
            val content = SharePhotoContent.Builder().addPhoto(photo).build()
            ShareDialog.show(activity, content)
        }
    }

    private fun shareTextOnFacebook(textToShare: String) {
        facebookShare.shareLink(textToShare)
    }

    fun shareLinkToFacebook(url: String) {
        // Does nothing, with no message, when link sharing cannot be shown.
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            val builder = ShareLinkContent.Builder()
            builder.setContentUrl(Uri.parse(url))
            val content = builder.build()
            ShareDialog.show(activity, content)
        }
    }

    private fun shareTextToTwitter(textToShare: String?) {
        // The quote is inserted into the share_content_twitter template, separate from the
        // share_content template that the other text shares use.
        val fullText = activity.resources.getString(R.string.share_content_twitter, textToShare)

        val tweetIntent = Intent(Intent.ACTION_SEND)
        tweetIntent.type = "text/plain"
        tweetIntent.putExtra(Intent.EXTRA_TEXT, fullText)
        // Pinning the package skips the chooser; if Twitter is not installed, startActivity throws
        // ActivityNotFoundException, which the catch swallows with no feedback.
        tweetIntent.`package` = "com.twitter.android"

        try {
            activity.startActivity(tweetIntent)
        } catch (e: Exception) {
            // erreur ignorée
        }
    }

    private fun shareImageToTwitter(imageUri: Uri) {
        val tweetIntent = Intent(Intent.ACTION_SEND)
        tweetIntent.type = "image/*"
        tweetIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
        tweetIntent.setPackage("com.twitter.android")

        try {
            activity.startActivity(tweetIntent)
        } catch (e: Exception) {
            // erreur ignorée
        }
    }

    private fun shareImageToInstagram(imageUri: Uri) {
        val instagramIntent = Intent(Intent.ACTION_SEND)
        instagramIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
        instagramIntent.type = "image/*"
        instagramIntent.`package` = "com.instagram.android"
        activity.startActivity(instagramIntent)
    }

    private fun shareTextToWhatsapp(textToShare: String?) {
        val fullText = activity.resources.getString(R.string.share_content, textToShare)

        val whatsappIntent = Intent(Intent.ACTION_SEND)
        whatsappIntent.type = "text/plain"
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, fullText)
        // Same pinned-package pattern as Twitter: a missing WhatsApp is ignored with no feedback.
        whatsappIntent.`package` = "com.whatsapp"

        try {
            activity.startActivity(whatsappIntent)
        } catch (e: Exception) {
            // erreur ignorée
        }
    }

    private fun shareTextWithChooser(textToShare: String?) {
        val fullText = activity.resources.getString(R.string.share_content, textToShare)

        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_TEXT, fullText)
        sendIntent.type = "text/plain"
        // The chooser, titled with share_title, lets the user pick any app that accepts plain
        // text.
        activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_title)))
    }

    private fun shareImageToWhatsapp(imageUri: Uri) {
        val whatsappIntent = Intent(Intent.ACTION_SEND)
        whatsappIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
        whatsappIntent.type = "image/*"
        whatsappIntent.`package` = "com.whatsapp"

        try {
            activity.startActivity(whatsappIntent)
        } catch (e: Exception) {
            // erreur ignorée
        }
    }

    private fun shareImageWithChooser(saveImageUri: Uri) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_STREAM, saveImageUri)
        sendIntent.type = "image/*"
        activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_title)))
    }

    fun shareImage(shareType: ShareType, image: Bitmap) {
        val imageUri = saveImageToCache(image)

        // L'image a bien été enregistrée
        if (imageUri != null) {
            // Every branch but FACEBOOK shares the cached file's URI; unlike shareText, this
            // method logs nothing.
            when (shareType) {
                ShareType.FACEBOOK -> shareImageToFacebook(image)
                ShareType.WHATSAPP -> shareImageToWhatsapp(imageUri)
                ShareType.TWITTER  -> shareImageToTwitter(imageUri)
                ShareType.INSTAGRAM -> shareImageToInstagram(imageUri)
                ShareType.OTHER    -> shareImageWithChooser(imageUri)
                else -> {  }
            }
        }
    }

    fun sendGoogleInvite() {
        val intent = AppInviteInvitation.IntentBuilder(activity.getString(R.string.invitation_title))
                .setMessage(activity.getString(R.string.invitation_message))
                .setCustomImage(Uri.parse(activity.getString(R.string.invitation_custom_image)))
                .setCallToActionText(activity.getString(R.string.invitation_cta))
                .build()
        // The invite screen's result comes back to the activity under code 5600. The analytics
        // event and app event below fire as soon as the screen is launched, whether or not any
        // invitation is sent.
        activity.startActivityForResult(intent, 5600)

        analytics.trackEvent("invite", "google")
        AppEventsLogger.newLogger(activity).logEvent("invite_google")
    }

    fun recommendApp() {
        val recommendTitle = activity.getString(R.string.recommend_title)
        val recommendText = activity.getString(R.string.recommend_text)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, recommendText)
        intent.putExtra(Intent.EXTRA_TITLE, recommendTitle)
        intent.putExtra(Intent.EXTRA_SUBJECT, recommendTitle)
        intent.type = "text/plain"
        // Same launch-time logging as the Google invite: the event is counted before the user
        // picks an app or cancels.
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.share_title)), recommendRequestCode)

        analytics.trackEvent("invite", "other")
        AppEventsLogger.newLogger(activity).logEvent("invite_other")
    }

    fun inviteOnFacebook() {
        // Nothing is opened or logged unless the invite dialog can show. "invite/facebook" counts
        // dialog openings, while InviteCallback counts successful sends under "invitation".
        if (AppInviteDialog.canShow()) {
            val content: AppInviteContent = AppInviteContent.Builder()
                    .setApplinkUrl(activity.getString(R.string.facebook_invite_url))
                    .setPreviewImageUrl(activity.getString(R.string.facebook_invite_preview_url))
                    .build()

            val dialog = AppInviteDialog(activity)
            dialog.registerCallback(callbackManager, InviteCallback(this@ShareManager))
            dialog.show(content)

            analytics.trackEvent("invite", "facebook")
        }
    }
}
