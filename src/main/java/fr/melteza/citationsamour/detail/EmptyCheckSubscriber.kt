/*
 * Receives a count from an Rx stream and, when that count is 0, turns on the presenter's
 * loading-more flag; errors are only logged.
 */
package fr.melteza.citationsamour.detail

import rx.Subscriber
import timber.log.Timber

class EmptyCheckSubscriber(private val presenter: QuotePagerPresenter) : Subscriber<Int>() {
  override fun onCompleted() {}

  override fun onError(e: Throwable) {
    Timber.e(e)
  }

  override fun onNext(integer: Int?) {
    if (integer != null && integer == 0) {
      presenter.setLoadingMore(true)
    }
  }
}
