/*
 * Opens the detail screen for one image when its row is tapped.
 */
package fr.melteza.citationsamour.imagesfeed.adapter

import android.content.Intent
import android.view.View

import fr.melteza.citationsamour.data.model.Image
import fr.melteza.citationsamour.ui.image_feed_detail.ImageDetailActivity

class ImageClickListener(private val adapter: ImagesAdapter,
                         private val image: Image) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The adapter's activity launches the screen, and the tapped Image travels as an Intent
        // extra under EXTRA_IMAGE for the detail activity to read.
        adapter.activity.startActivity(Intent(adapter.activity,
                ImageDetailActivity::class.java)
                .putExtra(ImageDetailActivity.EXTRA_IMAGE,
                        image))
    }
}
