/*
 * Turns image notifications on or off to match the preference's new Boolean value. It returns true
 * so the preference keeps that value.
 */
package fr.melteza.citationsamour.settings

import android.support.v7.preference.Preference

internal class ImagePushListener(private val fragment: SettingsFragment) : Preference.OnPreferenceChangeListener {

  override fun onPreferenceChange(preference: Preference?, o: Any?): Boolean {
    if (o as Boolean) {
      fragment.topicRegistration.enableImageNotifications()
    } else {
      fragment.topicRegistration.disableImageNotifications()
    }

    return true
  }
}
