/*
 * Opens the local SQLite database and serves it in two forms. Observables are built from the
 * Callables in this package and do their work only when subscribed, again on each subscription.
 * Raw Cursors are handed out by the content provider. Schema creation and migration go to
 * ContentSchema. Quote queries select the same six columns from the content table.
 */
package fr.melteza.citationsamour.data.local

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import fr.melteza.citationsamour.data.model.PopularQuote
import fr.melteza.citationsamour.data.model.Quote
import rx.Observable
import java.util.concurrent.Callable

class QuoteDbHelper(val context: Context) : SQLiteOpenHelper(
        context,
        QuoteDbHelper.Companion.DATABASE_NAME,
        null,
        QuoteDbHelper.Companion.DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        ContentSchema.createTable(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        ContentSchema.upgrade(db, oldVersion, newVersion)
    }

    /**
     * Each read builds a new Observable; no query runs until it is subscribed.
     */
    val lastId: Observable<Int>
        get() = toObservable(LatestIdCallable(this))

    val firstId: Observable<Int>
        get() = toObservable(OldestIdCallable(this))

    private
    fun <T> toObservable(callable: Callable<T>): Observable<T> {
        return Observable.create(CallableOnSubscribe(callable))
    }

    fun insertQuotes(quotes: List<Quote>): Observable<Int> {
        return toObservable(InsertQuotesCallable(this, quotes))
    }

    fun markLiked(quotes: List<PopularQuote>): Observable<List<PopularQuote>> = toObservable(MarkLikedCallable(this, quotes))

    fun searchFavorites(term: String?): Cursor {
        return queryQuotes(term, true)
    }

    private
    /**
     * With term "love" and filter true this builds "WHERE (text LIKE ?) AND favorite = 1 " with
     * argument "%love%"; with a null term and filter false there is no WHERE clause and no
     * arguments. Rows come newest id first.
     */
    fun queryQuotes(term: String?, filter: Boolean): Cursor {
        var query = ""
        var bindArgs: Array<String>? = null
        if (term != null) {
            bindArgs = arrayOf("%" + term + "%")
            query = "WHERE (text LIKE ?) "
        }
        if (filter) {
            if (query.isEmpty()) {
                query = "WHERE favorite = 1 "
            } else {
                query += "AND favorite = 1 "
            }
        }
        query = "SELECT _id, id, text, author, favorite, like FROM content " + query + " ORDER BY id DESC"
        return readableDatabase.rawQuery(query, bindArgs)
    }

    /**
     * For favorite 0, ~0 is -1 and 0|1 is 1, so the result is 1; for favorite 1, ~1 is -2 and 1|1
     * is 1, so the result is 0. Returns 1 without checking whether any row matched.
     */
    fun toggleFavorite(id: Long): Int {
        // Flips the favorite flag between 0 and 1
        writableDatabase.execSQL("UPDATE content SET favorite = (~(favorite&1))&(favorite|1) WHERE id = ?",
                arrayOf(id.toString()))

        return 1
    }

    fun searchQuotes(term: String?): Cursor {
        return queryQuotes(term, false)
    }

    fun getQuoteById(id: Long): Cursor {
        return readableDatabase
                .rawQuery(
                        "SELECT _id, id, text, author, favorite, like FROM content WHERE id = ?",
                        arrayOf(id.toString()))
    }

    val randomQuote: Cursor
        get() =
            readableDatabase
                    .rawQuery(
                            "SELECT _id, id, text, author, favorite, like FROM content ORDER BY RANDOM() LIMIT 1",
                            null)

    companion object {

        // Raising this makes SQLiteOpenHelper call onUpgrade with the stored and new versions on
        // the next open.
        private val DATABASE_VERSION = 3
        private val DATABASE_NAME = "citationsamour"
    }
}
