/*
 * Wraps the remote QuoteService and the local helpers behind Rx calls. Each call subscribes the
 * caller's Subscriber and returns its Subscription. Every call does its work on a new thread and
 * delivers results on the Android main thread. The two quote-paging calls read an id from the
 * database, fetch quotes relative to it and store them through InsertQuotesFunc. The subscriber
 * therefore sees the Ints that insertQuotes emits rather than the quotes.
 */
package fr.melteza.citationsamour.repository

import fr.melteza.citationsamour.data.local.AppPreferences
import fr.melteza.citationsamour.data.local.FavoriteUpdater
import fr.melteza.citationsamour.data.local.LikeUpdater
import fr.melteza.citationsamour.data.local.QuoteDbHelper
import fr.melteza.citationsamour.data.model.ApiResponse
import fr.melteza.citationsamour.data.model.Image
import fr.melteza.citationsamour.data.model.ImageOfTheDay
import fr.melteza.citationsamour.data.model.PopularQuote
import fr.melteza.citationsamour.data.model.Quote
import fr.melteza.citationsamour.data.remote.QuoteService
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The helpers other than the service are public, so the Func classes and other callers can reach
 * databaseHelper and the rest.
 */
class QuoteRepository(
    private val mQuoteService: QuoteService,
    val preferencesHelper: AppPreferences,
    val databaseHelper: QuoteDbHelper,
    val favoriteHelper: FavoriteUpdater,
    val likeHelper: LikeUpdater,
    val dataCache: DataCache
) {

    /**
     * Plain pass-throughs with no scheduling. The paging Funcs call them inside pipelines that
     * already set the threads.
     */
    fun getLatestQuotes(): Observable<List<Quote>> = mQuoteService.getLatestQuotes()
    fun getQuotesAfter(id: Int): Observable<List<Quote>> = mQuoteService.getQuotesAfter(id)
    fun getQuotesBefore(id: Int): Observable<List<Quote>> = mQuoteService.getQuotesBefore(id)

    /**
     * concatMap keeps the page fetch for each lastId emission in order. A null or non-positive id
     * falls back to the latest quotes. For example, a lastId of 120 requests quotes after 120,
     * each list is inserted, and the subscriber receives the Int from insertQuotes.
     */
    fun fetchQuotesPage(subscriber: Subscriber<Int>): Subscription {
        return databaseHelper.lastId
            .concatMap(QuotesPageFunc(this))
            .flatMap(InsertQuotesFunc(this))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * QuotesBeforeFunc reads firstId as a Number and truncates it to an Int, then fetches and
     * inserts quotes older than it. Unlike concatMap above, flatMap does not keep the results in
     * per-id order.
     */
    fun fetchPreviousQuotes(subscriber: Subscriber<Int>): Subscription {
        return databaseHelper.firstId
            .flatMap(QuotesBeforeFunc(this))
            .flatMap(InsertQuotesFunc(this))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * In the single-call wrappers below, subscribeOn a new thread and observeOn the main thread
     * let the Subscriber's callbacks touch views. Unsubscribing the returned Subscription stops
     * delivery.
     */
    fun submitQuote(author: String, quote: String, uuid: String, subscriber: Subscriber<ApiResponse>): Subscription {
        return mQuoteService.submitQuote(author, quote, uuid)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    fun unlikeQuote(id: Long, uuid: String, subscriber: Subscriber<ApiResponse>): Subscription {
        return mQuoteService.unlikeQuote(id, uuid)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    fun likeQuote(id: Long, uuid: String, subscriber: Subscriber<ApiResponse>): Subscription {
        return mQuoteService.likeQuote(id, uuid)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    fun fetchLatestImages(subscriber: Subscriber<List<Image>>): Subscription {
        return mQuoteService.getLatestImages()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    fun fetchPopularQuotes(boundary: String, subscriber: Subscriber<List<PopularQuote>>): Subscription {
        // Popular quotes get their liked flags from the database before the subscriber gets them. A
        // failed read reaches the subscriber as an error.
        return mQuoteService.getPopularQuote(boundary)
            .flatMap(MarkLikedQuotesFunc(this))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    fun registerFcmToken(uuid: String, token: String, subscriber: Subscriber<ApiResponse>): Subscription {
        return mQuoteService.FCMRegistration(uuid, token)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    fun fetchImageOfTheDay(subscriber: Subscriber<ImageOfTheDay>): Subscription {
        return mQuoteService.imageOfTheDay
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    fun fetchOlderImages(imageId: Long, subscriber: Subscriber<List<Image>>): Subscription {
        return mQuoteService.getOlderImages(imageId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }
}
