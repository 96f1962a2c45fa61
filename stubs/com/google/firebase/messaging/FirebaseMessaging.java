// Stand-in for firebase-messaging's com.google.firebase.messaging.FirebaseMessaging. There is no
// FCM server: the subscribed topics are kept with the instance ID (in FirebaseInstanceId's
// preferences file, so deleteInstanceId() drops them as it does on the server).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {
    // The preferences file of FirebaseInstanceId.
    private static final String PREFERENCES = "com.google.android.gms.appid";
    private static final String TOPICS_KEY = "topics";

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void subscribeToTopic(String topic) {
        updateTopic(topic, true);
    }

    public void unsubscribeFromTopic(String topic) {
        updateTopic(topic, false);
    }

    /** Not in the real API (the server keeps the subscriptions there): the topics subscribed now. */
    public synchronized Set<String> getSubscribedTopics() {
        return Collections.unmodifiableSet(new HashSet<>(preferences().getStringSet(TOPICS_KEY, Collections.<String>emptySet())));
    }

    private synchronized void updateTopic(String topic, boolean subscribe) {
        SharedPreferences prefs = preferences();
        Set<String> topics = new HashSet<>(prefs.getStringSet(TOPICS_KEY, Collections.<String>emptySet()));
        if (subscribe ? topics.add(topic) : topics.remove(topic)) {
            prefs.edit().putStringSet(TOPICS_KEY, topics).commit();
        }
    }

    private static SharedPreferences preferences() {
        return FirebaseApp.getInstance().getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
