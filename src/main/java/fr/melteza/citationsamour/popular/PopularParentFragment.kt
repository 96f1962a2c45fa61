/*
 * Hosts the popular-quotes pager and an ad banner. onCreate injects the analytics tracker and
 * builds the pager adapter, and onCreateView wires up the pager and tracks the first tab.
 * onViewCreated loads the banner, and onDestroyView destroys it while the view still exists.
 */
package fr.melteza.citationsamour.popular

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.adincube.sdk.BannerView
import fr.melteza.citationsamour.R
import fr.melteza.citationsamour.ViewIds
import fr.melteza.citationsamour.ui.base.BaseFragment
import fr.melteza.citationsamour.util.AnalyticsTracker
import javax.inject.Inject

class PopularParentFragment : BaseFragment() {

    @Inject lateinit var analytics : AnalyticsTracker
    
    private lateinit var pagerAdapter: PopularPagerAdapter
    private lateinit var viewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.injectPopularParentFragment(this)
        val context = requireContext()
        // Using the child fragment manager ties the tab fragments to this fragment's lifecycle
        // rather than the activity's.
        pagerAdapter = PopularPagerAdapter(context, childFragmentManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_popular_parent, container, false)

        viewPager = rootView.findViewById(R.id.view_pager)
        viewPager.setAdapter(pagerAdapter)
        
        val keys = resources.getStringArray(R.array.popular_pager_tabs_key)
        // The first tab is tracked by hand because the page-change listener only reports later
        // selections, not the initial page.
        analytics.trackScreen(requireActivity(), "Popular " + keys[0])
        viewPager.addOnPageChangeListener(PopularPageChangeListener(this, keys))
        return rootView
    }

    override fun onResume() {
        super.onResume()
        val toolbar = requireActivity().findViewById<Toolbar>(ViewIds.toolbar)
        // The safe call leaves the title unchanged when the hosting activity has no toolbar with
        // that id.
        toolbar?.title = getString(R.string.fragment_popular_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bannerView = view.findViewById<BannerView>(ViewIds.banner_view)
        com.adincube.sdk.AdinCube.Banner.load(bannerView)
    }

    override fun onDestroyView() {
        // The banner goes with its view, which is already gone by onDestroy.
        val adView = view?.findViewById<BannerView>(ViewIds.banner_view)
        // The banner is destroyed only when the view still exists and contains it.
        if (adView != null) {
            adView.destroy()
        }
        super.onDestroyView()
    }

    companion object {

        fun newInstance(): PopularParentFragment
            = PopularParentFragment()
    }
}
