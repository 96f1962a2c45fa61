package fr.melteza.citationsamour.data.local

import java.util.concurrent.Callable

// Returns the lowest stored quote id, or 0 when there is none
internal class OldestIdCallable internal constructor(private val helper: QuoteDbHelper) : Callable<Int> {

    @Throws(Exception::class)
    override fun call(): Int {
        val columns = arrayOf("id")
        // Sorting ascending with limit "1" returns just the lowest id.
        val c = helper.readableDatabase.query("content", columns, null, null, null, null, "id ASC", "1")
        var id = 0
        if (c.moveToFirst()) {
            // Index 0 is id, the only projected column.
            id = c.getInt(0)
        }

        c.close()

        return id
    }
}
