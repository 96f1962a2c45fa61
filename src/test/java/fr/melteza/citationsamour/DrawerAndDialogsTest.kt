/*
 * Robolectric tests that drive MainActivity through its navigation drawer while a local quote
 * server answers its requests. The helpers launch the activity and wait until the pager's page
 * indicator has text. They also run drawer items as if tapped and then idle the main looper, read
 * the fragment in the container and the checked menu item, and pop the data of the next started
 * activity. The tests cover screen switching with the back stack and banner release, the store
 * link, the rate dialog, the rating card, the recommend dialog, the update reminder and the
 * settings. Some tests write preference keys such as "app_first_open" or "ratemngr_last_showed"
 * before acting, because the rating card reads them when it decides whether to show.
 */
package fr.melteza.citationsamour

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.preference.PreferenceManager
import android.support.v7.app.AlertDialog
import android.support.v7.preference.TwoStatePreference
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import com.adincube.sdk.BannerView
import com.facebook.share.widget.AppInviteDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.nineoldandroids.animation.ValueAnimator
import fr.melteza.citationsamour.detail.DetailFragment
import fr.melteza.citationsamour.feature.favorite.FavoriteFragment
import fr.melteza.citationsamour.imageofday.ImageOfTheDayFragment
import fr.melteza.citationsamour.imagesfeed.ImagesFeedFragment
import fr.melteza.citationsamour.popular.PopularParentFragment
import fr.melteza.citationsamour.quote.submit.SubmitQuoteFragment
import fr.melteza.citationsamour.random.RandomQuoteFragment
import fr.melteza.citationsamour.settings.SettingsFragment
import fr.melteza.citationsamour.ui.custom_view.RateView
import fr.melteza.citationsamour.ui.home.HomeFragment
import fr.melteza.citationsamour.ui.main.MainActivity
import fr.melteza.citationsamour.util.AppRateDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Issue 9: the drawer, its dialogs, the rating card, the update reminder and the settings. */
@RunWith(RobolectricTestRunner::class)
class DrawerAndDialogsTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server, which
     * stop closes after the test.
     */
    private val server = startQuoteServer()
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * This is the URI expected whenever an answer leads to the store listing.
     */
    private val store = "market://details?id=fr.melteza.citationsamour"

    @After fun stop() = server.stop()

    // A shown rating card's endless shake outlives a test in nineoldandroids' per-thread lists, whose
    // next frame message the reset looper dropped: new animations would wait on it for ever.
    @Before fun noAnimationLeft() = ValueAnimator.clearAllAnimations()

    /**
     * Returns the controller rather than the activity, so that tests can pause and resume it.
     */
    private fun launch(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil("the pager") { controller.get().findViewById<TextView>(R.id.page_indicator)?.text?.isNotEmpty() == true }
        return controller
    }
    private fun start() = launch().get()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * performIdentifierAction with flags 0 runs the item as a tap would. The idle that follows
     * lets the resulting fragment transaction complete before the caller inspects the screen.
     */
    private fun MainActivity.tap(id: Int) = navigationView.menu.performIdentifierAction(id, 0).also { idle() }
    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.container)
    private fun MainActivity.checked() = navigationView.checkedItem!!.itemId
    /**
     * nextStartedActivity removes the record it returns, so each call yields the next start, or
     * null once none is left.
     */
    private fun MainActivity.opened() = shadowOf(this).nextStartedActivity?.dataString
    /**
     * The cast fails the test if the latest dialog is not an appcompat AlertDialog.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * For example, daysAgo(4) is the current time minus 345,600,000 ms.
     */
    private fun daysAgo(days: Long) = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)
    /**
     * Registers an activity named "Viewer" in the package "app.<scheme>" with a VIEW filter in the
     * DEFAULT category for that scheme. Once activity checking is on, only intents with a
     * registered scheme resolve.
     */
    private fun handles(scheme: String) = ComponentName("app.$scheme", "Viewer").also {
        shadowOf(app.packageManager).addActivityIfNotPresent(it)
        shadowOf(app.packageManager).addIntentFilterForActivity(it,
                IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme) })
    }

    @Test fun drawerOpensEachScreenOnceAndBackFollowsWithTheCheckedItem() {
        val activity = start()
        // linkedMapOf keeps insertion order, so the taps follow this list and the two back presses
        // return to its last entries.
        val screens = linkedMapOf(R.id.nav_home to HomeFragment::class, R.id.nav_popular to PopularParentFragment::class,
                R.id.nav_favorite to FavoriteFragment::class, R.id.nav_random to RandomQuoteFragment::class,
                R.id.nav_submit_quote to SubmitQuoteFragment::class, R.id.nav_image_day to ImageOfTheDayFragment::class,
                R.id.nav_all_image to ImagesFeedFragment::class, R.id.nav_settings to SettingsFragment::class,
                R.id.nav_quote_detail to DetailFragment::class)
        // The banner of the pager, popular, random and images feed screens is freed when the screen leaves.
        val freesItsBanner = setOf(DetailFragment::class, PopularParentFragment::class, RandomQuoteFragment::class, ImagesFeedFragment::class)
        // BannerView's private "destroyed" flag is read by reflection to see whether a banner was
        // released.
        val freed = BannerView::class.java.getDeclaredField("destroyed").apply { isAccessible = true }
        // The starting pager screen has a banner, which the first tap must release.
        var banner = activity.screen()!!.view!!.findViewById<BannerView>(R.id.banner_view)
        for ((id, screen) in screens) {
            activity.tap(id)
            // After each tap, the banner of the screen just left, if any, must be destroyed.
            banner?.let { assertTrue(freed.getBoolean(it)) }
            banner = if (screen in freesItsBanner) activity.screen()!!.view!!.findViewById(R.id.banner_view) else null
            assertTrue(screen.isInstance(activity.screen()))
            assertEquals(id, activity.checked())
        }
        // Tapping the item already shown, the detail screen, must not add a back-stack entry.
        val depth = activity.supportFragmentManager.backStackEntryCount
        activity.tap(R.id.nav_quote_detail)
        assertEquals(depth, activity.supportFragmentManager.backStackEntryCount)

        // Each back press returns to the previous screen, and the checked drawer item follows it.
        activity.onBackPressed()
        idle()
        assertTrue(activity.screen() is SettingsFragment)
        assertEquals(R.id.nav_settings, activity.checked())
        activity.onBackPressed()
        idle()
        assertTrue(activity.screen() is ImagesFeedFragment)
        assertEquals(R.id.nav_all_image, activity.checked())

        // The stand-in never has an ad ready; a shown ad stores its time, which the capping reads.
        val before = System.currentTimeMillis()
        // The stored "last_interstitial" time must be at or after the time taken just before the
        // call.
        activity.adManager.onAdShown()
        assertTrue(prefs.getLong("last_interstitial", 0) >= before)
    }

    @Test fun proverbialOpensItsStorePageInTheStoreAppElseOnTheWeb() {
        val activity = start()
        val page = "details?id=fr.proverbial&referrer=utm_source%3Dfr.melteza.citationsamour%26utm_campaign%3Dandroid_nav_drawer"
        // With activity checking on, starting an intent that no activity resolves fails instead of
        // being recorded.
        shadowOf(app).checkActivities(true)
        handles("https")
        activity.tap(R.id.nav_proverbial)
        // While only https is handled, the store page opens on the web. Once the market scheme
        // resolves too, the same path and query open in the store app.
        assertEquals("https://play.google.com/store/apps/$page", activity.opened())
        handles("market")
        activity.tap(R.id.nav_proverbial)
        assertEquals("market://$page", activity.opened())
    }

    @Test fun rateDialogAsksFeedbackUnderFourStarsAndOpensTheStoreFromFour() {
        val activity = start()
        activity.tap(R.id.nav_rate)
        val rate = ShadowDialog.getLatestDialog()
        assertTrue(rate is AppRateDialog && rate.isShowing)
        // Setting the rating from code is enough for the dialog to react. 3.5 stars, below four,
        // closes the dialog and opens a feedback alert.
        rate.findViewById<RatingBar>(R.id.ratingBar).rating = 3.5f
        assertFalse(rate.isShowing)
        // The positive answer starts a SENDTO email with a fixed subject.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:contact@example.com", mail.dataString)
        assertEquals("Feedback - Citations amour", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        activity.tap(R.id.nav_rate)
        // Exactly 4 stars leads to the store listing rather than to feedback.
        ShadowDialog.getLatestDialog().findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(store, activity.opened())
    }

    /**
     * Reads the card's current step text, which changes as the user answers.
     */
    private fun RateView.text() = findViewById<TextView>(R.id.rateview_text).text.toString()
    private fun RateView.answer(yes: Boolean) =
            findViewById<Button>(if (yes) R.id.rateview_btn_positive else R.id.rateview_btn_negative).performClick()

    @Test fun ratingCardShowsForAnOldInstallAfterEnoughActionsAndYesRatesInTheStore() {
        // An install dated 4 days ago passes the install-age rule, so only the count of actions
        // still holds the card back.
        prefs.edit().putLong("app_first_open", daysAgo(4)).commit()
        val activity = start()
        val card = activity.findViewById<RateView>(R.id.rate_view)
        val favorite = activity.findViewById<View>(R.id.socialbar).findViewById<View>(R.id.action_favorite)
        // After four favourite taps the card stays hidden, and the fifth tap shows it.
        repeat(4) { favorite.performClick() }
        assertEquals(View.GONE, card.visibility)
        favorite.performClick()
        assertEquals(View.VISIBLE, card.visibility)
        // "Yes" moves the card to its store step, and a second "yes" opens the store, hides the
        // card and stores "ratemngr_rate_feedback_done".
        card.answer(yes = true)
        waitUntil("the store step") { card.text() == app.getString(R.string.rate_view_step3_text) }
        card.answer(yes = true)
        assertEquals(store, activity.opened())
        assertEquals(View.GONE, card.visibility)
        assertTrue(prefs.getBoolean("ratemngr_rate_feedback_done", false))
        // The dismissed card's shake ends with its round (4 s delay, 1 s shake) and starts no other.
        val looper = shadowOf(Looper.getMainLooper())
        // 6 s covers one 4 s delay plus the 1 s shake. After that, 60 checks 100 ms apart must
        // each find no running animation, so no new round started in those 6 s.
        looper.idleFor(Duration.ofSeconds(6))
        assertTrue((1..60).all { looper.idleFor(Duration.ofMillis(100)); ValueAnimator.getCurrentAnimationsCount() == 0 })
    }

    @Test fun ratingCardWaitsForInstallAgeAndReminderAndNoLeadsToFeedbackOnce() {
        val activity = start()
        // A fresh launch stores the first-open time just now, less than 5 minutes ago, so the
        // install is too young for the card.
        assertTrue(System.currentTimeMillis() - prefs.getLong("app_first_open", 0) < TimeUnit.MINUTES.toMillis(5))
        val card = activity.findViewById<RateView>(R.id.rate_view)
        val favorite = activity.findViewById<View>(R.id.socialbar).findViewById<View>(R.id.action_favorite)
        // Six actions are not enough while the install is young. Backdating the first open by 4
        // days lets the very next action show the card.
        repeat(6) { favorite.performClick() }
        assertEquals(View.GONE, card.visibility)
        prefs.edit().putLong("app_first_open", daysAgo(4)).commit()
        favorite.performClick()
        assertEquals(View.VISIBLE, card.visibility)

        // "No", then "no thanks": the card comes back only after the reminder delay.
        card.answer(yes = false)
        waitUntil("the feedback step") { card.text() == app.getString(R.string.rate_view_step2_text) }
        // The second "no" is on the feedback step, and it hides the card. A further action shows
        // nothing while the reminder delay runs.
        card.answer(yes = false)
        assertEquals(View.GONE, card.visibility)
        favorite.performClick()
        assertEquals(View.GONE, card.visibility)

        // The image of the day checks the same rules when it opens.
        prefs.edit().putLong("ratemngr_last_showed", daysAgo(8)).commit()
        activity.tap(R.id.nav_image_day)
        val dayCard = activity.screen()!!.view!!.findViewById<RateView>(R.id.rate_view)
        assertEquals(View.VISIBLE, dayCard.visibility)
        dayCard.answer(yes = false)
        waitUntil("the feedback step") { dayCard.text() == app.getString(R.string.rate_view_step2_text) }
        // "No" followed by "yes" opens the feedback email.
        dayCard.answer(yes = true)
        assertEquals("mailto:contact@example.com", activity.opened())
        assertEquals(View.GONE, dayCard.visibility)

        // Answered: never again, whatever the reminder.
        prefs.edit().putLong("ratemngr_last_showed", daysAgo(30)).commit()
        // Going to Home and back recreates the image-of-the-day screen, so the card is decided
        // afresh; once an answer is stored it stays hidden.
        activity.tap(R.id.nav_home)
        activity.tap(R.id.nav_image_day)
        assertEquals(View.GONE, activity.screen()!!.view!!.findViewById<RateView>(R.id.rate_view).visibility)
    }

    @Test fun recommendDialogOffersItsThreeOptionsAndEachStartsItsInvite() {
        val activity = start()
        // Opens the dialog from the drawer, checks that its list matches the recommend_option
        // array item for item, then picks the option and confirms it.
        fun choose(option: Int) {
            activity.tap(R.id.nav_recommend)
            val dialog = latestAlert()
            val items = dialog.listView.adapter
            assertEquals(app.resources.getStringArray(R.array.recommend_option).toList(), List(items.count) { items.getItem(it).toString() })
            dialog.listView.performItemClick(null, option, option.toLong())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        // The third option wraps a plain SEND of the recommend text in a chooser.
        choose(2)
        // Every start is recorded with its request code, in order.
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        val share = chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(app.getString(R.string.recommend_text), share.getStringExtra(Intent.EXTRA_TEXT))

        choose(1)
        val google = shadowOf(activity).nextStartedActivityForResult
        // The second option starts the app-invite intent with request code 5600 and the invitation
        // title.
        assertEquals(5600, google.requestCode)
        assertEquals(app.getString(R.string.invitation_title), google.intent.getCharSequenceExtra("com.google.android.gms.appinvite.TITLE"))

        // The real Facebook SDK decides whether its invite dialog can show here.
        choose(0)
        // An activity must be started exactly when the SDK says that its dialog can show.
        assertEquals(AppInviteDialog.canShow(), shadowOf(activity).nextStartedActivityForResult != null)
    }

    @Test fun forcedUpdateReminderCannotBeDismissedReturnsOnResumeAndOpensTheStore() {
        val controller = launch()
        val activity = controller.get()
        // A forced config with version code 16028 must produce a dialog that the user cannot
        // cancel.
        activity.updateReminder.parseConfig("""{"enabled":true,"versionCode":"16028","force_update":true,"message":"Corrections"}""")
        activity.updateReminder.showUpdateIfAvailable()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        // The configured message is appended to the fixed text after a blank line.
        assertTrue(shadowOf(dialog).message.endsWith("\n\nCorrections"))
        // A forced update hides the negative button, so the user can only accept.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(store, activity.opened())
        assertFalse(dialog.isShowing)
        // After the positive button opened the store and closed the dialog, a pause and resume
        // shows the dialog again.
        controller.pause().resume()
        assertTrue(dialog.isShowing)
    }

    @Test fun updateReminderIgnoresMalformedOrOldConfigsAndAPlainOneCanBeDeclined() {
        val controller = launch()
        val reminder = controller.get().updateReminder
        // In order: malformed JSON, a version code that is not a number, version code 16027, and a
        // disabled config. None of them may show a dialog, while 16028 in the test above and 16100
        // below do.
        for (config in listOf("{enabled:", """{"enabled":true,"versionCode":"new","force_update":false,"message":""}""",
                """{"enabled":true,"versionCode":"16027","force_update":false,"message":""}""",
                """{"enabled":false,"versionCode":"16100","force_update":false,"message":""}""")) {
            reminder.parseConfig(config)
            reminder.showUpdateIfAvailable()
            // The config is the failure message, so a failing case names itself.
            assertNull(config, ShadowAlertDialog.getLatestAlertDialog())
        }
        reminder.parseConfig("""{"enabled":true,"versionCode":"16100","force_update":false,"message":""}""")
        reminder.showUpdateIfAvailable()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // A config without force_update gives a cancelable dialog, and its negative button
        // declines it.
        assertTrue(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
        controller.pause().resume()
        // Once declined, the dialog stays closed after a resume, and the store is never opened.
        assertFalse(dialog.isShowing)
        assertNull(controller.get().opened())
    }

    @Test fun settingsSwitchesFollowTheirTopicsAndItsLinksOpenTheirTargets() {
        val activity = start()
        activity.tap(R.id.nav_settings)
        val settings = activity.screen() as SettingsFragment
        // Read as a lambda, so that each call sees the current set of topics.
        val topics = { FirebaseMessaging.getInstance().subscribedTopics }
        val quotes = settings.findPreference("push_notification_enabled") as TwoStatePreference
        val images = settings.findPreference("image_push_notification_enabled") as TwoStatePreference
        // At first only "message" and "new_image" are subscribed. Switching quote notifications on
        // adds "new_quote" and stores true under its key.
        assertEquals(setOf("message", "new_image"), topics())
        quotes.performClick()
        assertEquals(setOf("message", "new_image", "new_quote"), topics())
        assertTrue(prefs.getBoolean("push_notification_enabled", false))
        // Turning both switches off leaves only "message" and stores false under both keys.
        images.performClick()
        quotes.performClick()
        assertEquals(setOf("message"), topics())
        assertFalse(prefs.getBoolean("image_push_notification_enabled", true))
        assertFalse(prefs.getBoolean("push_notification_enabled", true))

        // The contact entry starts an email whose subject is the app name.
        settings.findPreference("preference_contact").performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals("mailto:contact@example.com", mail.dataString)
        assertEquals("Citations amour", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        settings.findPreference("preference_other_apps").performClick()
        assertEquals(app.getString(R.string.other_app_link), activity.opened())
        settings.findPreference("preference_privacy_policy").performClick()
        assertEquals(app.getString(R.string.privacy_policy_url), activity.opened())

        // With no app for them, the email and the privacy page are given up without a crash.
        shadowOf(app).checkActivities(true)
        settings.findPreference("preference_contact").performClick()
        settings.findPreference("preference_privacy_policy").performClick()
        assertNull(activity.opened())
    }
}
