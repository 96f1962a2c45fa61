/*
 * Bulk-inserts quotes into the content table in one transaction and then notifies list observers.
 */
package fr.melteza.citationsamour.data.local

import fr.melteza.citationsamour.data.model.Quote
import java.util.concurrent.Callable

internal class InsertQuotesCallable(
        private val helper: QuoteDbHelper,
        private val quotes: List<Quote>
) : Callable<Int> {

    override fun call(): Int {
        if (quotes.isNotEmpty()) {
            // Compiled once and rebound for each quote, so the SQL is not parsed per row.
            val stmt = helper.writableDatabase.compileStatement(
                    "INSERT INTO content('id', 'text', 'author')VALUES (?,?,?);")
            helper.writableDatabase.beginTransaction()
            for (quote in quotes) {
                stmt.clearBindings()
                stmt.bindLong(1, java.lang.Long.valueOf(quote.id))
                stmt.bindString(2, quote.text)
                // A missing author is stored as SQL NULL.
                if (quote.author == null) {
                    stmt.bindNull(3)
                } else {
                    stmt.bindString(3, quote.author)
                }
                stmt.execute()
            }
            helper.writableDatabase.setTransactionSuccessful()
            helper.writableDatabase.endTransaction()
            stmt.close()

            // Sent after the commit, so re-queried list cursors see the new rows.
            helper.context.contentResolver.notifyChange(AppContentProvider.allUri, null)
        }
        // The size of the input list; an empty list returns 0 without opening the database.
        return quotes.size
    }
}
