// Stand-in for Google Analytics v4's com.google.android.gms.analytics.Tracker: keeps the values set
// on it (tracking id, screen name, ...) and adds them to every hit it sends. There is no analytics
// server: a sent hit is written to logcat, unless GoogleAnalytics is in a dry run.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final Map<String, String> params = new HashMap<>();

    Tracker(GoogleAnalytics analytics) {
        this.analytics = analytics;
    }

    public synchronized void set(String key, String value) {
        params.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        set("&ate", enabled ? "1" : "0");
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit;
        synchronized (this) {
            hit = new HashMap<>(this.params);
        }
        hit.putAll(params);
        if (analytics.isDryRunEnabled()) {
            Log.v(GoogleAnalytics.TAG, "Dry run is enabled. Hit not dispatched: " + hit);
        } else {
            Log.v(GoogleAnalytics.TAG, "Hit dispatched: " + hit);
        }
    }
}
