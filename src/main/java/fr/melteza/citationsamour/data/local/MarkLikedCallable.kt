/*
 * Runs one query per quote for its like column, matched by id, and writes the result into the list
 * it was given.
 */
package fr.melteza.citationsamour.data.local

import fr.melteza.citationsamour.data.model.PopularQuote
import java.util.concurrent.Callable

// Sets the liked flag of each quote from the local database
internal class MarkLikedCallable
internal constructor(
        private val helper: QuoteDbHelper,
        private val quotes: List<PopularQuote>) : Callable<List<PopularQuote>> {

    @Throws(Exception::class)
    override fun call(): List<PopularQuote> {
        // Groups the reads; nothing is written, so ending it without marking success loses
        // nothing.
        helper.readableDatabase.beginTransaction()
        for (quote in quotes) {
            val cursor = helper.readableDatabase.query(
                    "content",
                    arrayOf<String>("like"),
                    "id = ?",
                    arrayOf(quote.id.toString()),
                    null, null, null)
            // Reset first, so a quote missing from the table, or one whose like is not 1, ends
            // unliked.
            quote.liked = false
            if (cursor.moveToFirst() && cursor.getInt(0) == 1) {
                quote.liked = true
            }

            cursor.close()
        }
        helper.readableDatabase.endTransaction()

        // The same list instance, changed in place.
        return quotes
    }
}
