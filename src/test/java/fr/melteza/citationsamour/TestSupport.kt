package fr.melteza.citationsamour

import android.os.Looper
import android.support.design.widget.NavigationView
import fr.melteza.citationsamour.ui.main.MainActivity
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import quoteserver.QuoteServer
import java.time.Duration

/** Starts the quote server stand-in on loopback and points the app's QuoteService at it. */
fun startQuoteServer(): QuoteServer {
    val server = QuoteServer()
    server.start()
    System.setProperty("citationsamour.endpoint", server.baseUrl)
    return server
}

/**
 * Runs the main looper, its clock going forward, until [done] holds: the app's requests answer on
 * background threads and Picasso delivers with a delay.
 */
fun waitUntil(what: String, seconds: Int = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out waiting for $what")
}

/** Picks a drawer entry the way a tap does: onNavigationItemSelected with the drawer menu's item. */
fun MainActivity.openDrawerItem(id: Int) {
    onNavigationItemSelected(findViewById<NavigationView>(R.id.nav_view).menu.findItem(id))
}
