/*
 * Finds the newest quote id by sorting on id descending and reading one row.
 */
package fr.melteza.citationsamour.data.local

import java.util.concurrent.Callable

// Returns the highest stored quote id, or 0 when there is none
internal class LatestIdCallable internal constructor(private val helper: QuoteDbHelper) : Callable<Int> {

    @Throws(Exception::class)
    override fun call(): Int {
        val columns = arrayOf("id")
        val c = helper.readableDatabase.query("content", columns, null, null, null, null, "id DESC", "1")
        var id = 0
        if (c.moveToFirst()) {
            id = c.getInt(c.getColumnIndex("id"))
        }

        // The cursor is closed on both the empty and the non-empty path.
        c.close()

        return id
    }
}
