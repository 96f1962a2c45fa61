/*
 * Handles the server's reply to a like or unlike request for one quote. On success it changes that
 * quote's count and liked flag in place and records the change through the presenter's likeHelper.
 * An unknown action or a failed reply shows an error instead, and the view is always asked to
 * redraw afterward.
 */
package fr.melteza.citationsamour.popular

import android.text.TextUtils
import fr.melteza.citationsamour.data.model.ApiResponse
import fr.melteza.citationsamour.data.model.PopularQuote
import rx.Subscriber
import timber.log.Timber

class LikeSubscriber(private val presenter: PopularPresenter, private val quote: PopularQuote) : Subscriber<ApiResponse>() {

    override fun onCompleted() {
        // nothing to do
    }

    override fun onError(e: Throwable) {
        Timber.e(e)
        val view = presenter.view
        view.showLoadError()
        view.notifyDataChanged()
    }

    override fun onNext(res: ApiResponse) {
        val view = presenter.view
        if (res.success) {
            if (TextUtils.equals(res.action, "liked")) {
                quote.like = quote.like + 1
                quote.liked = true
                presenter.likeHelper.like(quote.id)
            } else if (TextUtils.equals(res.action, "unliked")) {
                // Unliking a quote whose count is already 0 leaves it at 0 instead of going
                // negative.
                if (quote.like > 0) {
                    quote.like = quote.like - 1
                }
                quote.liked = false
                presenter.likeHelper.unlike(quote.id)
            } else {
                view.showLoadError()
            }
        } else {
            view.showLoadError()
        }
        view.notifyDataChanged()
    }
}
