package fr.melteza.citationsamour.detail

import i.m
import j.a.b_2

class EmptyCheckSubscriber(private val presenter: QuotePagerPresenter) : m<Int>() {
  override fun onCompleted() {}

  override fun onError(e: Throwable) {
    b_2.a(e)
  }

  override fun onNext(integer: Int?) {
    // Only an emitted count of exactly zero sets loading-more; null and errors change nothing.
    if (integer != null && integer == 0) {
      presenter.setLoadingMore(true)
    }
  }
}
