/*
 * Shows an AdinCube interstitial ad at most once per capping period. The last display time is kept
 * in SharedPreferences, and the period length comes from remote config. The instance registers
 * itself as the SDK's event listener at construction, and onAdShown stores each new display time
 * for the next showInterstitial call to check.
 */
package fr.melteza.citationsamour.util

import android.app.Activity
import android.content.SharedPreferences
import com.adincube.sdk.AdinCube
import com.adincube.sdk.AdinCubeInterstitialEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import timber.log.Timber

class InterstitialManager(private val activity: Activity, private val prefs: SharedPreferences) : AdinCubeInterstitialEventListener {

    private val lastShownKey = "last_interstitial"

    /** Pour forcer l'affichage même si dans la période de capping. */
    private var forceShow: Boolean = false

    /** Indique qu'un résultat est attendu par le listener lors du prochain événement de l'interstitiel */
    private var pendingShow: Boolean = false

    private val cappingDelay: Long
        get() {
            return FirebaseRemoteConfig.getInstance().getLong("ads_interstitial_capping")
        }

    private val lastShownTime: Long
        get() = prefs.getLong(lastShownKey, 0)

    private val canShowInterstitial: Boolean
        get() = AdinCube.Interstitial.isReady(activity) && isCappingElapsed

    interface InterstitialCallback {
        fun onResult(isShown: Boolean)
    }

    private var listener: InterstitialCallback? = null

    /**
     * Times are in milliseconds, so the remote value is compared as milliseconds: with a capping
     * of 60000 and the last ad shown 30000 ms ago this is false, while with no stored time the
     * default 0 makes it true.
     */
    private val isCappingElapsed: Boolean
        get() {
            val now = System.currentTimeMillis()
            return forceShow || now - lastShownTime >= cappingDelay
        }

    init {
        AdinCube.Interstitial.setEventListener(this)
        AdinCube.Interstitial.init(activity)
    }

    override fun onAdCached() {}
    override fun onAdHidden() {}
    override fun onAdShown() {
        saveLastShownTime()
        if (pendingShow) {
            pendingShow = false
            listener?.onResult(true)
        }
    }

    override fun onAdClicked() {}
    override fun onError(error: String) {}

    private fun saveLastShownTime() {
        val edit = prefs.edit()
        edit.putLong(lastShownKey, System.currentTimeMillis())
        edit.apply()
    }

    fun showInterstitial() {
        Timber.i("showTransitionInterstitial")
        if (canShowInterstitial) {
            AdinCube.Interstitial.show(activity)
        } else {
            // When the ad is not ready or is still capped, the listener, if set, hears false at
            // once.
            listener?.onResult(false)
        }
    }
}
