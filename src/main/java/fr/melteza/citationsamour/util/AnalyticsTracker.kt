/*
 * Reports screen views and events to two analytics backends: Google Analytics hits go through one
 * tracker built from the global_tracker XML config, and screen names also go to Firebase
 * Analytics. The public track methods all funnel into the two private hit builders. Every event
 * therefore carries a category and an action, and some also carry a string label.
 */
package fr.melteza.citationsamour.util

import android.app.Activity
import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import fr.melteza.citationsamour.R

class AnalyticsTracker(private val context: Context) {

    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private val tracker: Tracker

    init {
        val analytics = GoogleAnalytics.getInstance(context)
        tracker = analytics.newTracker(R.xml.global_tracker)

        // Dry run is off, so hits are really sent rather than only built and dropped.
        analytics.setDryRun(false)

        tracker.enableAdvertisingIdCollection(true)
    }

    private fun sendEventHit(category: String, action: String) {
        val hit = HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
        tracker.send(hit.build())
    }

    private fun sendEventHitWithValue(category: String, action: String, value: String) {
        val hit = HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(value)

        tracker.send(hit.build())
    }

    fun trackScreen(activity: Activity, screenName: String) {
        tracker.setScreenName(screenName)
        tracker.send(HitBuilders.ScreenViewBuilder().build())
        firebaseAnalytics.setCurrentScreen(activity, screenName, null)
    }

    fun trackEvent(category: String, action: String) {
        sendEventHit(category, action)
    }

    fun trackEventWithValue(category: String, action: String, value: String) {
        sendEventHitWithValue(category, action, value)
    }

    fun trackEventWithNumber(category: String, action: String, value: Long) {
        // The number becomes the event label text, not the numeric event value, so 42 is sent as
        // the label "42".
        sendEventHitWithValue(category, action, value.toString())
    }

    fun trackNotificationOpened(notifType: String) {
        // Sends category "notifications", the given type as the action and the fixed label
        // "opened".
        trackEventWithValue("notifications", notifType, "opened")
    }
}
