/*
 * Shows the image of the day with its quote, author and next publication time, as the passive view
 * that ImageOfTheDayPresenter drives through the ImageOfTheDayView methods. The presenter is
 * injected and attached in onCreate and detached in onDestroy. The views are bound only in
 * onViewCreated, which then asks the presenter to load. Picasso loads the picture into
 * quoteImageView and, through PictureLoadCallback, hands the bitmap to the presenter for sharing.
 * Social bar taps, the refresh item and the reload view all lead back to the presenter, while the
 * more-images button goes to the host activity.
 */
package fr.melteza.citationsamour.imageofday

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import com.adincube.sdk.AdinCube
import com.adincube.sdk.BannerView
import com.squareup.picasso.Picasso
import fr.melteza.citationsamour.R
import fr.melteza.citationsamour.ViewIds
import fr.melteza.citationsamour.extensions.setAspectRatio
import fr.melteza.citationsamour.data.model.ImageOfTheDay
import fr.melteza.citationsamour.ui.base.BaseFragment
import fr.melteza.citationsamour.ui.custom_view.RateView
import fr.melteza.citationsamour.ui.custom_view.SocialBarView
import fr.melteza.citationsamour.util.AnalyticsTracker
import fr.melteza.citationsamour.util.ReloadableContentView
import javax.inject.Inject

class ImageOfTheDayFragment : BaseFragment(), ImageOfTheDayView {

    @Inject
    lateinit var presenter: ImageOfTheDayPresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    private lateinit var reloadableContentView: ReloadableContentView
    private lateinit var contentLayout: View
    private lateinit var contentConstraintLayout: ConstraintLayout
    private lateinit var nextPublication: TextView
    /**
     * Internal so that PictureLoadCallback can read the loaded drawable from it.
     */
    internal lateinit var quoteImageView: ImageView
    private lateinit var quoteTextView: TextView
    private lateinit var authorTextView: TextView
    /**
     * Internal so that PictureLoadCallback can show or hide it depending on whether the picture
     * loaded.
     */
    internal lateinit var socialBarView: SocialBarView
    private lateinit var rateView: RateView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before attachView, since presenter is a lateinit field that is only
        // filled here.
        fragmentComponent.injectImageOfTheDayFragment(this)

        // The presenter stays attached for the fragment's whole life, not only while a view
        // exists, so its view callbacks must not arrive before onViewCreated has bound the fields.
        presenter.attachView(this)

        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.image_day, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_image_day, container, false)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_refresh) {
            presenter.refresh()
        }
        // The refresh item is handled, but super's result is still returned, so the click is not
        // reported as consumed here.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Looked up on every resume so the host activity's shared toolbar gets this screen's title
        // back; the safe call tolerates a layout without a toolbar.
        val toolbar = requireActivity().findViewById<Toolbar>(ViewIds.toolbar)
        toolbar?.title = getString(R.string.fragment_image_day)
    }

    override fun onStart() {
        super.onStart()
        analytics.trackScreen(requireActivity(), "Image of the day")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        reloadableContentView = view.findViewById(ViewIds.reloadable_content_view)
        contentLayout = view.findViewById<ScrollView>(ViewIds.content_layout)
        contentConstraintLayout = view.findViewById(ViewIds.content_constraint_layout)
        nextPublication = view.findViewById(ViewIds.next_publication)
        quoteImageView = view.findViewById(ViewIds.quote_image)
        quoteTextView = view.findViewById(ViewIds.quote_textview)
        authorTextView = view.findViewById(ViewIds.author_textview)
        socialBarView = view.findViewById(ViewIds.socialbar)
        rateView = view.findViewById(ViewIds.rate_view)

        // Must come after the bindings above: on a cache hit the presenter calls showImage,
        // showQuote and the others synchronously, and they would throw on uninitialized lateinit
        // fields.
        presenter.loadImage()

        reloadableContentView.setRootLayout(view.findViewById(ViewIds.root_layout))
        // The reload view's retry goes through ReloadCallback to presenter.loadImage() with the
        // cache allowed.
        reloadableContentView.setCallback(ReloadCallback(this))

        // Share and favorite taps are handled by the presenter, which implements
        // SocialBarListener.
        socialBarView.setCallback(presenter)

        AdinCube.Banner.load(view.findViewById<BannerView>(ViewIds.banner_view))

        view.findViewById<Button>(ViewIds.more_images).setOnClickListener(MoreImagesClickListener(this))

        rateView.checkAndShow()
    }

    /**
     * showError and showContent are exact opposites, so exactly one of the reload view and the
     * scrolling content is visible.
     */
    override fun showError() {
        reloadableContentView.visibility = View.VISIBLE
        contentLayout.visibility = View.GONE
    }

    override fun hideNextPublication() {
        nextPublication.visibility = View.GONE
    }

    override fun showContent() {
        reloadableContentView.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
    }

    override fun showImage(image: ImageOfTheDay) {
        // Passes the image size as a ConstraintLayout ratio string before loading; for example, a
        // 1080 by 1350 image gives "H,1080:1350".
        contentConstraintLayout.setAspectRatio(
                quoteImageView,
                "H,${image.width}:${image.height}")

        // The placeholder shows until loading finishes. PictureLoadCallback then decides whether
        // the social bar appears and which bitmap the presenter can share.
        Picasso.with(activity).load(image.image).apply {
            placeholder(R.drawable.loading)
        }.into(quoteImageView, PictureLoadCallback(this))
    }

    override fun showNextPublication(date: String, time: String) {
        nextPublication.text = getString(R.string.fragment_image_next_pub, date, time)
        nextPublication.visibility = View.VISIBLE
    }

    /**
     * A null author hides the field rather than leaving the previous author's text visible.
     */
    override fun showAuthor(author: String?) {
        if (author != null) {
            authorTextView.text = author
            authorTextView.visibility = View.VISIBLE
        } else {
            authorTextView.visibility = View.GONE
        }
    }

    override fun showQuote(quote: String) {
        quoteTextView.text = quote
    }

    override fun showShareError() = Toast.makeText(requireActivity(), requireActivity().getString(R.string.share_image_error_loading), Toast.LENGTH_SHORT).show()

    override fun showWaitRefreshToast() = Toast.makeText(requireActivity(), getString(R.string.toast_wait_refresh), Toast.LENGTH_SHORT).show()

    /**
     * The presenter calls this before each share, passing the user action on to the rate view.
     */
    override fun resetRateView() {
        rateView.onUserAction()
    }

    companion object {

        fun newInstance(): ImageOfTheDayFragment = ImageOfTheDayFragment()
    }
}
