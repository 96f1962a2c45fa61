/*
 * Wraps the default SharedPreferences with typed accessors for user settings, app state flags and
 * an install identifier. Constructing it records the first-launch time. getOrCreateUuid creates
 * the identifier lazily and asks Android backup to save it. Writes use apply, so they are queued
 * to disk asynchronously while reads already see the new value.
 */
package fr.melteza.citationsamour.data.local

import android.app.backup.BackupManager
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import java.util.UUID

class AppPreferences(private val context: Context) {

    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    init {
        // Stored once, the first time the app's preferences are opened (the first launch).
        if (!prefs.contains(KEY_APP_FIRST_OPEN)) prefs.edit().putLong(KEY_APP_FIRST_OPEN, System.currentTimeMillis()).apply()
    }

    /**
     * Stored by init on the first launch; later reads return that time.
     */
    val firstOpenTime: Long
        get() = prefs.getLong(KEY_APP_FIRST_OPEN, System.currentTimeMillis())

    /**
     * An unset pseudo reads as an empty string.
     */
    var pseudo: String
        get() = prefs.getString(PREF_PSEUDO, "")!!
        set(pseudo) = prefs.edit()
                .putString(PREF_PSEUDO, pseudo)
                .apply()

    /**
     * 0 means no new-content notification time has been stored yet.
     */
    var lastNewContentNotifTime: Long
        get() = prefs.getLong(KEY_LAST_NEW_CONTENT_NOTIF, 0)
        set(value) = prefs.edit()
                .putLong(KEY_LAST_NEW_CONTENT_NOTIF, value)
                .apply()

    fun getOrCreateUuid(): String {
        var uuid: String? = prefs.getString(KEY_UUID, null)
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            prefs.edit()
                    .putString(KEY_UUID, uuid)
                    .apply()
            // Tells the backup service the preferences changed, so the new id is included in the
            // next backup.
            val backupManager = BackupManager(context)
            backupManager.dataChanged()
        }
        return uuid
    }

    fun hasRatedApp(): Boolean {
        return prefs.getBoolean(KEY_HAS_RATED_APP, false)
    }

    fun markAppRated() {
        prefs.edit().putBoolean(KEY_HAS_RATED_APP, true).apply()
    }

    /**
     * Image notifications default to on, while plain push notifications below default to off until
     * their key is written.
     */
    fun isImagePushNotificationEnabled(): Boolean {
        return prefs.getBoolean(KEY_IMAGE_PUSH_NOTIFICATION_ENABLED, true)
    }

    fun isPushNotificationEnabled(): Boolean {
        return prefs.getBoolean(KEY_PUSH_NOTIFICATION_ENABLED, false)
    }

    companion object {

        private val PREF_PSEUDO = "pseudo"

        private val KEY_HAS_RATED_APP = "has_rated_app"

        private val KEY_APP_FIRST_OPEN = "app_first_open"

        private val KEY_UUID = "uuid"

        private val KEY_PUSH_NOTIFICATION_ENABLED = "push_notification_enabled"

        private val KEY_IMAGE_PUSH_NOTIFICATION_ENABLED = "image_push_notification_enabled"

        private val KEY_LAST_NEW_CONTENT_NOTIF = "last_new_content_notif"
    }
}
