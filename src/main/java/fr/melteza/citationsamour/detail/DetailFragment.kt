/*
 * Shows quotes one page at a time in a ViewPager whose adapter, page-change listener and data
 * loading all come from the injected QuotePagerPresenter. The fragment only looks up views and
 * renders what the presenter asks for through the QuotePagerView methods. Button, social bar and
 * reload events go through small listener classes that hold this fragment and call its presenter.
 * The presenter is attached in onCreate and detached in onDestroy. Its loader is started in
 * onResume and destroyed in onPause, and the pager position survives recreation through the saved
 * state bundle.
 */
package fr.melteza.citationsamour.detail

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.Snackbar
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.adincube.sdk.BannerView
import fr.melteza.citationsamour.R
import fr.melteza.citationsamour.ui.base.BaseFragment
import fr.melteza.citationsamour.ui.custom_view.RateView
import fr.melteza.citationsamour.ui.custom_view.SocialBarView
import fr.melteza.citationsamour.util.AnalyticsTracker
import fr.melteza.citationsamour.util.ReloadableContentView
import javax.inject.Inject

/**
 * Detail Fragment to display quotes and common actions
 * Uses a ViewPager to page through the quotes
 */
class DetailFragment : BaseFragment(), QuotePagerView {

  private lateinit var rootLayout: View
  private lateinit var contentLayout: View
  private lateinit var viewPager: ViewPager
  private lateinit var pageIndicator: TextView
  private lateinit var socialbarView: SocialBarView
  private lateinit var reloadableContentView: ReloadableContentView
  private lateinit var actionThumbUp: ImageButton
  /**
   * Internal rather than private so that SocialBarCallbackImpl can report user actions to it.
   */
  internal lateinit var rateView: RateView

  @Inject lateinit var presenter: QuotePagerPresenter
  @Inject lateinit var analytics: AnalyticsTracker

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must run before attachView, because presenter is a lateinit field filled by the
    // fragment component and reading it earlier throws UninitializedPropertyAccessException.
    fragmentComponent.injectDetailFragment(this)
    // From here until detachView in onDestroy, the presenter keeps this fragment as its view,
    // across any number of view recreations.
    presenter.attachView(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_detail_pager, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    rootLayout = view.findViewById<CoordinatorLayout>(R.id.coordinator_layout)
    contentLayout = view.findViewById<ConstraintLayout>(R.id.content_layout)
    viewPager = view.findViewById<ViewPager>(R.id.view_pager)
    pageIndicator = view.findViewById<TextView>(R.id.page_indicator)
    socialbarView = view.findViewById<SocialBarView>(R.id.socialbar)
    reloadableContentView = view.findViewById<ReloadableContentView>(R.id.reloadable_content_view)
    actionThumbUp = view.findViewById<ImageButton>(R.id.action_thumb_up)
    rateView = view.findViewById<RateView>(R.id.rate_view)

    // On a fresh start the reload view is shown and quotes are requested; after a recreation only
    // the loader is restarted, with no new loadQuotes call.
    if (savedInstanceState == null) {
      showEmpty(true)
      presenter.loadQuotes()
    } else {
      presenter.startLoader()
    }

    // Load AdinCube Banner Ad
    val bannerView = view.findViewById<BannerView>(R.id.banner_view)
    // The banner loaded here is destroyed again in onDestroyView.
    com.adincube.sdk.AdinCube.Banner.load(bannerView)

    // Click management
    view.findViewById<View>(R.id.previous).setOnClickListener(PreviousClickListener(this))
    view.findViewById<View>(R.id.next).setOnClickListener(NextClickListener(this))

    // Pager
    view.findViewById<ViewPager>(R.id.view_pager).adapter = presenter.getAdapter()
    view.findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(presenter)

    // Social bar
    view.findViewById<View>(R.id.action_thumb_up).setOnClickListener(ThumbUpClickListener(this))
    view.findViewById<SocialBarView>(R.id.socialbar).setCallback(SocialBarCallbackImpl(this))

    // Reload Callback
    view.findViewById<ReloadableContentView>(R.id.reloadable_content_view).setRootLayout(view.findViewById<CoordinatorLayout>(R.id.coordinator_layout))
    view.findViewById<ReloadableContentView>(R.id.reloadable_content_view).setCallback(ReloadCallbackImpl(this))
  }

  override fun onViewStateRestored(bundle: Bundle?) {
    super.onViewStateRestored(bundle)
    if (bundle != null) {
      // Runs after onViewCreated and hands back the index stored under currentPositionKey in
      // onSaveInstanceState.
      presenter.setCurrentPosition(bundle.getInt(currentPositionKey))
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // The current page is held by the presenter, so the fragment asks it for the index to save.
    outState.putInt(currentPositionKey, presenter.getCurrentPosition())
  }

  override fun onStart() {
    super.onStart()
    // Reports this screen to analytics under the name "Single" each time the fragment starts.
    analytics.trackScreen(requireActivity(), "Single")
  }

  override fun onResume() {
    super.onResume()
    // The ?. skips the title change when the activity has no view with the id toolbar.
    requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title = getString(R.string.fragment_default_title)
    // onPause destroyed the loader (and emptied the adapter); back in the foreground it starts again.
    presenter.startLoader()
  }

  override fun onPause() {
    super.onPause()
    // Counterpart of the startLoader call in onResume.
    presenter.destroyLoader()
  }


  override fun onDestroy() {
    // Detached before super.onDestroy, which ends the link made by attachView in onCreate.
    presenter.detachView()
    super.onDestroy()
  }

  override fun onDestroyView() {
    // The banner goes with its view, which is already gone by onDestroy.
    val bannerView = view?.findViewById<BannerView>(R.id.banner_view)
    bannerView?.destroy()
    super.onDestroyView()
  }

  /** View Implementation  */
  override fun showFavorite(favorite: Boolean) {
    socialbarView.setFavorite(favorite)
  }

  override fun showEmpty(empty: Boolean) {
    // Exactly one of the content layout and the reload view is visible after each call.
    if (empty) {
      contentLayout.visibility = View.GONE
      reloadableContentView.visibility = View.VISIBLE
    } else {
      contentLayout.visibility = View.VISIBLE
      reloadableContentView.visibility = View.GONE
    }
  }

  override fun showError() {
    // The Snackbar is anchored to the coordinator layout, and its retry action goes through
    // RetryClickListener, which calls presenter.toggleLike().
    Snackbar.make(rootLayout, getString(R.string.snackbar_error_not_loaded), Snackbar.LENGTH_LONG)
            .setAction(getString(R.string.snackbar_error_retry), RetryClickListener(this))
            .show()
  }

  override fun showLiked(liked: Boolean) {
    // The button's selected state marks the current quote as liked.
    actionThumbUp.isSelected = liked
  }

  override fun scrollToPage(position: Int, smooth: Boolean) {
    viewPager.setCurrentItem(position, smooth)
  }

  override fun showPosition(current: Int, total: Int) {
    // Fills the page_indicator string resource with both numbers as its two format arguments, e.g.
    // current 3 and total 10.
    pageIndicator.text = getString(R.string.page_indicator, current, total)
  }

  companion object {
    /**
     * Bundle key under which the pager position is saved and restored.
     */
    private val currentPositionKey = "saved_current_position"

    fun newInstance(): DetailFragment {
      return DetailFragment()
    }
  }
}
