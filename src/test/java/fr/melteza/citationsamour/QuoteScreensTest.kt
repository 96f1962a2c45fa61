/*
 * Covers the screens MainActivity reaches from its drawer: the random quote, favourites, the
 * popular tabs and the quote submission form. open() launches the activity and waits until the
 * pager has stored its first 20 quotes, which the random screen draws from, and only then switches
 * screens. Tests drive views and poll the screen or the server with waitUntil. Expected texts come
 * from the server's JSON. The server's failing switch and its submissions list let tests check
 * both the error paths and what was actually sent.
 */
package fr.melteza.citationsamour

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import fr.melteza.citationsamour.data.local.AppContentProvider
import fr.melteza.citationsamour.feature.favorite.FavoriteFragment
import fr.melteza.citationsamour.popular.PopularFragment
import fr.melteza.citationsamour.ui.main.MainActivity
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** Issue 6, jobs 5-8: random quote, favourites, popular tabs and quote submission, reached through the drawer. */
@RunWith(RobolectricTestRunner::class)
class QuoteScreensTest {
    /**
     * A new server for each test instance, which stop() releases after each test.
     */
    private val server = startQuoteServer()
    private lateinit var activity: MainActivity

    @After fun stop() = server.stop()

    /** Starts on the pager, its first page of quotes stored, then opens the drawer entry. */
    private fun open(item: Int) {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the stored quotes") { activity.findViewById<TextView>(R.id.page_indicator)?.text == "1 / 20" }
        activity.openDrawerItem(item)
    }

    private fun served(path: String) = JSONArray(URL(server.baseUrl + path).readText())
    private fun texts(json: JSONArray) = (0 until json.length()).map { json.getJSONObject(it).getString("text") }
    private fun view(id: Int) = activity.findViewById<View>(id)
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    /**
     * Lists only the attached children, because RecyclerView.childCount counts views on screen,
     * not adapter items. The root parameter lets the popular tests read the list inside one tab's
     * view rather than the whole window.
     */
    private fun rows(root: View = activity.window.decorView) =
            root.findViewById<RecyclerView>(R.id.recycler_view).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
    private fun rowTexts(root: View = activity.window.decorView) = rows(root).map { it.findViewById<TextView>(R.id.quote).text.toString() }

    @Test fun randomShowsAStoredQuoteAndANewOneOnTheButton() {
        open(R.id.nav_random)
        val stored = texts(served("quotes"))
        // The random quote must be one of the stored ones.
        waitUntil("a random quote") { text(R.id.quote_textview) in stored }
        assertEquals(View.VISIBLE, view(R.id.random_button).visibility)
        val seen = mutableSetOf(text(R.id.quote_textview))
        // Clicks inside the poll until a second distinct text appears, because a random pick can
        // repeat.
        waitUntil("another quote") { view(R.id.random_button).performClick(); seen.add(text(R.id.quote_textview)); seen.size > 1 }
        assertTrue(stored.containsAll(seen))
    }

    @Test fun randomFavouriteToggleReachesTheFavouritesList() {
        open(R.id.nav_random)
        waitUntil("a random quote") { view(R.id.random_button).visibility == View.VISIBLE }
        val quote = text(R.id.quote_textview)
        // Counts the rows behind the favourites URI, that is, the stored favourites.
        fun favourites() = activity.contentResolver.query(AppContentProvider.favoriteUri, null, null, null, null)!!.use { it.count }
        val favourite = view(R.id.action_favorite)
        // Checked without polling, so each toggle has reached the provider by the time
        // performClick returns.
        favourite.performClick()
        assertTrue(favourite.isSelected)
        assertEquals(1, favourites())
        favourite.performClick()
        assertFalse(favourite.isSelected)
        assertEquals(0, favourites())
        // Left favourited so that the favourites list shows it.
        favourite.performClick()
        activity.openDrawerItem(R.id.nav_favorite)
        waitUntil("the quote among favourites") { rowTexts() == listOf(quote) }
    }

