// Stand-in for the AdinCube SDK's com.adincube.sdk.AdinCubeInterstitialEventListener: the
// callbacks of the interstitial ad.
package com.adincube.sdk;

public interface AdinCubeInterstitialEventListener {
    void onAdCached();

    void onAdShown();

    void onError(String errorCode);

    void onAdClicked();

    void onAdHidden();
}
