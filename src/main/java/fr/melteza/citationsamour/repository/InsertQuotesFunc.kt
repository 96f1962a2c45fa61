/*
 * Rx step that passes fetched quotes to databaseHelper.insertQuotes and emits its Int results.
 * Both quote-paging pipelines end with it.
 */
package fr.melteza.citationsamour.repository

import fr.melteza.citationsamour.data.model.Quote
import rx.Observable
import rx.functions.Func1

@Suppress("BoundedWildcard")
internal class InsertQuotesFunc(private val repository: QuoteRepository) : Func1<List<Quote>, Observable<Int>> {
    override fun call(it: List<Quote>) = repository.databaseHelper.insertQuotes(it)
}
