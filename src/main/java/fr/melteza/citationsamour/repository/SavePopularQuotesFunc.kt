package fr.melteza.citationsamour.repository

import fr.melteza.citationsamour.data.model.PopularQuote
import rx.Observable
import rx.functions.Func1

@Suppress("BoundedWildcard")
internal class SavePopularQuotesFunc(
    private val repository: QuoteRepository
) : Func1<List<PopularQuote>, Observable<List<PopularQuote>>> {

    /**
     * Marks the fetched popular quotes as liked in the database and emits what markLiked returns.
     */
    override fun call(it: List<PopularQuote>) = repository.databaseHelper.markLiked(it)
}
