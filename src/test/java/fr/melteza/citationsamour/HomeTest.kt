/*
 * One Robolectric test opens Home from the drawer and checks it against two sources: the stored
 * quotes counted through QuoteDbHelper, and the quotes the local server serves on its "quotes"
 * route. It first waits for the pager to load, then for Home to list every stored quote with the
 * first served quote at the top. It then types two searches and checks the row counts and the
 * visibility of the no-result view.
 */
package fr.melteza.citationsamour

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import fr.melteza.citationsamour.data.local.QuoteDbHelper
import fr.melteza.citationsamour.ui.home.HomeFragment
import fr.melteza.citationsamour.ui.main.MainActivity
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.URL

/** Issue 8: Home, opened from the drawer, lists the stored quotes and searches them. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val server = startQuoteServer()

    @After fun stop() = server.stop()

    @Test fun homeListsTheStoredQuotesAndItsSearchNarrowsThem() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the pager's quotes") { activity.findViewById<TextView>(R.id.page_indicator).text.isNotEmpty() }
        activity.navigationView.menu.performIdentifierAction(R.id.nav_home, 0)
        waitUntil("Home") { activity.supportFragmentManager.findFragmentById(R.id.container) is HomeFragment }
        assertEquals(R.id.nav_home, activity.navigationView.checkedItem!!.itemId)

        val view = activity.supportFragmentManager.findFragmentById(R.id.container)!!.view!!
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        val noResult = view.findViewById<View>(R.id.search_no_result)
        fun firstRow() = list.getChildAt(0)?.findViewById<TextView>(R.id.quote)?.text?.toString()
        // searchQuotes(null) counts every stored quote. The count is taken after the pager has
        // loaded, so it includes the fetched page.
        val stored = QuoteDbHelper(activity).searchQuotes(null).use { it.count }
        // The quotes are read straight from the server. Its first text must be the first row, so
        // Home keeps the order in which the quotes were served.
        val served = JSONArray(URL(server.baseUrl + "quotes").readText()).let { a -> List(a.length()) { a.getJSONObject(it).getString("text") } }
        waitUntil("the stored quotes") { list.adapter!!.itemCount == stored && firstRow() == served[0] }
        assertEquals(View.GONE, noResult.visibility)

        val matching = served.filter { it.contains("amour", ignoreCase = true) }
        // There must be at least one match but fewer matches than stored quotes, or the search
        // would narrow nothing.
        assertTrue(matching.size in 1 until stored)
        view.findViewById<EditText>(R.id.search).setText("amour")
        waitUntil("the search") { list.adapter!!.itemCount == matching.size && firstRow() == matching[0] }
        assertEquals(View.GONE, noResult.visibility)

        // The list takes its adapter again and its empty view still follows it.
        list.adapter = list.adapter
        view.findViewById<EditText>(R.id.search).setText("zzzz")
        // "zzzz" matches no quote, so the list empties and the no-result view appears.
        waitUntil("no result") { list.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, noResult.visibility)
    }
}
