package fr.melteza.citationsamour.detail

import android.text.TextUtils
import fr.melteza.citationsamour.data.model.ApiResponse
import i.m
import j.a.b_2

class LikeSubscriber(private val presenter: QuotePagerPresenter) : m<ApiResponse>() {

  override fun onCompleted() {}

  override fun onError(e: Throwable) {
    b_2.a(e)
    presenter.viewOf().showError()
  }

  override fun onNext(response: ApiResponse?) {
    var success = false
    // The local like store changes only after the server confirms. A null or unsuccessful response
    // shows the error.
    if (response != null && response.success) {
      if (TextUtils.equals(response.action, "liked")) {
        // An action other than liked or unliked, or a false result from the like store, also shows
        // the error.
        success = presenter.dataManager.likeStore.addLike(presenter.currentQuoteId)
        if (success) {
          presenter.liked = true
          presenter.viewOf().showLiked(true)
        }
      } else if (TextUtils.equals(response.action, "unliked")) {
        success = presenter.dataManager.likeStore.removeLike(presenter.currentQuoteId)
        if (success) {
          presenter.liked = false
          presenter.viewOf().showLiked(false)
        }
      }
    }

    if (!success) {
      presenter.viewOf().showError()
    }
  }
}
