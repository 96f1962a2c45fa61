/*
 * Reports a screen view to analytics each time a pager tab is selected, naming it from the tab key
 * at that position. For example, selecting the second tab sends "Popular " plus tabKeys[1].
 */
package fr.melteza.citationsamour.popular

import android.support.v4.view.ViewPager

class PopularPageChangeListener(private val parent: PopularParentFragment, private val tabKeys: Array<String>) : ViewPager.OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        val activity = parent.requireActivity()
        parent.analytics.trackScreen(activity, "Popular " + tabKeys[position])
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // nothing
    }

    override fun onPageScrollStateChanged(state: Int) {
        // nothing
    }
}
