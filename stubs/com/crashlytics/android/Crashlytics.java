// Stand-in for com.crashlytics.android.Crashlytics (the Crashlytics Fabric kit). There is no
// Crashlytics server: entries and non-fatal exceptions go to logcat, and only once the kit was
// started by Fabric.with, as Crashlytics refuses them before.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {
    private static final String TAG = "CrashlyticsCore";

    public Crashlytics() {
    }

    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }

    public static void log(int priority, String tag, String msg) {
        if (started("log")) {
            Log.println(priority, String.valueOf(tag), String.valueOf(msg));
        }
    }

    public static void logException(Throwable throwable) {
        if (started("logException")) {
            Log.e(TAG, "Non-fatal exception logged", throwable);
        }
    }

    private static boolean started(String method) {
        if (getInstance() == null) {
            Log.w(TAG, "Crashlytics must be initialized by calling Fabric.with(Context) prior to calling Crashlytics." + method + "()");
            return false;
        }
        return true;
    }
}
