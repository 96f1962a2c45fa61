/*
 * Builds the Dagger AppComponent when a base context is attached, then starts the SDKs in
 * onCreate. Subclasses supply initFabric and initLogging. onCreate calls them in that order,
 * before the ad, Facebook and Joda-Time setups.
 */
package fr.melteza.citationsamour

import android.content.Context
import android.support.multidex.MultiDexApplication
import com.adincube.sdk.AdinCube
import com.facebook.FacebookSdk
import com.google.android.gms.ads.MobileAds
import fr.melteza.citationsamour.di.component.AppComponent
import fr.melteza.citationsamour.di.component.DaggerAppComponent
import fr.melteza.citationsamour.di.AppModule
import net.danlew.android.joda.JodaTimeAndroid

abstract class BaseApplication : MultiDexApplication() {

    companion object {}

    lateinit var component: AppComponent

    private fun initComponent() {
        val builder = DaggerAppComponent.builder()
        builder.setAppModule(AppModule(this))
        component = builder.build()
    }

    /**
     * attachBaseContext runs before onCreate, so component is already set when onCreate or any
     * later code reads it.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        initComponent()
    }

    protected abstract fun initFabric()

    override fun onCreate() {
        super.onCreate()

        // initFabric runs before initLogging, so a logging tree planted there can rely on whatever
        // initFabric set up.
        initFabric()

        initLogging()

        AdinCube.setAppKey("YOUR_ADINCUBE_APP_KEY")

        // initialize google admob sdk
        MobileAds.initialize(applicationContext, getString(R.string.admob_app_id))

        // initialize the facebook sdk, in case its init provider has not run yet
        FacebookSdk.sdkInitialize(applicationContext)

        JodaTimeAndroid.init(this)
    }

    protected abstract fun initLogging()
}
