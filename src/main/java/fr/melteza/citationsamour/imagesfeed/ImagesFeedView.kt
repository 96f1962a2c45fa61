/*
 * Contract the presenter uses to hand the full image list to its screen.
 */
package fr.melteza.citationsamour.imagesfeed

import fr.melteza.citationsamour.data.model.Image
import fr.melteza.citationsamour.ui.base.MvpView

interface ImagesFeedView : MvpView {
    fun showImages(images: List<Image>)
}
