/*
 * Handles the server's answer to a like or unlike request. A successful response with the action
 * "liked" or "unliked" is recorded for the current quote through the data manager's likeHelper,
 * then mirrored in the presenter and the thumb-up button. Any other outcome, including a stream
 * error, ends in presenter.view.showError().
 */
package fr.melteza.citationsamour.detail

import android.text.TextUtils
import fr.melteza.citationsamour.data.model.ApiResponse
import rx.Subscriber
import timber.log.Timber

class LikeSubscriber(private val presenter: QuotePagerPresenter) : Subscriber<ApiResponse>() {

  override fun onCompleted() {}

  override fun onError(e: Throwable) {
    Timber.e(e)
    presenter.view.showError()
  }

  override fun onNext(response: ApiResponse?) {
    var success = false
    if (response != null && response.success) {
      if (TextUtils.equals(response.action, "liked")) {
        success = presenter.getDataManager()!!.likeHelper.like(presenter.getCurrentQuoteId())
        if (success) {
          presenter.setLiked(true)
          presenter.view.showLiked(true)
        }
      } else if (TextUtils.equals(response.action, "unliked")) {
        success = presenter.getDataManager()!!.likeHelper.unlike(presenter.getCurrentQuoteId())
        if (success) {
          presenter.setLiked(false)
          presenter.view.showLiked(false)
        }
      }
    }

    // Still false when the response is null or unsuccessful, carries some other action, or the
    // local like or unlike returned false.
    if (!success) {
      presenter.view.showError()
    }
  }
}
