/*
 * Rx step that chooses which page of remote quotes to fetch, based on the newest stored id.
 */
package fr.melteza.citationsamour.repository

import fr.melteza.citationsamour.data.model.Quote
import rx.Observable
import rx.functions.Func1

@Suppress("BoundedWildcard")
internal class QuotesPageFunc(
    private val repository: QuoteRepository
) : Func1<Int?, Observable<List<Quote>>> {

    /**
     * A null, 0 or -1 fetches the latest quotes, while 57 fetches the quotes after id 57.
     */
    override fun call(it: Int?) =
        if (it != null && it > 0) repository.getQuotesAfter(it) else repository.getLatestQuotes()
}
