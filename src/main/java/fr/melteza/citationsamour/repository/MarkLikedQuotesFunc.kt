package fr.melteza.citationsamour.repository

import fr.melteza.citationsamour.data.model.PopularQuote
import rx.Observable
import rx.functions.Func1

@Suppress("BoundedWildcard")
internal class MarkLikedQuotesFunc(
    private val repository: QuoteRepository
) : Func1<List<PopularQuote>, Observable<List<PopularQuote>>> {

    /**
     * Sets the fetched quotes' liked flags from the database and emits what markLiked returns.
     */
    override fun call(it: List<PopularQuote>) = repository.databaseHelper.markLiked(it)
}
