/*
 * Keeps the navigation drawer's checked item in step with the fragment shown in the main
 * container. The activity registers one instance on its support fragment manager. After every back
 * stack push or pop, it looks up the current container fragment and checks the drawer entry that
 * opens that fragment type.
 */
package fr.melteza.citationsamour.ui.main

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import fr.melteza.citationsamour.R
import fr.melteza.citationsamour.feature.favorite.FavoriteFragment
import fr.melteza.citationsamour.imageofday.ImageOfTheDayFragment
import fr.melteza.citationsamour.imagesfeed.ImagesFeedFragment
import fr.melteza.citationsamour.ui.home.HomeFragment
import fr.melteza.citationsamour.popular.PopularParentFragment
import fr.melteza.citationsamour.random.RandomQuoteFragment
import fr.melteza.citationsamour.settings.SettingsFragment
import fr.melteza.citationsamour.detail.DetailFragment
import fr.melteza.citationsamour.quote.submit.SubmitQuoteFragment

internal class BackStackListener(private val activity: MainActivity) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        val fragment: Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)
        // A null fragment, or one of a type not listed, matches no branch and leaves the previous
        // check in place. For example, popping back from settings to a home screen re-checks
        // nav_home.
        when (fragment) {
            is HomeFragment -> activity.navigationView.setCheckedItem(R.id.nav_home)
            is DetailFragment -> activity.navigationView.setCheckedItem(R.id.nav_quote_detail)
            is PopularParentFragment -> activity.navigationView.setCheckedItem(R.id.nav_popular)
            is FavoriteFragment -> activity.navigationView.setCheckedItem(R.id.nav_favorite)
            is RandomQuoteFragment -> activity.navigationView.setCheckedItem(R.id.nav_random)
            is SubmitQuoteFragment -> activity.navigationView.setCheckedItem(R.id.nav_submit_quote)
            is SettingsFragment -> activity.navigationView.setCheckedItem(R.id.nav_settings)
            is ImageOfTheDayFragment -> activity.navigationView.setCheckedItem(R.id.nav_image_day)
            is ImagesFeedFragment -> activity.navigationView.setCheckedItem(R.id.nav_all_image)
        }
    }
}
