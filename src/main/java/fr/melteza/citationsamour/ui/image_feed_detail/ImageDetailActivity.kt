/*
 * Shows one quote image on a detail screen. onCreate inflates the layout, sets up the toolbar with
 * an up arrow, injects dependencies, attaches the presenter and hands it the launching intent. The
 * presenter then calls back into the show methods to fill in the title, image, quote and author.
 * The social bar sends its clicks to the presenter, which reads the loaded bitmap back through
 * getImageBitmap before sharing. The presenter is detached in onDestroy, and activity results are
 * passed on to the Facebook share helper.
 */
package fr.melteza.citationsamour.ui.image_feed_detail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.adincube.sdk.AdinCube
import com.adincube.sdk.BannerView
import com.squareup.picasso.Picasso
import fr.melteza.citationsamour.R
import fr.melteza.citationsamour.extensions.setAspectRatio
import fr.melteza.citationsamour.data.model.Image
import fr.melteza.citationsamour.ui.base.BaseActivity
import fr.melteza.citationsamour.ui.custom_view.SocialBarView
import fr.melteza.citationsamour.util.AnalyticsTracker
import fr.melteza.citationsamour.util.FacebookShareHelper
import javax.inject.Inject

class ImageDetailActivity : BaseActivity(), ImageDetailView {

    companion object {

        /**
         * Intent extra key under which the Parcelable Image is stored; the presenter reads it with
         * getParcelable.
         */
        val EXTRA_IMAGE = "extra:image"
    }

    @Inject lateinit var presenter: ImageDetailPresenter

    @Inject lateinit var facebookShare: FacebookShareHelper
    @Inject lateinit var analytics: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_detail)

        val toolbar = findViewById<Toolbar>(R.id.activity_image_detail_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Inject dependency
        appComponent.injectImageDetailActivity(this)

        // Injection must come first because presenter is a lateinit field, and attaching before
        // loading lets the presenter's show calls reach this view.
        presenter.attachView(this)
        presenter.loadImageFromIntent(intent)

        val socialBarView = findViewById<SocialBarView>(R.id.socialbar)
        // The presenter implements SocialBarListener, so share clicks go straight to it.
        socialBarView.setCallback(presenter)

        AdinCube.Banner.load(findViewById<BannerView>(R.id.activity_image_detail_bannerView))
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow closes the screen, but the item still falls through to the
                // superclass, whose return value is used.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        analytics.trackScreen(this, "Image Detail")
    }

    /**
     * Setup view
     */
    override fun showTitle(title: String?) {
        // The presenter passes the formatted date, or null when parsing failed, in which case the
        // app name becomes the title.
        if (title != null) {
            supportActionBar?.title = getString(R.string.activity_detail_image_title, title)
        } else {
            supportActionBar?.title = getString(R.string.app_name)
        }
    }

    override fun showQuote(quote: String) {
        findViewById<TextView>(R.id.quote).text = quote
    }

    override fun showAuthor(author: String?) {
        if (author != null) {
            findViewById<TextView>(R.id.author).text = author
            findViewById<TextView>(R.id.author).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.author).visibility = View.GONE
        }
    }

    override fun showImage(image: Image) {
        val constraintLayout = findViewById<ConstraintLayout>(R.id.content_constraint_layout)
        val imageView = findViewById<ImageView>(R.id.quote_image)
        // Builds a ConstraintLayout dimension ratio from the image's stored size, for example
        // "H,800:600" for an 800 by 600 image.
        constraintLayout.setAspectRatio(imageView, "H,${image.width}:${image.height}")
        Picasso.with(this).load(image.image).apply {
            placeholder(R.drawable.loading)
        }.into(findViewById<ImageView>(R.id.quote_image))
    }

    /**
     * Null while the image view holds no bitmap, for example the placeholder before loading finishes.
     */
    override fun getImageBitmap(): Bitmap? = (findViewById<ImageView>(R.id.quote_image).drawable as? BitmapDrawable)?.bitmap

    override fun showShareImageError() {
        Toast.makeText(this, getString(R.string.share_image_error_loading), Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is also forwarded to the Facebook share helper.
        facebookShare.onActivityResult(requestCode, resultCode, data)
    }
}
