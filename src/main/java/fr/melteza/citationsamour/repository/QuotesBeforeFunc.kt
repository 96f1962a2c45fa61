/*
 * Rx step that maps a stored first id to the remote quotes before it. toInt() drops any fraction
 * and narrows values beyond the Int range.
 */
package fr.melteza.citationsamour.repository

import fr.melteza.citationsamour.data.model.Quote
import rx.Observable
import rx.functions.Func1

@Suppress("BoundedWildcard")
internal class QuotesBeforeFunc(private val repository: QuoteRepository) : Func1<Number, Observable<List<Quote>>> {
    override fun call(it: Number) = repository.getQuotesBefore(it.toInt())
}
