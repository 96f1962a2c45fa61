/*
 * Keeps the device's FCM topic subscriptions in line with the user's notification settings in
 * AppPreferences, and mirrors each setting into a Firebase Analytics user property.
 * syncSubscriptions applies both settings at once. Each enable or disable method switches one
 * topic and its property.
 */
package fr.melteza.citationsamour.service;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import fr.melteza.citationsamour.data.local.AppPreferences;

public class TopicSubscriptionManager {

    private Context context;
    private AppPreferences appPreferences;

    public TopicSubscriptionManager(Context context, AppPreferences appPreferences) {
        this.context = context;
        this.appPreferences = appPreferences;
    }

    private void subscribeTopic(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    private void unsubscribeTopic(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }

    private void subscribeGeneralTopic() {
        // "message" has no matching unsubscribe anywhere here, so the general topic stays on
        // regardless of settings.
        FirebaseMessaging.getInstance().subscribeToTopic("message");
    }

    public void syncSubscriptions() {

        // Always subscribe to general topic
        subscribeGeneralTopic();

        // Each branch re-sends subscribe or unsubscribe even when nothing changed;
        // MyFirebaseInstanceIDService calls this after every token refresh.
        if (appPreferences.isPushNotificationEnabled()) {
            enableQuoteNotifications();
        } else {
            disableQuoteNotifications();
        }

        if (appPreferences.isImagePushNotificationEnabled()) {
            enableImageNotifications();
        } else {
            disableImageNotifications();
        }
    }

    /**
     * The property value is the string "false", not a boolean. The topic names match the
     * "/topics/new_quote" and "/topics/new_image" prefixes that MyFcmListenerService routes on.
     */
    public void disableQuoteNotifications() {
        FirebaseAnalytics.getInstance(context).setUserProperty("notification_enabled", "false");
        unsubscribeTopic("new_quote");
    }

    public void disableImageNotifications() {
        FirebaseAnalytics.getInstance(context).setUserProperty("notif_image_enabled", "false");
        unsubscribeTopic("new_image");
    }

    public void enableQuoteNotifications() {
        FirebaseAnalytics.getInstance(context).setUserProperty("notification_enabled", "true");
        subscribeTopic("new_quote");
    }

    public void enableImageNotifications() {
        FirebaseAnalytics.getInstance(context).setUserProperty("notif_image_enabled", "true");
        subscribeTopic("new_image");
    }

}
