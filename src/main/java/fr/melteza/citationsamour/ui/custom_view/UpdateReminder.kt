/*
 * Decides from a JSON config whether a newer version exists and shows an update prompt.
 * parseConfig must run first; until it stores a Config, both show methods do nothing. The alert is
 * built once with UpdateDialogConfigurer, which reads config and activity back from this reminder.
 * Later calls re-show that same dialog. Parse failures go to Crashlytics and leave the previous
 * config in place.
 */
package fr.melteza.citationsamour.ui.custom_view

import android.app.Activity
import android.app.AlertDialog
import android.text.TextUtils
import com.crashlytics.android.Crashlytics
import fr.melteza.citationsamour.R
import org.jetbrains.anko.alert
import org.json.JSONException
import org.json.JSONObject

class UpdateReminder(val activity: Activity) {
    internal var config: Config? = null
        private set

    private var dialog: AlertDialog? = null

    /**
     * True only for an enabled config whose versionCode exceeds 16027: 16028 with enabled true
     * passes, while a null config yields 0 and fails.
     */
    private val isUpdateAvailable: Boolean
        get() = (config?.versionCode ?: 0) > 16027 && config != null && config!!.enabled

    fun showUpdateIfAvailable() {
        if (isUpdateAvailable) {
            showDialog()
        }
    }

    fun showForcedUpdate() {
        // Requires forceUpdate on top of availability, so an optional update shows nothing here.
        if (isUpdateAvailable && config != null && config!!.forceUpdate) {
            showDialog()
        }
    }

    private fun showDialog() {
        if (activity.isFinishing) {
            return
        }
        // Title and message are fixed on the first build, so a config parsed later does not change
        // a dialog already built.
        if (dialog == null) {
            val title = if (config != null && config!!.forceUpdate)
                activity.getString(R.string.update_reminder_title_force)
            else
                activity.getString(R.string.update_reminder_title)
            var message = activity.getString(R.string.update_reminder_message)
            // An empty or missing server message leaves only the default text; otherwise the
            // message follows after a blank line.
            if (!TextUtils.isEmpty(config?.message)) {
                message += "\n\n" + config!!.message
            }
            dialog = activity.alert(message, title, UpdateDialogConfigurer(this)).show()
        } else {
            dialog?.show()
        }
    }

    fun parseConfig(configJson: String) {
        try {
            val json = JSONObject(configJson)
            // Verify if the json object has all the keys used
            if (json.has("enabled")
                    && json.has("versionCode")
                    && json.has("force_update")
                    && json.has("message")) {
                // And assign them to the Config object
                val enabled = json.getBoolean("enabled")

                // versionCode is read as a string and parsed, so a numeric JSON value also works
                // through its string form. Non-numeric text becomes 0, which never passes the
                // availability check.
                val versionCode = try {
                    Integer.parseInt(json.getString("versionCode"))
                } catch (e: NumberFormatException) {
                    Crashlytics.logException(e)
                    0
                }

                val forceUpdate = json.getBoolean("force_update")
                val message = json.getString("message")

                // Reached only when all four keys read successfully; any JSONException, such as a
                // non-boolean enabled, skips the assignment.
                config = Config(enabled, versionCode, forceUpdate, message)
            }
        } catch (e: JSONException) {
            Crashlytics.logException(e)
        }
    }

    class Config(val enabled: Boolean,
                 val versionCode: Int,
                 val forceUpdate: Boolean,
                 val message: String) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Config) return false
            return (other.enabled == enabled
                    && other.versionCode == versionCode
                    && other.forceUpdate == forceUpdate
                    && other.message == message)
        }

        override fun hashCode(): Int {
            // Combines the fields with the usual multiplier 31, with booleans as 1 or 0, so equal
            // configs hash alike.
            var result = if (enabled) 1 else 0
            result = 31 * result + versionCode
            result = 31 * result + if (forceUpdate) 1 else 0
            result = 31 * result + message.hashCode()
            return result
        }

        override fun toString(): String {
            return ("Config(enabled=" + enabled + ", versionCode=" + versionCode
                    + ", force_update=" + forceUpdate + ", message=" + message + ")")
        }
    }
}
