package fr.melteza.citationsamour.feature.favorite

import android.view.View

/**
 * Keeps the removed quote's id so the snackbar action can restore it.
 */
internal class RemoveClickListener(private val adapter: FavoriteAdapter,
                                   private val quoteId: Long) : View.OnClickListener {

    // Undoes the removal by adding the quote back to the favorites
    override fun onClick(view: View?) {
        adapter.dataManager.favoriteHelper.setFavorite(quoteId)
    }

}
