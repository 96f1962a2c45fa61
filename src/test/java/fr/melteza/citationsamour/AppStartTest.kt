/*
 * Starts MainActivity under Robolectric against a local quote server and checks that the first
 * pager page shows the first quote the server lists. The server starts with each test instance and
 * is stopped after each test.
 */
package fr.melteza.citationsamour

import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.widget.TextView
import fr.melteza.citationsamour.ui.main.MainActivity
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URL

/** The app starts (AppImpl, MainActivity, the latest-quotes pager) on quotes served by the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val server = startQuoteServer()

    @After fun stop() = server.stop()

    @Test fun startsOnTheQuotePagerWithServedQuotes() {
        assertTrue(RuntimeEnvironment.getApplication() is AppImpl)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val indicator = activity.findViewById<TextView>(R.id.page_indicator)
        waitUntil("the first page") { indicator.text.isNotEmpty() }
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        val page = pager.getChildAt(pager.currentItem)
        val quote = page.findViewById<TextView>(R.id.quote_textview).text.toString()
        val author = page.findViewById<TextView>(R.id.author_textview).text.toString()
        val title = activity.findViewById<Toolbar>(R.id.toolbar).title
        // Printed for inspection only; no assertion is made on the toolbar title.
        println("Toolbar: $title\nQuote: $quote\nAuthor: $author\nPage: ${indicator.text}")
        // The expected values come from the same server the app reads, fetched here over HTTP. The
        // test passes only if the shown page matches element 0 of that JSON array.
        val newest = JSONArray(URL(server.baseUrl + "quotes").readText()).getJSONObject(0)
        assertEquals(newest.getString("text"), quote)
        assertEquals(newest.getString("author"), author)
    }
}