    @Test fun randomOffersTheReloadViewWhileTheDatabaseIsEmpty() {
        // With the server failing, the pager stores nothing, so the database stays empty.
        server.setFailing(true)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openDrawerItem(R.id.nav_random)
        // No visible change marks the end of the empty read, so the test waits one second.
        val settled = System.currentTimeMillis() + 1000
        waitUntil("the empty database read") { System.currentTimeMillis() > settled }
        // Only the reload view shows, while the social bar and the random button stay hidden.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE),
                listOf(R.id.reloadable_content_view, R.id.socialbar, R.id.random_button).map { view(it).visibility })
        server.setFailing(false)
        // Reload fetches from the now working server, then shows a quote and hides the reload
        // view.
        view(R.id.reloadable_content_view).performClick()
        waitUntil("a quote after reloading") { view(R.id.random_button).visibility == View.VISIBLE }
        assertTrue(text(R.id.quote_textview) in texts(served("quotes")))
        assertEquals(View.GONE, view(R.id.reloadable_content_view).visibility)
    }

    @Test fun favouritesListsStoredFavouritesWithUndoableRemovalAndTheEmptyView() {
        open(R.id.nav_favorite)
        // No favourites yet, because stored quotes start unfavourited.
        waitUntil("the empty view") { view(R.id.empty_view)?.visibility == View.VISIBLE }
        val latest = served("quotes")
        // Two quotes become favourites (the provider's toggle) while the list is open.
        for (i in 0..1) activity.contentResolver.update(Uri.parse("${AppContentProvider.favoriteUri}/${latest.getJSONObject(i).getLong("id")}"), null, null, null)
        // The first two served quotes, in the order the list must show them.
        val both = texts(latest).take(2)
        waitUntil("two favourites, newest first") { rowTexts() == both && view(R.id.empty_view).visibility == View.GONE }
        // Rows that go with a null cursor, or with an invalidated one, are all reported removed.
        val favourites = activity.supportFragmentManager.findFragmentById(R.id.container) as FavoriteFragment
        // Collects the itemCount of every removal the adapter reports.
        val removed = mutableListOf<Int>()
        favourites.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed += itemCount }
        })
        // Kept so the adapter's own cursor can be restored afterwards.
        val loaded = favourites.adapter.cursor
        // A second cursor that the test owns.
        val own = activity.contentResolver.query(AppContentProvider.favoriteUri, null, null, null, null)!!
        favourites.swapCursor(null)
        favourites.swapCursor(own)
        // Closing the swapped-in cursor invalidates it, which reports its 2 rows removed. With the
        // null swap before it, that gives [2, 2].
        own.close()
        assertEquals(listOf(2, 2), removed)
        // Puts the loaded cursor back so the list works for the rest of the test.
        favourites.swapCursor(loaded)
        // Unfavouriting the top row removes it and shows the removal snackbar.
        rows()[0].findViewById<View>(R.id.action_favorite).performClick()
        waitUntil("the removal and its snackbar") {
            rowTexts() == both.drop(1) && activity.findViewById<TextView>(R.id.snackbar_text)?.text == activity.getString(R.string.snackbar_remove_favorite)
        }
        // Undo puts the quote back in its place.
        view(R.id.snackbar_action).performClick()
        waitUntil("the favourite back") { rowTexts() == both }
        // Unfavourites every remaining row.
        rows().forEach { it.findViewById<View>(R.id.action_favorite).performClick() }
        waitUntil("the empty view again") { rowTexts().isEmpty() && view(R.id.empty_view).visibility == View.VISIBLE }
    }

    /**
     * The popular screen is the only top-level fragment, and its tabs live in its child fragment
     * manager.
     */
    private fun popularParent() = activity.supportFragmentManager.fragments.single()
    /**
     * Keeps only the tab whose boundary argument matches and which currently has a view.
     */
    private fun popularTab(boundary: String) = popularParent().childFragmentManager.fragments.filterIsInstance<PopularFragment>()
            .singleOrNull { it.arguments!!.getString(PopularFragment.extraKey) == boundary && it.view != null }

    @Test fun popularHasOneTabPerPeriodEachLoadingItsBoundary() {
        open(R.id.nav_popular)
        waitUntil("the first tab") { popularTab("day") != null }
        val pager = popularParent().view!!.findViewById<ViewPager>(R.id.view_pager)
        val titles = activity.resources.getStringArray(R.array.popular_pager_tabs).toList()
        // The tab titles follow the popular_pager_tabs array in order.
        assertEquals(titles, (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })
        // The parallel key array gives each tab's boundary, used both as its argument and in the
        // quotes/popular path.
        activity.resources.getStringArray(R.array.popular_pager_tabs_key).forEachIndexed { i, boundary ->
            pager.currentItem = i
            val expected = texts(served("quotes/popular/$boundary"))
            waitUntil("the $boundary tab") { popularTab(boundary)?.adapter?.quotes?.map { it.text } == expected }
        }
    }

    @Test fun popularRefreshesOnPullAndLikesUpdateTheCountOrToastAnError() {
        open(R.id.nav_popular)
        // Waits until the day tab has rows, so a like button exists.
        waitUntil("the day tab") { popularTab("day")?.view?.let { rows(it).isNotEmpty() } == true }
        val day = popularTab("day")!!.view!!
        // These lambdas look the tab up again on each call, so they see the rows bound after a
        // refresh or a like.
        val shown = { popularTab("day")!!.adapter.quotes.map { it.text } }
        val likeButton = { rows(day)[0].findViewById<Button>(R.id.like_button) }
        // Another reader likes the newest quote; a pull brings it into the list.
        val newest = served("quotes").getJSONObject(0)
        (URL(server.baseUrl + "like/" + newest.getLong("id")).openConnection() as HttpURLConnection).run {
            // A like posted straight to the server under another UUID, leaving the app's own state
            // untouched.
            doOutput = true
            outputStream.write("uuid=another-reader".toByteArray())
            assertEquals(200, responseCode)
        }
        val expected = texts(served("quotes/popular/day"))
        // Before the pull, the tab still shows the old list.
        assertNotEquals(expected, shown())
        val swipe = day.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // Drags from y 10 to y 900, well past the trigger distance, then releases, all at x 100.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f)) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100f, y, 0))
        }
        // Robolectric draws no frames: the spinner's settle animation is ended as its last frame would end it,
        // which makes the refresh call.
        val spinner = (0 until swipe.childCount).map(swipe::getChildAt).single { it.animation != null }
        // onAnimationEnd is not public on View, so it is called by reflection.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        waitUntil("the refreshed list") { shown() == expected && !swipe.isRefreshing }
        // The count shown before the test's own likes.
        val count = likeButton().text.toString().toInt()
        likeButton().performClick()
        // A like raises the shown count by one and selects the button; unliking restores both.
        waitUntil("liked") { likeButton().text.toString() == "${count + 1}" && likeButton().isSelected }
        likeButton().performClick()
        waitUntil("unliked") { likeButton().text.toString() == "$count" && !likeButton().isSelected }
        server.setFailing(true)
        likeButton().performClick()
        waitUntil("the error toast") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.toast_error_not_loaded) }
        // A failed like leaves the count and the selection as they were.
        assertEquals("$count", likeButton().text.toString())
        assertFalse(likeButton().isSelected)
    }

    private fun submit(pseudo: String, quote: String) {
        activity.findViewById<EditText>(R.id.pseudo).setText(pseudo)
        activity.findViewById<EditText>(R.id.quote).setText(quote)
        // performIdentifierAction returns false when no item handles the id, so this fails if the
        // submit item is missing.
        assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.submit, 0))
    }

    private fun openSubmit() {
        open(R.id.nav_submit_quote)
        // Polls for the toolbar's submit item as the sign that the form is in place.
        waitUntil("the submit form") { activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.submit) != null }
    }

    @Test fun validQuoteReachesTheServerAndClearsTheQuote() {
        openSubmit()
        // The pseudo has surrounding spaces, and the server must receive it trimmed.
        submit("  Alice  ", "Tu es mon plus beau poème.")
        waitUntil("the success toast") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.toast_success) }
        val sent = server.submissions.single()
        assertEquals(listOf("Alice", "Tu es mon plus beau poème."), listOf(sent.author, sent.quote))
        // After success the quote field is cleared, while the pseudo field keeps its untrimmed
        // text.
        assertEquals(listOf("", "  Alice  "), listOf(text(R.id.quote), text(R.id.pseudo)))
        // Left before the reply: the reply reaches no gone screen, where it would crash the app.
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Records any exception thrown on this thread while the reply arrives after the screen is
        // left.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        submit("Alice", "Encore un poème.")
        // Leaves the form before the reply comes back.
        activity.onBackPressed()
        // Nothing visible changes, so the test waits one second for the reply.
        val settled = System.currentTimeMillis() + 1000
        waitUntil("the reply") { System.currentTimeMillis() > settled }
        // Restores the previous handler before asserting, so a failure does not leave it
        // installed.
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test fun invalidFieldsShowTheirErrorsAndSendNothing() {
        openSubmit()
        val fields = listOf(R.id.pseudo, R.id.quote).map { activity.findViewById<EditText>(it) }
        fun errors(pseudo: String, quote: String): List<String?> {
            // Errors are cleared first, so each call reports only what this submit set.
            fields.forEach { it.error = null }
            submit(pseudo, quote)
            return fields.map { it.error?.toString() }
        }
        val pseudoError = activity.getString(R.string.error_invalid_pseudo)
        val quoteError = activity.getString(R.string.error_invalid_quote)
        assertEquals(listOf(pseudoError, quoteError), errors("", ""))
        // A 20-character pseudo is rejected while 19 characters pass, and a quote of only spaces
        // counts as empty.
        assertEquals(listOf(pseudoError, null), errors("a".repeat(20), "Une citation"))
        assertEquals(listOf(null, quoteError), errors("a".repeat(19), "   "))
        // The valid pseudo was kept: the form shows it when opened again.
        activity.onBackPressed()
        activity.openDrawerItem(R.id.nav_submit_quote)
        // The 19-character pseudo from the last attempt is shown again.
        waitUntil("the kept pseudo") { activity.findViewById<EditText>(R.id.pseudo)?.text.toString() == "a".repeat(19) }
        // None of the invalid attempts reached the server.
        assertTrue(server.submissions.isEmpty())
    }

    @Test fun ratePromptFollowsSuccessUntilRatedAndFailureToasts() {
        openSubmit()
        val prompt = { view(R.id.rate_view_layout).visibility }
        val success = activity.getString(R.string.toast_success)
        fun submitAndWait(quote: String, toast: String) {
            // Resets the toast record so the wait sees this submit's toast, not an earlier one.
            ShadowToast.reset()
            submit("Alice", quote)
            // The submit item stays disabled while the request is in flight.
            assertFalse(activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.submit).isEnabled)
            waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == toast }
        }
        submitAndWait("Première", success)
        // The rate prompt appears after a successful submit.
        assertEquals(View.VISIBLE, prompt())
        // Closing hides the prompt, yet the next success shows it again.
        view(R.id.action_close).performClick()
        assertEquals(View.GONE, prompt())
        submitAndWait("Deuxième", success)
        assertEquals(View.VISIBLE, prompt())
        // Rating opens the store page and hides the prompt; the third success then leaves it
        // hidden.
        view(R.id.action_rate).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "market://details?id=fr.melteza.citationsamour"), listOf(store.action, store.dataString))
        assertEquals(View.GONE, prompt())
        submitAndWait("Troisième", success)
        assertEquals(View.GONE, prompt())
        server.setFailing(true)
        // A failed submit shows the error toast and keeps both fields filled.
        submitAndWait("Quatrième", activity.getString(R.string.toast_error_submit))
        assertEquals(listOf("Alice", "Quatrième"), listOf(text(R.id.pseudo), text(R.id.quote)))
        // The submit item is enabled again after the failure.
        assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.submit).isEnabled)
        // Only the three successful submissions were recorded.
        assertEquals(3, server.submissions.size)
    }
}
