// Stand-in for Google Analytics v4's com.google.android.gms.analytics.GoogleAnalytics (Play
// services analytics). newTracker(int) reads the tracker configuration XML resource (its
// ga_trackingId string); there is no analytics server, so trackers write their hits to logcat.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Unlike the real SDK, which applies every setting of the tracker XML, newTracker here keeps only
 * ga_trackingId (as &tid) and ignores sampling, automatic activity tracking and the other
 * settings.
 */
public final class GoogleAnalytics {
    static final String TAG = "GAv4";
    private static GoogleAnalytics instance;

    private final Context context;
    private volatile boolean dryRun;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new GoogleAnalytics(application);
        }
        return instance;
    }

    /** In a dry run, hits are built but not dispatched. */
    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    boolean isDryRunEnabled() {
        return dryRun;
    }

    public Tracker newTracker(int configResId) {
        Tracker tracker = new Tracker(this);
        XmlResourceParser parser = context.getResources().getXml(configResId);
        try {
            String name = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    name = parser.getAttributeValue(null, "name");
                } else if (event == XmlPullParser.TEXT && "ga_trackingId".equals(name)) {
                    tracker.set("&tid", parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    name = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e(TAG, "Could not read the tracker configuration", e);
        } finally {
            parser.close();
        }
        return tracker;
    }
}
