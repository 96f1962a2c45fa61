/*
 * Turns view actions into repository calls and hands each reply to a subscriber that reports back
 * through view. Every subscription is registered through addSubscription. Like and unlike share
 * one subscriber type, which updates the quote according to the action the server returns. Both
 * send the identifier from prefs.getOrCreateUuid.
 */
package fr.melteza.citationsamour.popular

import fr.melteza.citationsamour.data.local.AppPreferences
import fr.melteza.citationsamour.data.local.LikeUpdater
import fr.melteza.citationsamour.data.model.ApiResponse
import fr.melteza.citationsamour.data.model.PopularQuote
import fr.melteza.citationsamour.repository.QuoteRepository
import fr.melteza.citationsamour.ui.base.BasePresenter
import javax.inject.Inject
import rx.Subscriber

class PopularPresenter @Inject
constructor(private val dataManager: QuoteRepository,
            private val prefs: AppPreferences,
            internal val likeHelper : LikeUpdater)
    : BasePresenter<PopularView>() {

    fun loadQuotes(boundary: String) {
        addSubscription(dataManager.fetchPopularQuotes(boundary, PopularQuotesSubscriber(this)))
    }

    fun likeQuote(quote: PopularQuote) {
        addSubscription(dataManager.likeQuote(quote.id, prefs.getOrCreateUuid(), createLikeSubscriber(quote)))
    }

    fun unlikeQuote(quote: PopularQuote) {
        addSubscription(dataManager.unlikeQuote(quote.id, prefs.getOrCreateUuid(), createLikeSubscriber(quote)))
    }

    private fun createLikeSubscriber(quote: PopularQuote): Subscriber<ApiResponse> {
        return LikeSubscriber(this, quote)
    }
}
