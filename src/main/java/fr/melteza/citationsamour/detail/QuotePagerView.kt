/*
 * Calls the pager presenter makes on its screen: page label and scrolling, like and favorite
 * icons, empty state and errors.
 */
package fr.melteza.citationsamour.detail

import fr.melteza.citationsamour.ui.base.MvpView

interface QuotePagerView : MvpView {

    fun showPosition(position: Int, count: Int)

    fun scrollToPage(position: Int, smooth: Boolean = false)

    fun showLiked(isLiked: Boolean)

    fun showFavorite(isFavorite: Boolean)

    fun showEmpty(isEmpty: Boolean)

    fun showError()

}
