/*
 * Timber tree that forwards only error-priority logs carrying a throwable to Crashlytics, sending
 * both the message and the exception.
 */
package fr.melteza.citationsamour

import android.util.Log
import com.crashlytics.android.Crashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (isLoggable(tag, priority)) {
            when (priority) {
                // Errors without a throwable, and warnings or info, pass isLoggable but send
                // nothing.
                Log.ERROR -> if (t != null) {
                    Crashlytics.log(priority, tag, message)
                    Crashlytics.logException(t)
                }
            }
        }
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority != Log.VERBOSE && priority != Log.DEBUG
    }
}
