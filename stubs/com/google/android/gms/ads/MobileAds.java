// Stand-in for AdMob's com.google.android.gms.ads.MobileAds (play-services-ads). There is no ad
// network: initialize() notes the AdMob app id in logcat.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        Log.i("Ads", "Initialized with app id " + applicationCode);
    }
}
