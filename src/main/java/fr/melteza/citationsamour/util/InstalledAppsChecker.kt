/*
 * Checks once, at construction, whether four social apps are installed by looking up their package
 * names. The flags are fixed for the object's life, so a new instance is needed to see apps
 * installed or removed later.
 */
package fr.melteza.citationsamour.util

import android.content.Context
import android.content.pm.PackageManager

class InstalledAppsChecker(context: Context) {
    val facebookInstalled: Boolean
    val twitterInstalled: Boolean
    val whatsappInstalled: Boolean
    val instagramInstalled: Boolean

    init {
        val pm = context.packageManager
        facebookInstalled = checkFacebookInstalled(pm)
        twitterInstalled = checkTwitterInstalled(pm)
        whatsappInstalled = checkWhatsappInstalled(pm)
        instagramInstalled = checkInstagramInstalled(pm)
    }

    private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        // Any exception from the lookup, such as the name-not-found error for a missing package,
        // counts as not installed; only whether the lookup succeeds matters, not the activities it
        // returns.
        return try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun checkFacebookInstalled(packageManager: PackageManager): Boolean {
        return isPackageInstalled("com.facebook.katana", packageManager)
    }

    private fun checkWhatsappInstalled(packageManager: PackageManager): Boolean {
        return isPackageInstalled("com.whatsapp", packageManager)
    }

    private fun checkTwitterInstalled(packageManager: PackageManager): Boolean {
        return isPackageInstalled("com.twitter.android", packageManager)
    }

    private fun checkInstagramInstalled(packageManager: PackageManager): Boolean {
        return isPackageInstalled("com.instagram.android", packageManager)
    }
}
