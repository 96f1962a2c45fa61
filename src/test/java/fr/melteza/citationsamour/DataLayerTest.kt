/*
 * Robolectric tests of the local data layer and two utilities, all against the test application's
 * context. The provider test stores three quotes through the database helper held by the provider
 * itself, reads each route back by its content URI, and counts the change notifications that reach
 * an observer on the "all" URI. The backup test attaches an AppBackupAgent by reflection and reads
 * back which preference files its "user_data" helper covers. The view test drives
 * ReloadableContentView with faked connectivity broadcasts, and the last test checks that the
 * first-open time is written only once.
 */
package fr.melteza.citationsamour

import android.app.Activity
import android.app.backup.BackupAgentHelper
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import fr.melteza.citationsamour.data.local.AppContentProvider
import fr.melteza.citationsamour.data.local.AppPreferences
import fr.melteza.citationsamour.data.local.FavoriteUpdater
import fr.melteza.citationsamour.data.local.LikeUpdater
import fr.melteza.citationsamour.data.model.Quote
import fr.melteza.citationsamour.util.AppBackupAgent
import fr.melteza.citationsamour.util.ReloadableContentView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** Issue 4: the content provider, the backup agent, ReloadableContentView and the first-open time. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * The exact id lists asserted below hold only if the test starts with no stored quotes.
     */
    private val app: Context = RuntimeEnvironment.getApplication()
    private val resolver: ContentResolver = app.contentResolver

    /**
     * Builds a provider URI from a route such as "all", "all/<filter>", "favorite",
     * "favorite/<filter>", "random" or "quote/<id>".
     */
    private fun uri(path: String) = Uri.parse("content://fr.melteza.citationsamour.provider/$path")
    /**
     * Queries with no projection, selection or sort order and collects the "id" column of every
     * row, in cursor order. generateSequence stops at the first null, which comes when moveToNext
     * returns false, and use closes the cursor. A null cursor fails the test through the !!
     * operator.
     */
    private fun ids(path: String) = resolver.query(uri(path), null, null, null, null)!!.use { c ->
        generateSequence { if (c.moveToNext()) c.getLong(c.getColumnIndex("id")) else null }.toList()
    }
    /**
     * Reads one column of the first row as a string and closes the cursor. A NULL column comes
     * back as null, which the author check of quote 3 relies on.
     */
    private fun Cursor.column(name: String) = use { moveToFirst(); getString(getColumnIndex(name)) }

    @Test fun providerAnswersItsRoutesAndNotifiesAll() {
        var changes = 0
        // Because notifyForDescendants is true, a notification on "all" or on any URI beneath it
        // is counted. The counts below show that favourite and like writes reach this observer
        // too.
        resolver.registerContentObserver(uri("all"), true, object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) { changes++ }
        })
        // Only quote 2 contains "amour" and only quote 1 contains "vivre", so each filter below
        // keeps exactly one id. Quote 3 has no author.
        val quotes = listOf(Quote("1", "Aimer, c'est vivre", "Hugo"), Quote("2", "L'amour fou", "Breton"),
                Quote("3", "Le temps passe", null))
        // In through the provider's own helper, as the repository stores a fetched page.
        val helper = resolver.acquireContentProviderClient(uri("all"))!!.use {
            (it.localContentProvider as AppContentProvider).mDatabaseHelper }
        // insertQuotes returns an RxJava observable, and toBlocking().single() waits for its one
        // value, the number of rows written. The whole batch raises a single change notification.
        assertEquals(3, helper.insertQuotes(quotes).toBlocking().single())
        assertEquals(1, changes)

        // "all" lists the rows by descending id, newest first.
        assertEquals(listOf(3L, 2L, 1L), ids("all"))
        assertEquals(listOf(2L), ids("all/amour"))
        assertEquals(emptyList<Long>(), ids("favorite"))
        val favorites = FavoriteUpdater(app)
        // refreshFavorite toggles the favourite and returns true on success, so the first call
        // adds quote 2 and the second call removes it. setFavorite(1) only adds.
        assertTrue(favorites.refreshFavorite(2))
        assertEquals(listOf(2L), ids("favorite"))
        assertTrue(favorites.refreshFavorite(2))
        assertEquals(emptyList<Long>(), ids("favorite"))
        assertTrue(favorites.setFavorite(1))
        assertEquals(listOf(1L), ids("favorite"))
        // A filter segment narrows the favourites alone.
        assertEquals(listOf(listOf(1L), emptyList()), listOf(ids("favorite/vivre"), ids("favorite/amour")))
        // 4 = one insert plus three favourite writes.
        assertEquals(4, changes)

        // "random" returns exactly one row, taken from the stored ids.
        assertTrue(ids("random").single() in 1L..3L)
        assertEquals("Le temps passe", resolver.query(uri("quote/3"), null, null, null, null)!!.column("text"))
        assertNull(resolver.query(uri("quote/3"), null, null, null, null)!!.column("author"))

        val likes = LikeUpdater(app)
        assertTrue(likes.like(3))
        assertEquals("1", resolver.query(uri("quote/3"), null, null, null, null)!!.column("like"))
        // The like raises the count of quote 3 from nothing to 1 and notifies once more.
        assertEquals(5, changes)
        // No row changed: no notification.
        assertTrue(!likes.like(99))
        assertEquals(5, changes)
        try {
            // Even with null values, an update through a quote/<id> URI must throw
            // IllegalArgumentException.
            resolver.update(uri("quote/3"), null, null, null)
            fail("update on quote/<id> must be refused")
        } catch (expected: IllegalArgumentException) {
        }
    }

    @Test fun backupAgentBacksUpTheDefaultPreferences() {
        // The manifest must name this agent, or the platform would not run it.
        assertEquals(AppBackupAgent::class.java.name, app.applicationInfo.backupAgentName)
        val agent = AppBackupAgent()
        // attach is hidden, so it is called by reflection to give the agent its base context
        // before onCreate adds its helpers.
        ReflectionHelpers.callInstanceMethod<Any>(agent, "attach",
                ReflectionHelpers.ClassParameter.from(Context::class.java, app))
        agent.onCreate()
        val dispatcher = ReflectionHelpers.callInstanceMethod<Any>(agent as BackupAgentHelper, "getDispatcher")
        // Both the dispatcher's mHelpers map and the helper's mPrefGroups field are private. The
        // test expects the key "user_data" to back up exactly one file: the default shared
        // preferences.
        val helper = ReflectionHelpers.getField<Map<String, Any>>(dispatcher, "mHelpers")["user_data"]!!
        assertEquals(listOf(PreferenceManager.getDefaultSharedPreferencesName(app)),
                ReflectionHelpers.getField<Array<String>>(helper, "mPrefGroups").toList())
    }

    @Test fun reloadableContentViewShowsOfflineAndReloadsWhenOnline() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Fakes a Wi-Fi network that is available in every state but connected only in CONNECTED.
        // It then broadcasts the connectivity change and idles the main looper, so that receivers
        // have run before the next assertion.
        fun network(state: NetworkInfo.DetailedState) {
            connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI,
                    0, true, state == NetworkInfo.DetailedState.CONNECTED))
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The device is offline before the view is built, so the view starts out showing its
        // no-connection layout.
        network(NetworkInfo.DetailedState.DISCONNECTED)
        var reloads = 0
        val view = ReloadableContentView(app)
        view.setCallback { reloads++ }
        // Putting the view in a set-up activity attaches it to a window before its state is
        // checked.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        val noConnection = view.findViewById<View>(R.id.layout_no_connection)
        val progress = view.findViewById<View>(R.id.progress_bar)
        assertEquals(View.VISIBLE, noConnection.visibility)
        assertEquals(View.GONE, progress.visibility)

        // A tap while offline shows a toast and does not call the callback.
        view.performClick()
        assertEquals(app.getString(R.string.connection_impossible), ShadowToast.getTextOfLatestToast())
        assertEquals(0, reloads)

        // Going online reloads once and swaps the no-connection layout for the progress bar.
        network(NetworkInfo.DetailedState.CONNECTED)
        assertEquals(1, reloads)
        assertEquals(View.GONE, noConnection.visibility)
        assertEquals(View.VISIBLE, progress.visibility)
        // Already showing content: a further change does not reload again.
        network(NetworkInfo.DetailedState.CONNECTED)
        assertEquals(1, reloads)
    }

    @Test fun firstOpenTimeIsStoredOnceOnFirstLaunch() {
        val first = AppPreferences(app).firstOpenTime
        // The -1 default cannot match a stored time, so equality shows that the first read wrote
        // the value under "app_first_open".
        assertEquals(first, PreferenceManager.getDefaultSharedPreferences(app).getLong("app_first_open", -1))
        // The 10 ms wait lets the clock move on, so a second read that stored a fresh time would
        // differ from the first.
        Thread.sleep(10)
        assertEquals(first, AppPreferences(app).firstOpenTime)
    }
}
