/*
 * Writes a quote's like flag through the provider's /rate URI, which runs a plain update on the
 * content table and notifies list observers when a row changes.
 */
package fr.melteza.citationsamour.data.local

import android.content.ContentValues
import android.content.Context

class LikeUpdater(private val context: Context) {

    fun unlike(id: Long): Boolean {
        return updateLike(id, LikeState.UNLIKE)
    }

    fun like(id: Long): Boolean {
        return updateLike(id, LikeState.LIKE)
    }

    private fun updateLike(id: Long, like: LikeState): Boolean {
        val values = ContentValues()
        values.put("like", like.value)
        val args = arrayOf(id.toString())
        // True only when exactly one row with this id was updated.
        return context.contentResolver.update(AppContentProvider.rateUri, values, "id=?", args) == 1
    }

    enum class LikeState private constructor(val value: Int) {
        UNLIKE(0),
        LIKE(1)
    }
}
