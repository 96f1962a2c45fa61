/*
 * Receives the outcome of a Facebook app invite dialog. Cancel and error are only logged, and a
 * success is counted through the owning ShareManager's analytics as invitation/facebook_sent.
 */
package fr.melteza.citationsamour.util

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.widget.AppInviteDialog
import timber.log.Timber

class InviteCallback(private val owner: ShareManager) : FacebookCallback<AppInviteDialog.Result> {
    override fun onCancel() {
        Timber.d("App invite FB - cancel")
    }

    override fun onSuccess(result: AppInviteDialog.Result) {
        Timber.d("App invite FB - success")
        owner.analytics.trackEvent("invitation", "facebook_sent")
    }

    override fun onError(error: FacebookException) {
        Timber.d("App invite FB - error : " + error.message)
    }
}
