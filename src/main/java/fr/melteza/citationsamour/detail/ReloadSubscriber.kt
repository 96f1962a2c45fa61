package fr.melteza.citationsamour.detail

import i.m
import j.a.b_2

class ReloadSubscriber(private val presenter: QuotePagerPresenter) : m<Int>() {

  /**
   * Completion and error both clear loading and restart the loader, so the view refreshes either
   * way.
   */
  override fun onCompleted() {
    presenter.setLoading(false)
    presenter.startLoader()
  }

  override fun onError(e: Throwable) {
    b_2.a(e)
    presenter.setLoading(false)
    presenter.startLoader()
  }

  override fun onNext(integer: Int?) {
    // integer is ignored
  }
}
