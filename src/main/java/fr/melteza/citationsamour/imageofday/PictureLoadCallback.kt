/*
 * Reports Picasso's result for the picture. Success shows the social bar and gives the presenter
 * the bitmap; failure hides the bar and clears the bitmap, so share attempts show an error.
 */
package fr.melteza.citationsamour.imageofday

import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.squareup.picasso.Callback

class PictureLoadCallback(private val fragment: ImageOfTheDayFragment) : Callback {

    override fun onSuccess() {
        fragment.socialBarView.visibility = View.VISIBLE
        // The cast requires the drawable Picasso set to be a BitmapDrawable.
        fragment.presenter.setBitmap((fragment.quoteImageView.drawable as BitmapDrawable).bitmap)
    }

    override fun onError() {
        fragment.socialBarView.visibility = View.GONE
        fragment.presenter.setBitmap(null)
    }
}
