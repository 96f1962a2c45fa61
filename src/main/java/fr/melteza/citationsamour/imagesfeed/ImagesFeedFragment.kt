/*
 * Hosts the image feed screen. Dependencies are injected in onCreate, the list is wired in
 * onCreateView, and the first load starts in onViewCreated once the adapter is attached. Results
 * flow from the presenter through showImages into the adapter. Scrolling drives further pages, and
 * tapping the empty view reloads. The presenter stays attached from onCreate to onDestroy, which
 * covers every view recreation in between.
 */
package fr.melteza.citationsamour.imagesfeed

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.adincube.sdk.AdinCube
import com.adincube.sdk.BannerView

import fr.melteza.citationsamour.R
import fr.melteza.citationsamour.ViewIds
import fr.melteza.citationsamour.data.model.Image
import fr.melteza.citationsamour.imagesfeed.adapter.ImagesAdapter
import fr.melteza.citationsamour.imagesfeed.adapter.SpacingItemDecoration
import fr.melteza.citationsamour.ui.base.BaseFragment
import fr.melteza.citationsamour.util.AnalyticsTracker
import fr.melteza.citationsamour.util.EmptyRecyclerView
import fr.melteza.citationsamour.util.ReloadableContentView

import javax.inject.Inject

class ImagesFeedFragment : BaseFragment(), ImagesFeedView {

    @Inject lateinit var presenter: ImagesFeedPresenter
    @Inject lateinit var adapter: ImagesAdapter
    @Inject lateinit var analytics: AnalyticsTracker

    override fun showImages(images: List<Image>) {
        adapter.setImages(images)
    }

    companion object {
        fun newInstance(): ImagesFeedFragment {
            return ImagesFeedFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because presenter is a lateinit field that is unset until
        // this call and attachView would fail without it.
        fragmentComponent.injectImagesFeedFragment(this)
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The inflated layout holds the reloadable empty view, the recycler and the banner that
        // later lifecycle methods look up.
        val view = inflater.inflate(R.layout.fragment_images_feed, container, false)

        val reloadableContentView = view.findViewById<ReloadableContentView>(R.id.reloadable_content_view)
        reloadableContentView.setRootLayout(view.findViewById(R.id.root_layout))
        // The reload callback reaches the presenter through the fragment, so it calls
        // loadImages(true) and shows the cache again when it is not empty.
        reloadableContentView.setCallback(ReloadCallback(this@ImagesFeedFragment))

        // The same layout manager goes to the recycler and to the scroll listener, so both see one
        // set of item positions.
        val layoutManager = LinearLayoutManager(activity)

        val recyclerView = view.findViewById<EmptyRecyclerView>(R.id.recycler_view)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // The reloadable view stands in for the list while the adapter has no items, for example
        // before the first fetch returns or after it fails.
        recyclerView.setEmptyView(reloadableContentView)
        recyclerView.addItemDecoration(SpacingItemDecoration(16))
        recyclerView.addOnScrollListener(EndlessScrollListener(
                this, layoutManager))

        return view
    }

    override fun onDestroy() {
        // Detaching before super ends the presenter's link to this view, so late results are not
        // delivered to a destroyed fragment.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The banner goes with its view, which is already gone by onDestroy.
        val bannerView = view?.findViewById<BannerView>(ViewIds.banner_view)
        bannerView?.destroy()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        // The toolbar belongs to the host activity, so it is looked up there and may be absent,
        // which the safe call allows.
        val toolbar = activity.findViewById<Toolbar>(fr.melteza.citationsamour.ViewIds.toolbar)
        toolbar?.title = getString(R.string.fragment_image_feed)
    }

    override fun onStart() {
        super.onStart()
        val activity = requireActivity()
        analytics.trackScreen(activity, "Images Feed")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here and not in onCreate, so the adapter is already attached when cached images
        // are shown at once.
        presenter.loadImages()

        // Banner
        AdinCube.Banner.load(view.findViewById<BannerView>(ViewIds.banner_view))
    }
}
