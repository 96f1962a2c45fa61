package fr.melteza.citationsamour

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import quoteserver.QuoteServer

/** Starts the quote server stand-in on loopback and points the app's QuoteService at it. */
fun startQuoteServer(): QuoteServer {
    val server = QuoteServer()
    server.start()
    System.setProperty("citationsamour.endpoint", server.baseUrl)
    return server
}

/**
 * Android creates the manifest's content providers when the process starts; Robolectric, the host
 * here, creates one on first use. The Facebook SDK initialises itself in its provider.
 */
fun startFacebookProvider() {
    RuntimeEnvironment.getApplication().contentResolver
        .acquireContentProviderClient("fr.melteza.citationsamour.FacebookInitProvider")!!.close()
}

/** Runs the main looper until [done] holds: the app's requests answer on background threads. */
fun waitUntil(what: String, seconds: Int = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out waiting for $what")
}
