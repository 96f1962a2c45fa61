/*
 * Tests MainActivity's start screen, a pager of the latest quotes, against a local quote server
 * from startQuoteServer. start() registers fake installed packages, launches the activity and
 * waits until the indicator reads "1 / 20", so every test begins with the first 20 quotes in
 * place. Each test then clicks buttons and polls with waitUntil. Expected texts and ids come
 * straight from the server's JSON, and likes are checked both on the server and in the like column
 * that AppContentProvider exposes.
 */
package fr.melteza.citationsamour

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import fr.melteza.citationsamour.data.local.AppContentProvider
import fr.melteza.citationsamour.ui.main.MainActivity
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** Issue 6, jobs 1-4: the latest-quotes pager (start screen) on quotes served by the stand-in. */
@RunWith(RobolectricTestRunner::class)
class QuotePagerTest {
    /**
     * A new server for each test instance, which stop() releases after each test.
     */
    private val server = startQuoteServer()
    /**
     * Set by start(), which every test calls before using it.
     */
    private lateinit var activity: MainActivity

    @After fun stop() = server.stop()

    private fun start(vararg installed: String) {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Registers each package with the shadow package manager before launch, so the social
        // bar's install checks find it.
        installed.forEach { pm.installPackage(PackageInfo().apply { packageName = it }) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first page loads asynchronously; "1 / 20" means its 20 quotes are in the pager.
        waitUntil("the first page") { indicator() == "1 / 20" }
    }

    /**
     * Reads the JSON array the server returns for the path, independently of the app.
     */
    private fun served(path: String) = JSONArray(URL(server.baseUrl + path).readText())
    private fun indicator() = activity.findViewById<TextView>(R.id.page_indicator).text.toString()
    private fun view(id: Int) = activity.findViewById<View>(id)

    private fun shownQuote(): String {
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        // instantiateItem hands back the fragment already made for the current position, so this
        // reads the visible page.
        val page = pager.adapter!!.instantiateItem(pager, pager.currentItem) as Fragment
        return page.view!!.findViewById<TextView>(R.id.quote_textview).text.toString()
    }

    /**
     * Scans every stored row for the id and returns its like value, and error() fails the test if
     * the quote was never stored. use closes the cursor on every exit, including the early return.
     */
    private fun likeColumn(id: Long): Int = activity.contentResolver.query(AppContentProvider.allUri, null, null, null, null)!!.use {
        while (it.moveToNext()) if (it.getLong(it.getColumnIndex("id")) == id) return it.getInt(it.getColumnIndex("like"))
        error("quote $id not stored")
    }

    @Test fun pagesThroughServedQuotesWrappingAtBothEndsAndLoadsOlderOnes() {
        start()
        // The first page shows the newest served quote.
        assertEquals(served("quotes").getJSONObject(0).getString("text"), shownQuote())
        view(R.id.next).performClick()
        // Within 20 pages of the end: the page of older quotes joins the pager.
        waitUntil("older quotes") { indicator() == "2 / 30" }
        view(R.id.previous).performClick()
        assertEquals("1 / 30", indicator())
        // Previous on page 1 wraps round to the last page.
        view(R.id.previous).performClick()
        assertEquals("30 / 30", indicator())
        // The batch of older quotes appended to the pager. Its last entry is the oldest quote.
        val older = served("quotes/before/11")
        waitUntil("the oldest quote") { shownQuote() == older.getJSONObject(older.length() - 1).getString("text") }
        // Next on the last page wraps back to page 1.
        view(R.id.next).performClick()
        assertEquals("1 / 30", indicator())
    }

    @Test fun thumbFollowsTheServerAndTheLikeColumn() {
        start()
        val id = served("quotes").getJSONObject(0).getLong("id")
        // Liked on the server means the quote's id appears in the all-time popular list.
        fun likedOnServer() = served("quotes/popular/all").let { all -> (0 until all.length()).any { all.getJSONObject(it).getLong("id") == id } }
        val thumb = view(R.id.action_thumb_up)
        thumb.performClick()
        // The button's selected state and the stored like value change together; the server is
        // checked once both have.
        waitUntil("liked") { thumb.isSelected && likeColumn(id) == 1 }
        assertTrue(likedOnServer())
        thumb.performClick()
        waitUntil("unliked") { !thumb.isSelected && likeColumn(id) == 0 }
        assertFalse(likedOnServer())
    }

    @Test fun failedLikeShowsTheErrorSnackbarWhoseRetrySendsAgain() {
        start()
        val id = served("quotes").getJSONObject(0).getLong("id")
        // With the server failing, the like request fails.
        server.setFailing(true)
        val thumb = view(R.id.action_thumb_up)
        thumb.performClick()
        val error = activity.getString(R.string.snackbar_error_not_loaded)
        waitUntil("the error snackbar") { activity.findViewById<TextView>(R.id.snackbar_text)?.text == error }
        // A failed like leaves both the button and the stored row unliked.
        assertFalse(thumb.isSelected)
        assertEquals(0, likeColumn(id))
        server.setFailing(false)
        // The snackbar's retry action sends the like again, this time to a working server.
        view(R.id.snackbar_action).performClick()
        waitUntil("liked on retry") { thumb.isSelected && likeColumn(id) == 1 }
    }

    @Test fun favouriteToggleAddsToAndRemovesFromTheFavouritesList() {
        start()
        val quote = shownQuote()
        fun favourites(): List<String> {
            val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.quote).text.toString() }
        }
        view(R.id.action_favorite).performClick()
        assertTrue(view(R.id.action_favorite).isSelected)
        // The favourites list must show exactly the one quote just favourited.
        activity.openDrawerItem(R.id.nav_favorite)
        waitUntil("the quote among favourites") { favourites() == listOf(quote) }
        activity.onBackPressed()
        // After going back, the pager's favourite button still shows the quote as favourited.
        waitUntil("the pager again") { view(R.id.action_favorite)?.isSelected == true }
        view(R.id.action_favorite).performClick()
        assertFalse(view(R.id.action_favorite).isSelected)
        activity.openDrawerItem(R.id.nav_favorite)
        // The empty view appears once the list has no rows.
        waitUntil("no favourites left") { view(R.id.empty_view)?.visibility == View.VISIBLE && favourites().isEmpty() }
    }

    @Test fun sharesToEachTargetOfTheSocialBar() {
        // All three packages are installed so that each target button is visible.
        start("com.facebook.katana", "com.twitter.android", "com.whatsapp")
        val quote = shownQuote()
        // Most targets share this text built from share_content. The twitter button below sends
        // its own hashtag form.
        val shareText = activity.getString(R.string.share_content, quote)
        fun share(button: Int): Intent? {
            view(button).performClick()
            return shadowOf(activity).nextStartedActivity
        }
        share(R.id.action_twitter)!!.let {
            assertEquals(listOf(Intent.ACTION_SEND, "com.twitter.android", "$quote #citation #amour"),
                    listOf(it.action, it.`package`, it.getStringExtra(Intent.EXTRA_TEXT)))
        }
        share(R.id.action_whatsapp)!!.let {
            assertEquals(listOf(Intent.ACTION_SEND, "com.whatsapp", shareText),
                    listOf(it.action, it.`package`, it.getStringExtra(Intent.EXTRA_TEXT)))
        }
        // The generic button wraps the send intent in a chooser.
        share(R.id.action_other)!!.let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            assertEquals(shareText, it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        }
        // INTERNET is granted at install on a device; Robolectric grants it only when asked.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.INTERNET)
        // Facebook: the quote goes to the clipboard and the feed dialog shares the remote config link.
        val facebook = share(R.id.action_facebook)!!
        // The feed dialog runs as FacebookActivity, with its arguments inside the protocol bundle.
        assertEquals("com.facebook.FacebookActivity", facebook.component!!.className)
        val params = facebook.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS")!!.getBundle("params")!!
        assertEquals("https://play.google.com/store/apps/details?id=fr.melteza.citationsamour", params.getString("link"))
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // The quote text goes to the clipboard rather than into the dialog parameters.
        assertEquals(quote, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test fun socialBarShowsOnlyTheInstalledApps() {
        // Instagram stays hidden too: the pager's bar does not enable it.
        start("com.whatsapp", "com.instagram.android")
        // Read in the order facebook, twitter, whatsapp, instagram, so the only true entry is the
        // installed whatsapp button.
        val shown = listOf(R.id.action_facebook, R.id.action_twitter, R.id.action_whatsapp, R.id.action_instagram)
                .map { view(it).visibility == View.VISIBLE }
        assertEquals(listOf(false, false, true, false), shown)
    }
}
