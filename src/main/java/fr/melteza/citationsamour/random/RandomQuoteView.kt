/*
 * Lists the display calls the random-quote presenter makes, implemented by RandomQuoteFragment.
 */
package fr.melteza.citationsamour.random

import fr.melteza.citationsamour.ui.base.MvpView

interface RandomQuoteView : MvpView {
    fun showQuote(quote: String, author: String?)
    fun showFavorite(favorite : Boolean)
    fun showError()
    fun showContent()
}
