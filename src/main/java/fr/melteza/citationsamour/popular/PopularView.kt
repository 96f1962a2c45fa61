/*
 * Callbacks that the presenter and its subscribers use to update the popular-quotes screen.
 */
package fr.melteza.citationsamour.popular

import fr.melteza.citationsamour.data.model.PopularQuote
import fr.melteza.citationsamour.ui.base.MvpView

interface PopularView : MvpView {

    fun showQuotes(data: List<PopularQuote>)

    fun showLoadError()

    fun notifyDataChanged()

    fun hideRefreshing()
}
