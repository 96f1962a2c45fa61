/*
 * Robolectric tests of the image-of-the-day screen, its sharing, the paged images feed and the
 * image detail activity. Each test gets a local server that can be told to fail, and a fresh
 * MainActivity, opened either normally or with a deep-link extra that names ImageOfTheDayFragment.
 * Expected values are read from the server's JSON directly and compared with what the screens
 * show. settle gives one second of looper time and wall time for answers that must leave the
 * screen unchanged. assertSharesPng checks any share: a SEND intent that streams the share.png
 * written to the cache dir through the FileProvider.
 */
package fr.melteza.citationsamour

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.content.FileProvider
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import fr.melteza.citationsamour.imageofday.ImageOfTheDayFragment
import fr.melteza.citationsamour.imagesfeed.ImagesFeedFragment
import fr.melteza.citationsamour.ui.image_feed_detail.ImageDetailActivity
import fr.melteza.citationsamour.ui.main.MainActivity
import org.json.JSONArray
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

/** Issue 7: image of the day, sharing it, the images feed and the image detail, on the quote server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ImageScreensTest {
    /**
     * Created per test instance, so each test method starts with its own server, and stop closes
     * it afterwards.
     */
    private val server = startQuoteServer()

    /** FileProvider keeps its paths per authority in a static map: drop the previous test's cache dir. */
    @Before fun freshFileProviderPaths() =
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    @After fun stop() = server.stop()

    /**
     * Fetches the raw body of a server route, independently of the app.
     */
    private fun json(path: String) = URL(server.baseUrl + path).readText()

    private fun openMain(deeplink: Boolean = false): MainActivity {
        // The extra holds the fragment's class name, and it makes MainActivity open that screen
        // first.
        val intent = Intent().apply { if (deeplink) putExtra(MainActivity.deeplinkExtraKey, ImageOfTheDayFragment::class.java.name) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Reified so that the "is F" check tests the real fragment class at run time. It waits until
     * the container holds F, then returns it.
     */
    private inline fun <reified F : Fragment> MainActivity.shown(): F {
        waitUntil(F::class.java.simpleName) { supportFragmentManager.findFragmentById(R.id.container) is F }
        return supportFragmentManager.findFragmentById(R.id.container) as F
    }

    /** Lets a second of looper time and wall time pass, for answers that must not change the screen. */
    private fun settle() = repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)); Thread.sleep(25) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** dd/MM/yyyy of a "yyyy-MM-dd HH:mm:ss" server date. */
    private fun shownDate(date: String) = date.substring(0, 10).split("-").reversed().joinToString("/")

    /** The share intent streams the picture written to the cache, through the app's FileProvider. */
    private fun assertSharesPng(started: Intent) {
        // The generic button wraps the SEND intent in a chooser, while targeted buttons send it
        // directly, so both shapes are accepted.
        val send = if (started.action == Intent.ACTION_CHOOSER) started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else started
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://fr.melteza.citationsamour.file_provider/shared_images/share.png", uri.toString())
        // The file must exist with content, not just be named in the URI.
        assertTrue(File(RuntimeEnvironment.getApplication().cacheDir, "share.png").length() > 0)
    }

    private fun loadedImageOfTheDay(deeplink: Boolean): Pair<MainActivity, View> {
        val activity = openMain(deeplink)
        // Without the deep link, the screen is opened from the drawer.
        if (!deeplink) activity.openDrawerItem(R.id.nav_image_day)
        val view = activity.shown<ImageOfTheDayFragment>().view!!
        // The content layout and the social bar are visible only once the image of the day has
        // loaded.
        waitUntil("the image of the day") { view.shown(R.id.content_layout) && view.shown(R.id.socialbar) }
        return activity to view
    }

    @Test fun imageOfTheDayFromTheNotificationShowsTheServedImage() {
        val (activity, view) = loadedImageOfTheDay(deeplink = true)
        val served = JSONObject(json("image/day"))
        val next = served.getString("next_publication")
        assertEquals(served.getString("quote"), view.text(R.id.quote_textview))
        assertEquals(served.getString("author"), view.text(R.id.author_textview))
        // substring(11, 16) keeps the HH:mm part of the "yyyy-MM-dd HH:mm:ss" server date.
        assertEquals(activity.getString(R.string.fragment_image_next_pub, shownDate(next), next.substring(11, 16)),
                view.text(R.id.next_publication))
        // A BitmapDrawable shows that the picture itself has arrived, not only the texts.
        assertTrue(view.findViewById<ImageView>(R.id.quote_image).drawable is BitmapDrawable)
        assertTrue(view.shown(R.id.next_publication) && !view.shown(R.id.reloadable_content_view))
    }

    @Test fun refreshWaitsForTheNextPublicationThenFetchesAnew() {
        val (activity, view) = loadedImageOfTheDay(deeplink = false)
        val served = view.text(R.id.quote_textview)
        shadowOf(activity).clickMenuItem(R.id.action_refresh)
        // Right after loading, the next publication is still ahead, so refresh only shows a
        // waiting toast.
        assertEquals(activity.getString(R.string.toast_wait_refresh), ShadowToast.getTextOfLatestToast())
        // A stale image of the day whose next publication has passed (or is missing, or unreadable)
        val presenter = activity.shown<ImageOfTheDayFragment>().presenter
        // A passed date, a missing date and an unreadable date must each allow a real fetch.
        for (next in listOf("2000-01-01 08:00:00", null, "soon")) {
            val stale = presenter.imageOfTheDay!!.copy(quote = "stale", next_publication = next)
            presenter.imageOfTheDay = stale
            // Both the presenter's copy and the cached copy are made stale, so the fresh quote can
            // only come from the server.
            presenter.dataManager.dataCache.imageOfTheDay = stale
            // Reset so that the toast count below reflects this refresh alone.
            ShadowToast.reset()
            shadowOf(activity).clickMenuItem(R.id.action_refresh)
            waitUntil("a fresh image of the day") { view.shown(R.id.content_layout) && view.text(R.id.quote_textview) == served }
            assertEquals(0, ShadowToast.shownToastCount())
            assertEquals(served, presenter.dataManager.dataCache.imageOfTheDay!!.quote)
        }
        // A failed refresh shows the reload view; once the server is back, one tap shows the image again
        presenter.imageOfTheDay = presenter.imageOfTheDay!!.copy(next_publication = null)
        server.setFailing(true)
        shadowOf(activity).clickMenuItem(R.id.action_refresh)
        settle()
        assertTrue(view.shown(R.id.reloadable_content_view) && !view.shown(R.id.content_layout))
        server.setFailing(false)
        // A tap on the reload view fetches again and brings the content back.
        view.findViewById<View>(R.id.reloadable_content_view).performClick()
        waitUntil("the image after a failed refresh") { view.shown(R.id.content_layout) && view.text(R.id.quote_textview) == served }
        assertFalse(view.shown(R.id.reloadable_content_view))
    }

    @Test fun imageOfTheDayShowsTheReloadViewWhileTheServerFails() {
        // The server fails from the first request, so the screen never gets content.
        server.setFailing(true)
        val activity = openMain()
        activity.openDrawerItem(R.id.nav_image_day)
        val view = activity.shown<ImageOfTheDayFragment>().view!!
        settle()
        assertTrue(view.shown(R.id.reloadable_content_view) && !view.shown(R.id.content_layout))
        server.setFailing(false)
        view.findViewById<View>(R.id.reloadable_content_view).performClick()
        waitUntil("the image after a reload") { view.shown(R.id.content_layout) && view.text(R.id.quote_textview).isNotEmpty() }
        assertFalse(view.shown(R.id.reloadable_content_view))
    }

    @Test fun sharesTheImageOfTheDayToEachTarget() {
        val activity = openMain(deeplink = true)
        val view = activity.shown<ImageOfTheDayFragment>().view!!
        // A tap before the picture has arrived gives an error toast and starts nothing.
        view.findViewById<View>(R.id.action_other).performClick()
        assertEquals(activity.getString(R.string.share_image_error_loading), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        waitUntil("the image of the day") { view.shown(R.id.socialbar) }
        // The generic button sets no package, and each of the other buttons targets its app's
        // package. Every one shares the same PNG.
        for ((button, target) in listOf(R.id.action_other to null, R.id.action_whatsapp to "com.whatsapp",
                R.id.action_twitter to "com.twitter.android", R.id.action_instagram to "com.instagram.android")) {
            view.findViewById<View>(button).performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(target, started.`package`)
            assertSharesPng(started)
        }
    }

    @Test fun moreImagesOpensTheImagesFeed() {
        val (activity, view) = loadedImageOfTheDay(deeplink = true)
        view.findViewById<View>(R.id.more_images).performClick()
        val feed = activity.shown<ImagesFeedFragment>()
        // The feed only needs at least one item to show that it opened and loaded.
        waitUntil("the feed's images") { feed.adapter.itemCount > 0 }
    }

    private fun openFeed(): Pair<MainActivity, ImagesFeedFragment> {
        val activity = openMain()
        activity.openDrawerItem(R.id.nav_all_image)
        return activity to activity.shown()
    }

    private fun ids(images: JSONArray) = (0 until images.length()).map { images.getJSONObject(it).getLong("id") }

    @Test fun imagesFeedPagesOlderImagesOnceEachUntilAnEmptyPage() {
        val (_, feed) = openFeed()
        val list = feed.view!!.findViewById<RecyclerView>(R.id.recycler_view)
        // Rows must be laid out, as well as counted by the adapter, before scrolling can work.
        waitUntil("the latest images") { feed.adapter.itemCount > 0 && list.childCount > 0 }
        val cache = feed.presenter.dataManager.dataCache
        val latest = ids(JSONArray(json("image/all")))
        // The first page, from "image/all", fills the cache in server order.
        assertEquals(latest, cache.images.map { it.id })
        // Every scroll step near the end asks for the next page; only one request may go out.
        while (list.canScrollVertically(1)) list.scrollBy(0, 40)
        // The next page is the one "before" the last id of the first page.
        val older = ids(JSONArray(json("image/before/${latest.last()}")))
        waitUntil("the older page") { feed.adapter.itemCount > latest.size }
        // settle leaves time for a second request. The exact list below has no repeated ids, so
        // only one page request went out.
        settle()
        assertEquals(latest + older, cache.images.map { it.id })
        assertEquals(cache.images.size, feed.adapter.itemCount)
        // The oldest page was reached: an empty page stops paging.
        assertEquals(0, JSONArray(json("image/before/${older.last()}")).length())
        while (list.canScrollVertically(1)) list.scrollBy(0, 40)
        settle()
        assertEquals(latest + older, cache.images.map { it.id })
        val loading = feed.presenter.javaClass.getDeclaredField("loading").apply { isAccessible = true }
        // The presenter's private "loading" flag stays set after the empty page, so no further
        // request is made.
        assertTrue("paging stopped", loading.getBoolean(feed.presenter))
    }

    @Test fun imagesFeedShowsTheReloadViewWhenTheFirstLoadFails() {
        server.setFailing(true)
        // The first load fails, so the feed stays empty and shows its reload view.
        val (_, feed) = openFeed()
        val reload = feed.view!!.findViewById<View>(R.id.reloadable_content_view)
        settle()
        assertEquals(0, feed.adapter.itemCount)
        assertEquals(View.VISIBLE, reload.visibility)
        server.setFailing(false)
        // Once the server answers again, one tap fills the feed and hides the reload view.
        reload.performClick()
        waitUntil("the images after a reload") { feed.adapter.itemCount > 0 }
        assertEquals(View.GONE, reload.visibility)
    }

    @Test fun tappingAFeedImageOpensItsDetailWithAShareBar() {
        val (activity, feed) = openFeed()
        val list = feed.view!!.findViewById<RecyclerView>(R.id.recycler_view)
        // Waiting for the row's bitmap ensures that the image URL is in Picasso's memory cache
        // before it is invalidated below.
        waitUntil("the first row's picture") { list.getChildAt(0)?.findViewById<ImageView>(R.id.image_view)?.drawable is BitmapDrawable }
        val served = JSONArray(json("image/all")).getJSONObject(0)
        list.getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // The row's click starts ImageDetailActivity, and its intent is reused to build that
        // activity directly.
        assertEquals(ImageDetailActivity::class.java.name, intent.component!!.className)
        // Drop the row's copy from Picasso's memory, so the detail opens before its picture arrives.
        Picasso.with(activity).invalidate(served.getString("image"))
        val detail = Robolectric.buildActivity(ImageDetailActivity::class.java, intent).setup().get()
        val root = detail.window.decorView
        // The title carries the served date as dd/MM/yyyy.
        assertEquals(detail.getString(R.string.activity_detail_image_title, shownDate(served.getString("date"))),
                detail.supportActionBar!!.title)
        assertEquals(served.getString("quote"), root.text(R.id.quote))
        assertEquals(served.getString("author"), root.text(R.id.author))
        // Before the picture arrives the share bar refuses; once it has, the PNG is shared.
        root.findViewById<View>(R.id.action_other).performClick()
        // The share bar refuses while the picture is still missing, then shares the PNG once it
        // has loaded.
        assertEquals(detail.getString(R.string.share_image_error_loading), ShadowToast.getTextOfLatestToast())
        val image = root.findViewById<ImageView>(R.id.quote_image)
        waitUntil("the detail image") { image.drawable is BitmapDrawable }
        root.findViewById<View>(R.id.action_other).performClick()
        assertSharesPng(shadowOf(detail).nextStartedActivity)
    }
}
