/*
 * Delivers a fetched list of popular quotes to the view and stops the refresh spinner whether the
 * fetch completes or fails. A failure is only logged.
 */
package fr.melteza.citationsamour.popular

import fr.melteza.citationsamour.data.model.PopularQuote
import rx.Subscriber
import timber.log.Timber

class PopularQuotesSubscriber(private val presenter: PopularPresenter) : Subscriber<List<PopularQuote>>() {

    override fun onCompleted() {
        presenter.view.hideRefreshing()
    }

    override fun onError(e: Throwable) {
        Timber.e(e)
        presenter.view.hideRefreshing()
    }

    override fun onNext(quotes: List<PopularQuote>) {
        presenter.view.showQuotes(quotes)
    }
}
