/*
 * Changes a quote's favorite flag through the content provider, so the provider's ALL_URI
 * notification refreshes open lists.
 */
package fr.melteza.citationsamour.data.local

import android.content.ContentValues
import android.content.Context
import android.net.Uri

class FavoriteUpdater
(private val context: Context) {

    // Targets /favorite/<id>, which the provider toggles and always counts as 1, so this returns
    // true even when no row has that id.
    fun refreshFavorite(id: Long): Boolean {
        val refreshFavoriteUri = Uri.parse(AppContentProvider.favoriteUri.toString() + "/" + id.toString())

        return context.contentResolver.update(refreshFavoriteUri, null, null, null) == 1
    }

    fun unsetFavorite(id: Long): Boolean {
        return updateFavorite(id, 0)
    }

    fun setFavorite(id: Long): Boolean {
        return updateFavorite(id, 1)
    }

    // Goes through /favorite with an "id=?" selection; true only when exactly one row changed.
    private fun updateFavorite(id: Long, favorite: Int): Boolean {
        val values = ContentValues()
        values.put("favorite", favorite)
        val args = arrayOf(id.toString())
        return context.contentResolver.update(AppContentProvider.favoriteUri,
                values,
                "id=?",
                args) == 1
    }
}
