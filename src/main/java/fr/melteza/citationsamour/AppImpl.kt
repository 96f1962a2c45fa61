/*
 * Fills BaseApplication's two startup hooks: Fabric starts with Crashlytics, then Timber logs
 * through a CrashlyticsTree.
 */
package fr.melteza.citationsamour

import com.crashlytics.android.Crashlytics
import io.fabric.sdk.android.Fabric
import timber.log.Timber

class AppImpl : BaseApplication() {

    override fun initLogging() {
        Timber.plant(CrashlyticsTree())
    }

    override fun initFabric() {
        Fabric.with(this, Crashlytics())
    }

}
