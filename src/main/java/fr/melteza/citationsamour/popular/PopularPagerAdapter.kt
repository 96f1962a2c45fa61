/*
 * Supplies the popular-quote tabs. The count and titles come from one string array, and each
 * page's fragment is built from the key at the same index of a second array.
 */
package fr.melteza.citationsamour.popular

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import fr.melteza.citationsamour.R

class PopularPagerAdapter(private val context: Context, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return context.resources.getStringArray(R.array.popular_pager_tabs).size
    }

    override fun getItem(position: Int): Fragment {
        // This array must be at least as long as the title array, because getCount is based on the
        // titles.
        val keys = context.resources.getStringArray(R.array.popular_pager_tabs_key)
        return PopularFragment.newInstance(keys[position])
    }

    override fun getPageTitle(position: Int): CharSequence {
        return context.resources.getStringArray(R.array.popular_pager_tabs)[position]
    }
}
