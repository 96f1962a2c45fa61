/*
 * Waits for a reload stream to finish and ignores its emitted values. Whether the stream completes
 * or fails, it clears the presenter's loading flag and restarts its loader.
 */
package fr.melteza.citationsamour.detail

import rx.Subscriber
import timber.log.Timber

class ReloadSubscriber(private val presenter: QuotePagerPresenter) : Subscriber<Int>() {

  override fun onCompleted() {
    presenter.setLoading(false)
    presenter.startLoader()
  }

  override fun onError(e: Throwable) {
    Timber.e(e)
    presenter.setLoading(false)
    presenter.startLoader()
  }

  override fun onNext(integer: Int?) {
    // integer is ignored
  }
}
