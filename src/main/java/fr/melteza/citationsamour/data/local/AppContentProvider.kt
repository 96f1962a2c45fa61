/*
 * Serves the quote database to other components through content URIs: UriMatcher turns each URI
 * into a code, and query and update dispatch on that code to QuoteDbHelper. The helper is injected
 * in onCreate, so no call works before that has run. List cursors are registered on ALL_URI, and
 * every update that changes rows notifies ALL_URI, so open lists re-query after a favorite or like
 * change. Random and single-quote cursors carry no notification URI and do not refresh.
 */
package fr.melteza.citationsamour.data.local

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import android.util.Log
import fr.melteza.citationsamour.BaseApplication
import javax.inject.Inject

internal class AppContentProvider : ContentProvider() {

    /**
     * Set by the application component in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var mDatabaseHelper: QuoteDbHelper

    override fun onCreate(): Boolean {
        (context!!.applicationContext as BaseApplication).component.injectAppContentProvider(this)
        return false
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        val match = URI_MATCHER.match(uri)
        if (match == FAVORITE_CODE) {
            return mDatabaseHelper.searchFavorites(null)
                    .apply { setNotificationUri(context!!.contentResolver, ALL_URI) }
        } else if (match == FAVORITE_ITEM_CODE) {
            return mDatabaseHelper.searchFavorites(getPathSegmentKey(uri))
                    .apply { setNotificationUri(context!!.contentResolver, ALL_URI) }
        } else if (match == RANDOM_CODE) {
            return mDatabaseHelper.randomQuote
        } else if (match == QUOTE_ID_CODE) {
            // A malformed id becomes 0 here, so the lookup runs for id 0.
            val id = parseIdFromUri(uri)
            return mDatabaseHelper.getQuoteById(id)
        } else if (match == ALL_ITEM_CODE) {
            val key = getPathSegmentKey(uri)
            return mDatabaseHelper.searchQuotes(key)
                    .apply { setNotificationUri(context!!.contentResolver, ALL_URI) }

        } else {
            // Every other code lands here, including ALL_CODE, FAVORITE_ID_CODE, RATE_CODE and
            // NO_MATCH, so an unmatched URI returns the whole unfiltered list.
            return mDatabaseHelper.searchQuotes(null)
                    .apply { setNotificationUri(context!!.contentResolver, ALL_URI) }
        }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val db = mDatabaseHelper.writableDatabase
        val affected : Int
        when (URI_MATCHER.match(uri)) {
            // Generic update: the caller supplies the column values and the WHERE clause, as
            // FavoriteUpdater does with "id=?".
            FAVORITE_CODE -> affected = db.update("content", values, selection, selectionArgs)
            // toggleFavorite always reports 1, so this path always triggers the notification
            // below.
            FAVORITE_ID_CODE -> affected = mDatabaseHelper.toggleFavorite(parseIdFromUri(uri))
            RATE_CODE -> affected = db.update("content", values, selection, selectionArgs)
            else -> throw IllegalArgumentException("Unknown URI " + uri)
        }

        if (affected > 0) {
            // Only the list URI is notified, and the false argument skips the network-sync
            // request.
            context!!.contentResolver.notifyChange(ALL_URI, null, false)
        }
        return affected
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    /**
     * A last segment of "42" gives 42, while a missing segment or one like "12x" gives 0; the
     * parse error is logged.
     */
    private fun parseIdFromUri(uri: Uri): Long {
        val idSegment = uri.lastPathSegment
        if (idSegment != null) {
            try {
                return java.lang.Long.parseLong(idSegment)
            } catch (e: NumberFormatException) {
                Log.e("AppContentProvider", "Number Format Exception : " + e)
            }

        }
        return 0
    }

    private fun getPathSegmentKey(uri: Uri): String {
        // Segment 1 is the text after "all" or "favorite"; an ALL_ITEM_CODE or FAVORITE_ITEM_CODE
        // match guarantees it exists.
        return uri.pathSegments[1]
    }

    companion object {

        // /all
        private val ALL_CODE = 1
        // /all/<filter>
        private val ALL_ITEM_CODE = 2
        // /favorite
        private val FAVORITE_CODE = 3
        // /favorite/#
        private val FAVORITE_ID_CODE = 4
        // /favorite/*
        private val FAVORITE_ITEM_CODE = 5
        /**
         * /random
         */
        private val RANDOM_CODE = 6
        // /quote/#
        private val QUOTE_ID_CODE = 7
        /**
         * /rate
         */
        private val RATE_CODE = 8

        /**
         * All patterns and public URIs below are built from this authority.
         */
        private val AUTHORITY = "fr.melteza.citationsamour.provider"
        private val PATH_ALL = "all"
        private val PATH_FAVORITE = "favorite"
        private val PATH_RATE = "rate"
        private val PATH_RANDOM = "random"
        private val PATH_QUOTE = "quote"

        private val ALL_URI : Uri = Uri.parse("content://" + AUTHORITY + "/" + PATH_ALL)
        private val FAVORITE_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH_FAVORITE)
        private val RATE_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH_RATE)
        private val RANDOM_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH_RANDOM)
        private val QUOTE_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH_QUOTE)

        /**
         * Public read-only views of the private URIs, for callers such as FavoriteUpdater and
         * LikeUpdater.
         */
        val allUri : Uri
            get() = ALL_URI

        val favoriteUri : Uri
            get() = FAVORITE_URI

        val randomUri : Uri
            get() = RANDOM_URI

        val rateUri : Uri
            get() = RATE_URI

        private val URI_MATCHER : UriMatcher

        init {
            URI_MATCHER = UriMatcher(UriMatcher.NO_MATCH)

            URI_MATCHER.addURI(AUTHORITY, PATH_ALL, ALL_CODE)
            // "*" matches one segment of any text, so /all/love gives ALL_ITEM_CODE with key
            // "love", but /all/a/b matches nothing.
            URI_MATCHER.addURI(AUTHORITY, PATH_ALL + "/*", ALL_ITEM_CODE)
            URI_MATCHER.addURI(AUTHORITY, PATH_FAVORITE, FAVORITE_CODE)
            URI_MATCHER.addURI(AUTHORITY, PATH_FAVORITE + "/#", FAVORITE_ID_CODE)
            URI_MATCHER.addURI(AUTHORITY, PATH_FAVORITE + "/*", FAVORITE_ITEM_CODE)
            URI_MATCHER.addURI(AUTHORITY, PATH_RATE, RATE_CODE)
            URI_MATCHER.addURI(AUTHORITY, PATH_RANDOM, RANDOM_CODE)
            URI_MATCHER.addURI(AUTHORITY, PATH_QUOTE + "/#", QUOTE_ID_CODE)
        }
    }
}
