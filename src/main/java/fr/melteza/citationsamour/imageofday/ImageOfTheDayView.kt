/*
 * Contract the presenter uses to drive the screen. The show and hide pairs toggle visibility, and
 * resetRateView is sent before each share.
 */
package fr.melteza.citationsamour.imageofday

import fr.melteza.citationsamour.data.model.ImageOfTheDay
import fr.melteza.citationsamour.ui.base.MvpView

interface ImageOfTheDayView : MvpView {

    fun showContent()

    fun showError()

    fun showImage(image: ImageOfTheDay)

    fun showNextPublication(date: String, time: String)

    fun hideNextPublication()

    fun showQuote(quote: String)

    fun showAuthor(author: String?)

    fun showWaitRefreshToast()

    fun showShareError()

    fun resetRateView()
}
