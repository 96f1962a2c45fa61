package fr.melteza.citationsamour.util

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.widget.AppInviteDialog

class InviteCallback(private val owner: ShareManager) : FacebookCallback<AppInviteDialog.Result> {
    override fun onCancel() {
        j.a.b_2.a("App invite FB - cancel")
    }

    override fun onSuccess(result: AppInviteDialog.Result) {
        j.a.b_2.a("App invite FB - success")
        // Only a successful invite reaches analytics.
        owner.analytics.trackEvent("invitation", "facebook_sent")
    }

    override fun onError(error: FacebookException) {
        j.a.b_2.a("App invite FB - error : " + error.message)
    }
}
