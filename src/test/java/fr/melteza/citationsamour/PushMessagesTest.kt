/*
 * Drives the app's FCM listener and instance-ID services inside Robolectric, then checks what
 * reaches the notification manager, the started activities and services, and the local quote
 * server. Each test builds a service and feeds it RemoteMessage bundles made by message(). It then
 * reads the posted Notification back by id through the NotificationManager shadow: id 2 holds new
 * quotes, 3 the daily image, 4 a published user quote and 1 a plain payload. A tap is replayed by
 * taking the Intent saved in the notification's content PendingIntent and launching MainActivity
 * with it.
 */
package fr.melteza.citationsamour

import android.app.Notification
import android.app.NotificationManager
import android.graphics.Bitmap
import android.os.Bundle
import android.preference.PreferenceManager
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.melteza.citationsamour.imageofday.ImageOfTheDayFragment
import fr.melteza.citationsamour.service.MyFcmListenerService
import fr.melteza.citationsamour.service.MyFirebaseInstanceIDService
import fr.melteza.citationsamour.service.RefreshToken
import fr.melteza.citationsamour.ui.main.MainActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.URL
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/** Issue 10: FCM messages become notifications that open the app; a new token reaches the server. */
@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own server, and
     * stop() releases it afterwards.
     */
    private val server = startQuoteServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * These are the default preferences whose switch keys the tests toggle. The tests use
     * commit(), which writes synchronously, so the value is in place before the next
     * onMessageReceived call.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * Its shadow keeps every posted notification by id, and cancelAll() empties it.
     */
    private val manager = app.getSystemService(NotificationManager::class.java)

    @After fun stop() = server.stop()

    /**
     * Each call builds and creates a new listener. Tests that later read a listener's
     * appPreferences keep and reuse the instance they built.
     */
    private fun listener() = Robolectric.buildService(MyFcmListenerService::class.java).create().get()
    /**
     * Every pair becomes a string extra of the bundle. Without a "from" pair, the message has no
     * sender.
     */
    private fun message(vararg entries: Pair<String, String>) =
        RemoteMessage(Bundle().apply { entries.forEach { putString(it.first, it.second) } })
    /**
     * Returns null when nothing was posted under that id, which the assertNull checks rely on.
     */
    private fun posted(id: Int): Notification? = shadowOf(manager).getNotification(id)
    private fun text(id: Int) = posted(id)?.extras?.getString(Notification.EXTRA_TEXT)
    /**
     * Throws if nothing was posted under the id. Otherwise it returns the Intent inside the
     * content PendingIntent, which is what a tap would send.
     */
    private fun tapped(id: Int) = shadowOf(posted(id)!!.contentIntent).savedIntent
    /**
     * Replays a tap by taking MainActivity through its full setup with the tapped Intent.
     */
    private fun open(id: Int) = Robolectric.buildActivity(MainActivity::class.java, tapped(id)).setup().get()
    /**
     * Returns the messages logged under the GAv4 tag. The tests search them for the parameters
     * logged when a notification is opened.
     */
    private fun hits() = ShadowLog.getLogsForTag("GAv4").map { it.msg }

    /** Picasso's get() refuses the main thread: deliver as the FCM worker does. */
    private fun receiveOnWorker(service: MyFcmListenerService, message: RemoteMessage) =
        FutureTask { service.onMessageReceived(message) }.also { Thread(it).start() }.get(30, TimeUnit.SECONDS)

    /**
     * Reads the image address from the server's image/day JSON on the calling thread, so the
     * message points at a picture the same server serves.
     */
    private fun imageMessage() = message("from" to "/topics/new_image",
        "image" to JSONObject(URL(server.baseUrl + "image/day").readText()).getString("image"))

    /**
     * Quote notifications are off by default, as the next test shows, so this test switches them
     * on first.
     */
    @Test fun newQuoteMessagePostsTheCountAndOpensMainActivityAsQuote() {
        prefs.edit().putBoolean("push_notification_enabled", true).commit()
        listener().onMessageReceived(message("from" to "/topics/new_quote", "count" to "3"))
        // The count from the payload is used as given, so "3" yields the plural text.
        assertEquals("3 nouvelles citations", text(2))
        val activity = open(2)
        assertEquals("quote", activity.intent.getStringExtra(MainActivity.notificationTypeExtraKey))
        // The hits are passed as the failure message, so a mismatch shows what was logged.
        assertTrue(hits().toString(), hits().any { "&ec=notifications" in it && "&ea=quote" in it && "&el=opened" in it })
    }

    @Test fun quoteNotificationFollowsItsSwitchTheCappingAndAMissingCount() {
        // Loads the capping interval that the window checks below depend on.
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults) // 12 h, as MainActivity sets
        val service = listener()
        // The count is not a number. The text asserted below is the singular one, so an unparsable
        // count reads as one quote.
        val quote = message("from" to "/topics/new_quote", "count" to "many")
        service.onMessageReceived(quote)
        assertNull("quote notifications are off by default", posted(2))
        prefs.edit().putBoolean("push_notification_enabled", true).commit()
        service.onMessageReceived(quote)
        // This delivery does post. That shows the earlier, switched-off delivery did not start a
        // capping window.
        assertEquals("a suppressed message moves no capping time", "1 nouvelle citation", text(2))
        // Records the time of the shown notification, which the later checks compare against.
        val shown = service.appPreferences.lastNewContentNotifTime
        // Clears the posted notification so posted(2) can tell whether a new one appears.
        manager.cancelAll()
        service.onMessageReceived(quote)
        assertNull("inside the capping window", posted(2))
        // A message dropped by capping leaves the stored time unchanged.
        assertEquals(shown, service.appPreferences.lastNewContentNotifTime)
        // Moving the stored time 13 hours back puts it past the 12-hour window, so the next
        // message shows. That message has no count, and it too reads as one quote.
        service.appPreferences.lastNewContentNotifTime = shown - TimeUnit.HOURS.toMillis(13)
        service.onMessageReceived(message("from" to "/topics/new_quote"))
        assertEquals("1 nouvelle citation", text(2))
    }

    @Test fun newImageMessagePostsThePictureAndOpensTheImageOfTheDay() {
        // Delivered on a worker thread because the listener downloads the picture synchronously.
        receiveOnWorker(listener(), imageMessage())
        assertEquals("L'image du jour est disponible", text(3))
        // The downloaded bitmap goes into the big-picture extra.
        assertNotNull(posted(3)!!.extras.getParcelable<Bitmap>(Notification.EXTRA_PICTURE))
        val activity = open(3)
        // The fragment need not be in place when setup() returns, hence the poll.
        waitUntil("the image of the day") {
            activity.supportFragmentManager.findFragmentById(R.id.container) is ImageOfTheDayFragment
        }
        assertTrue(hits().toString(), hits().any { "&ea=daily_image" in it && "&el=opened" in it })
    }

    @Test fun imageNotificationFollowsItsSwitchSurvivesAFailedDownloadAndKeepsTheQuoteIntent() {
        val service = listener()
        // Only the image switch is turned off; the quote switch keeps its default.
        prefs.edit().putBoolean("image_push_notification_enabled", false).commit()
        receiveOnWorker(service, imageMessage())
        assertNull("image notifications switched off", posted(3))
        prefs.edit().putBoolean("image_push_notification_enabled", true)
            .putBoolean("push_notification_enabled", true).commit()
        // Posts a quote notification under id 2, so its tap Intent can later be compared with the
        // image one.
        service.onMessageReceived(message("from" to "/topics/new_quote"))
        // Built while the server still answers, so only the listener's picture download fails.
        val image = imageMessage()
        server.setFailing(true)
        receiveOnWorker(service, image)
        // A failed download still posts the notification, only without the picture extra.
        assertEquals("posted without the picture", "L'image du jour est disponible", text(3))
        assertNull(posted(3)!!.extras.getParcelable<Bitmap>(Notification.EXTRA_PICTURE))
        // The image notification deep-links by the fragment's class name.
        assertEquals(ImageOfTheDayFragment::class.java.name, tapped(3).getStringExtra(MainActivity.deeplinkExtraKey))
        // If both notifications shared one PendingIntent, the quote one would carry the image deep
        // link. This check and the next rule that out.
        assertEquals("each notification has its own PendingIntent",
            "quote", tapped(2).getStringExtra(MainActivity.notificationTypeExtraKey))
        assertNull(tapped(2).getStringExtra(MainActivity.deeplinkExtraKey))
    }

    @Test fun actionMessagesRefreshTheTokenOrAnnounceThePublishedQuoteElseThePayloadIsShown() {
        val service = listener()
        // The token before the refresh, kept to show that a different one is issued.
        val oldToken = FirebaseInstanceId.getInstance().token
        // Empties the queue of started services, so the next entry is the one this message starts.
        shadowOf(app).clearStartedServices()
        service.onMessageReceived(message("from" to "/topics/message", "action" to "refresh_token"))
        val refresh = shadowOf(app).nextStartedService
        assertEquals(RefreshToken::class.java.name, refresh.component!!.className)
        // Robolectric records startService calls but does not run them, so the RefreshToken
        // service is built and started by hand.
        Robolectric.buildService(RefreshToken::class.java, refresh).create().startCommand(0, 1)
        // The refresh is done once a service start with the instance-ID event action is queued.
        waitUntil("the new token reported") {
            shadowOf(app).peekNextStartedService()?.action == "com.google.firebase.INSTANCE_ID_EVENT"
        }
        assertNotEquals(oldToken, FirebaseInstanceId.getInstance().token)

        service.onMessageReceived(message("from" to "/topics/message", "action" to "user_quote_published"))
        // Id 4 holds the announcement of a published user quote.
        assertEquals("Votre citation a été publiée !", text(4))
        // Without an action, the gcm.n. title and body become the notification's title and text
        // under id 1.
        service.onMessageReceived(message("from" to "/topics/message", "gcm.n.title" to "Hello", "gcm.n.body" to "World"))
        assertEquals("Hello", posted(1)!!.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("World", text(1))
    }

    @Test fun unknownActionsSenderlessAndDataOnlyMessagesPostNothingAndAnUntitledPayloadGetsTheAppTitle() {
        val service = listener()
        // Three messages that must post nothing: an unknown action, a message with no sender, and
        // a data-only message on the message topic.
        service.onMessageReceived(message("from" to "/topics/message", "action" to "other", "gcm.n.body" to "x"))
        service.onMessageReceived(message("gcm.n.title" to "No sender", "gcm.n.body" to "x"))
        service.onMessageReceived(message("from" to "/topics/message", "count" to "3"))
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
        // A body with no title takes the app name as its title.
        service.onMessageReceived(message("from" to "/topics/message", "gcm.n.body" to "Body only"))
        assertEquals("Citations amour", posted(1)!!.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test fun newTokenIsSentWithTheUuidAndTopicsFollowThePreferences() {
        // onTokenRefresh is called directly. The token reaches the server asynchronously, hence
        // the poll.
        val service = Robolectric.buildService(MyFirebaseInstanceIDService::class.java).create().get()
        service.onTokenRefresh()
        // The server stores tokens under this UUID.
        val uuid = service.appPreferences.getOrCreateUuid()
        waitUntil("the token on the server") { server.getToken(uuid) != null }
        assertEquals(FirebaseInstanceId.getInstance().token, server.getToken(uuid))
        // With default preferences the topics are message and new_image, matching quote
        // notifications off and image notifications on.
        assertEquals(setOf("message", "new_image"), FirebaseMessaging.getInstance().subscribedTopics)
    }

    @Test fun aFailedRegistrationIsOnlyLoggedAndTopicsStillFollowThePreferences() {
        val service = Robolectric.buildService(MyFirebaseInstanceIDService::class.java).create().get()
        // These switches are the opposite of the defaults, so the final topic set shows the
        // preferences were still applied after the failure.
        prefs.edit().putBoolean("push_notification_enabled", true)
            .putBoolean("image_push_notification_enabled", false).commit()
        // Subscribed beforehand, so the check shows the topic is removed and not merely never
        // added.
        FirebaseMessaging.getInstance().subscribeToTopic("new_image")
        server.setFailing(true)
        service.onTokenRefresh()
        // The failure only produces a log under the CrashlyticsCore tag, so the wait ends when
        // that log appears.
        waitUntil("the failure logged") { ShadowLog.getLogsForTag("CrashlyticsCore").isNotEmpty() }
        assertNull(server.getToken(service.appPreferences.getOrCreateUuid()))
        assertEquals(setOf("message", "new_quote"), FirebaseMessaging.getInstance().subscribedTopics)
    }
}
