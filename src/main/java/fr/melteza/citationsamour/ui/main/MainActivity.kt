/*
 * Hosts the app's single fragment container and drives navigation between its screens from a side
 * drawer. onCreate injects dependencies and starts a remote config fetch, whose completion
 * RemoteConfigListener handles. It then wires the drawer toggle, registers BackStackListener and
 * places the first screen. Drawer selections go through showFragment, which swaps the container
 * content, pushes a back stack entry and shows an interstitial; a few entries open a store page or
 * dialogs instead.
 */
package fr.melteza.citationsamour.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.app.Fragment
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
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
import fr.melteza.citationsamour.service.TopicSubscriptionManager
import fr.melteza.citationsamour.ui.base.BaseActivity
import fr.melteza.citationsamour.ui.custom_view.RecommendDialogFragment
import fr.melteza.citationsamour.ui.custom_view.UpdateReminder
import fr.melteza.citationsamour.util.AnalyticsTracker
import fr.melteza.citationsamour.util.AppRateDialog
import fr.melteza.citationsamour.util.FacebookShareHelper
import fr.melteza.citationsamour.util.InterstitialManager
import javax.inject.Inject

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {
	/**
	 * Intent extra keys read in onCreate on a launch from a notification: the deeplink extra names
	 * the fragment class to open first, and the type extra is reported to analytics.
	 */
	companion object {
		val deeplinkExtraKey = "extra:deeplink"
		val notificationTypeExtraKey = "extra:notification_type"
	}

	@Inject
	lateinit var facebookShare: FacebookShareHelper
	@Inject
	lateinit var adManager: InterstitialManager
	@Inject
	lateinit var topicRegistration: TopicSubscriptionManager
	@Inject
	lateinit var updateReminder: UpdateReminder
	@Inject
	lateinit var analytics: AnalyticsTracker

	/**
	 * Internal so that RemoteConfigListener can activate and read it; the tag below is used for
	 * its log lines.
	 */
	internal val remoteConfig = FirebaseRemoteConfig.getInstance()
	private lateinit var drawerLayout: DrawerLayout
	private lateinit var drawerToggle: ActionBarDrawerToggle
	internal lateinit var navigationView: NavigationView
	internal val tag = "MainActivity"

	private fun setupRemoteConfig() {
		val configSettings = FirebaseRemoteConfigSettings.Builder()
				.setDeveloperModeEnabled(false)
				.build()
		remoteConfig.setConfigSettings(configSettings)
		remoteConfig.setDefaults(R.xml.remote_config_defaults)
		// cache expiration in seconds, 0 skips the cache
		val cacheExpiration = if (remoteConfig.info.configSettings.isDeveloperModeEnabled()) 0L else 3600L

		remoteConfig.fetch(cacheExpiration).addOnCompleteListener(RemoteConfigListener(this))
	}

	fun showImagesFeed() {
		showFragment(ImagesFeedFragment.newInstance())
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		facebookShare.onActivityResult(requestCode, resultCode, data)
	}

	override fun onBackPressed() {
		when {
	        // An open drawer is closed first, so back never leaves the screen while the drawer
	        // covers it.
	        drawerLayout.isDrawerOpen(Gravity.START) -> drawerLayout.closeDrawer(Gravity.START)
	        fragmentManager.backStackEntryCount != 0 -> fragmentManager.popBackStack()
			else -> super.onBackPressed()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Runs before the rest because the completion handler of setupRemoteConfig reads the
		// injected topicRegistration and updateReminder fields.
		appComponent.injectMainActivity(this)
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_main)
		val toolbar = findViewById<Toolbar>(R.id.toolbar)
		setSupportActionBar(toolbar)

		setupRemoteConfig()

		drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
		drawerToggle = ActionBarDrawerToggle(
				this,
				drawerLayout,
				toolbar,
				R.string.navigation_drawer_open,
				R.string.navigation_drawer_close)
		drawerLayout.addDrawerListener(drawerToggle)
		drawerToggle.syncState()
		navigationView = findViewById<NavigationView>(R.id.nav_view)
		navigationView.setNavigationItemSelectedListener(this)

		val backStackListener = BackStackListener(this)
		// Registered only after navigationView is assigned, since the listener sets its checked
		// item on every back stack change.
		supportFragmentManager.addOnBackStackChangedListener(backStackListener)

		// Handle Launch from notification
		if (savedInstanceState == null) {
			// Only on a fresh start: after recreation the fragment manager restores the container
			// contents itself, and a replace here would discard them.
			val deeplink = intent?.getStringExtra(deeplinkExtraKey)
			intent?.getStringExtra(notificationTypeExtraKey)?.let { type ->
				analytics.trackNotificationOpened(type)
			}
			val fragmentTransaction = supportFragmentManager.beginTransaction()
			val detailFrag = DetailFragment.newInstance()
			// The first screen is placed without addToBackStack. No deeplink opens the detail
			// screen. A deeplink equal to the image-of-the-day class name opens that screen and
			// checks its drawer item directly, since no back stack change occurs. Any other value
			// replaces nothing, so the commit is empty.
			if (deeplink == null)
				fragmentTransaction.replace(R.id.container, detailFrag, detailFrag::class.java.name)
			else if (deeplink == ImageOfTheDayFragment::class.java.name) {
				fragmentTransaction.replace(R.id.container, ImageOfTheDayFragment.newInstance(), ImageOfTheDayFragment::class.java.name)
				navigationView.setCheckedItem(R.id.nav_image_day)
			}
			fragmentTransaction.commit()
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		drawerLayout.removeDrawerListener(drawerToggle)
	}

	override fun onResume() {
		super.onResume()
		updateReminder.showForcedUpdate()
	}

	override fun onNavigationItemSelected(item: MenuItem): Boolean {
		// Handle navigation view item clicks here.
		val id = item.itemId

		when (id) {
			R.id.nav_home -> showFragment(HomeFragment.newInstance())
			R.id.nav_quote_detail -> showFragment(DetailFragment.newInstance())
			R.id.nav_popular -> showFragment(PopularParentFragment.newInstance())
			R.id.nav_favorite -> showFragment(FavoriteFragment.newInstance())
			R.id.nav_random -> showFragment(RandomQuoteFragment.newInstance())
			R.id.nav_submit_quote -> showFragment(SubmitQuoteFragment.newInstance())
			R.id.nav_image_day -> showFragment(ImageOfTheDayFragment.newInstance())
			R.id.nav_all_image -> showFragment(ImagesFeedFragment.newInstance())
			R.id.nav_proverbial -> {
				try {
					// The market: scheme needs a store app; with none, startActivity throws
					// ActivityNotFoundException and the https URL is tried instead. The referrer
					// is URL-encoded:
					// utm_source=fr.melteza.citationsamour&utm_campaign=android_nav_drawer.
					val marketIntent = Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id="
									+ "fr.proverbial&referrer="
									+ "utm_source%3Dfr.melteza.citationsamour%26utm_campaign%3Dandroid_nav_drawer"))
					startActivity(marketIntent)
				} catch (ex: android.content.ActivityNotFoundException) {
					val marketIntent = Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id="
									+ "fr.proverbial&referrer="
									+ "utm_source%3Dfr.melteza.citationsamour%26utm_campaign%3Dandroid_nav_drawer"))
					startActivity(marketIntent)
				}
			}
			R.id.nav_recommend -> RecommendDialogFragment.newInstance().show(supportFragmentManager, "Recommend dialog")
			R.id.nav_rate -> AppRateDialog(this, analytics).show()
			R.id.nav_settings -> showFragment(SettingsFragment.newInstance())
		}

		// The drawer closes after every selection, including the store link and the dialogs, and
		// returning true marks the item as selected.
		drawerLayout.closeDrawer(Gravity.START)
		return true
	}

	/**
	 * Does nothing when the requested type is already in the container, so reselecting the current
	 * entry neither stacks a duplicate nor shows an ad. Otherwise a fragment the manager still
	 * holds under the class-name tag is passed to replace instead of the new instance. The class
	 * name serves as both tag and back stack name, so home, favorites, home again hands over the
	 * HomeFragment from the first visit.
	 */
	private fun showFragment(fragment: Fragment) {
		val currFragment = supportFragmentManager.findFragmentById(R.id.container)
		if (fragment::class.java.name != currFragment?.javaClass?.name) {
			adManager.showInterstitial()
			val transaction = supportFragmentManager.beginTransaction()
			val cachedFragment = supportFragmentManager.findFragmentByTag(fragment::class.java.name)
			transaction.replace(R.id.container, cachedFragment ?: fragment, fragment::class.java.name)
			transaction.addToBackStack(fragment::class.java.name)
			transaction.commit()
		}
	}
}
