package fr.melteza.citationsamour.repository

import fr.melteza.citationsamour.data.model.Quote
import rx.Observable
import rx.functions.Func1

@Suppress("BoundedWildcard")
internal class CountQuotesFunc(private val repository: QuoteRepository) : Func1<List<Quote>, Observable<Int>> {
    /**
     * Same as InsertQuotesFunc: stores the page and emits the Int that insertQuotes returns.
     */
    override fun call(it: List<Quote>) = repository.databaseHelper.insertQuotes(it)
}
