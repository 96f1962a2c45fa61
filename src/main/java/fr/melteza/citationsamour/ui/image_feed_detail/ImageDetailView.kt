/*
 * The contract the presenter uses to fill the detail screen and to read back the displayed bitmap
 * for sharing.
 */
package fr.melteza.citationsamour.ui.image_feed_detail

import android.graphics.Bitmap
import fr.melteza.citationsamour.data.model.Image
import fr.melteza.citationsamour.ui.base.MvpView

interface ImageDetailView : MvpView {
    fun showTitle(title: String?)

    fun showQuote(quote: String)

    fun showAuthor(author: String?)

    fun showImage(image: Image)

    fun getImageBitmap(): Bitmap?

    fun showShareImageError()
}
