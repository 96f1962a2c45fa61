// Stand-in for the AdinCube ads SDK's com.adincube.sdk.AdinCube (app key, Interstitial, Banner).
// There is no ad network here: no ad is ever cached, so no interstitial is ever ready and banners
// stay empty.
package com.adincube.sdk;

import android.app.Activity;
import android.util.Log;

public final class AdinCube {
    private static final String TAG = "AdinCube";
    private static String appKey;

    private AdinCube() {
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    private static boolean hasAppKey() {
        if (appKey == null) {
            Log.e(TAG, "AdinCube.setAppKey() must be called first");
            return false;
        }
        return true;
    }

    public static final class Interstitial {
        private static AdinCubeInterstitialEventListener listener;

        private Interstitial() {
        }

        public static void setEventListener(AdinCubeInterstitialEventListener eventListener) {
            listener = eventListener;
        }

        public static void init(Activity activity) {
            // No ad network answers, so onAdCached never follows.
            hasAppKey();
        }

        public static boolean isReady(Activity activity) {
            // Nothing is ever cached without an ad network.
            return false;
        }

        public static void show(Activity activity) {
            if (!isReady(activity) && listener != null) {
                listener.onError("NO_AD_AVAILABLE");
            }
        }
    }

    public static final class Banner {
        private Banner() {
        }

        public static void load(BannerView bannerView) {
            if (bannerView == null || bannerView.destroyed || !hasAppKey()) {
                return;
            }
            // No ad network answers: the banner keeps no creative.
            bannerView.removeAllViews();
        }
    }
}
