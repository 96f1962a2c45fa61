/*
 * Opens the host activity's images feed; the host must be a MainActivity, or the cast throws.
 */
package fr.melteza.citationsamour.imageofday

import android.view.View
import fr.melteza.citationsamour.ui.main.MainActivity

internal class MoreImagesClickListener(private val fragment: ImageOfTheDayFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        (fragment.activity as MainActivity).showImagesFeed()
    }
}
