/*
 * Shares a quote to Facebook as a link post. The quote text itself goes to the clipboard with a
 * toast, since the link content built here carries only a URL taken from remote config. The host
 * activity must pass its activity results to onActivityResult so the Facebook callback manager can
 * see the share dialog's outcome.
 */
package fr.melteza.citationsamour.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import com.facebook.CallbackManager
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.melteza.citationsamour.R

class FacebookShareHelper(private val activity: Activity) {
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    private val shareDialog: ShareDialog = ShareDialog(activity)

    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    private fun copyToClipboard(text: String) {
        // Copier dans le clipboard
        val rc = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        // The clip's label and its text are both the quote.
        val clip = ClipData.newPlainText(text, text)
        rc.primaryClip = clip
        Toast.makeText(activity, activity.getString(R.string.fb_share_quote_clipboard), Toast.LENGTH_LONG).show()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun shareLink(textToShare: String) {
        copyToClipboard(textToShare)
        val linkContent = ShareLinkContent.Builder()
        val shareLink = remoteConfig.getString("fb_share_link")
        // With an empty or missing remote value, the post is shared with no URL.
        if (!TextUtils.isEmpty(shareLink)) {
            linkContent.setContentUrl(Uri.parse(shareLink))
        }

        // If the dialog cannot handle link content, the user gets an error toast, though the text
        // is already on the clipboard.
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            shareDialog.show(linkContent.build())
        } else {
            // Contenu pour facebook indisponible
            Toast.makeText(activity, activity.getString(R.string.fb_manager_error), Toast.LENGTH_LONG).show()
        }
    }
}
