/*
 * Binds the list of feed images to recycler rows. Each row is sized to its image's proportions,
 * loads the picture asynchronously and opens the detail screen on tap.
 */
package fr.melteza.citationsamour.imagesfeed.adapter

import android.app.Activity
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.squareup.picasso.Picasso

import fr.melteza.citationsamour.R
import fr.melteza.citationsamour.extensions.setAspectRatio
import fr.melteza.citationsamour.data.model.Image

class ImagesAdapter(val activity: Activity,
                    private val context: Context) :
        RecyclerView.Adapter<ImagesAdapter.ImageViewHolder>() {

    /**
     * Starts empty, so the recycler shows its empty view until the first setImages call.
     */
    private var images = listOf<Image>()

    override fun getItemCount(): Int {
        return images.size
    }

    fun setImages(images: List<Image>) {
        // The whole list is replaced and every row is redrawn. No per-item change events are sent.
        this.images = images
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.feed_image_item, parent, false)
        return ImageViewHolder(v)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val image: Image = images[position]

        holder.itemView.apply {
            // This is a ConstraintLayout ratio in which "H," derives the height from the width.
            // For example, a 1080 by 720 image gives "H,1080:720", so the row is two thirds as
            // tall as it is wide.
            holder.contentLayout.setAspectRatio(holder.imageView,
                    "H,${image.width}:${image.height}")

            // The placeholder drawable shows until Picasso finishes loading the image URL into the
            // view.
            Picasso.with(this@ImagesAdapter.context)
                    .load(image.image)
                    .placeholder(R.drawable.loading)
                    .into(holder.imageView)

            // A new listener is set on each bind, so a recycled row opens the image it now shows
            // rather than an earlier one.
            setOnClickListener(ImageClickListener(this@ImagesAdapter, image))
        }
    }

    /**
     * Looks up both child views once per holder, so binding does not repeat findViewById calls.
     */
    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val contentLayout = view.findViewById<ConstraintLayout>(R.id.content_constraint_layout)
        val imageView = view.findViewById<ImageView>(R.id.image_view)
    }
}
