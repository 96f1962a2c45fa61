/*
 * Opens the link held in the other_app_link string with an ACTION_VIEW intent. When no activity
 * can handle it, the ActivityNotFoundException is logged instead of propagating. Returning false
 * leaves the click to the preference's default handling.
 */
package fr.melteza.citationsamour.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.support.v7.preference.Preference
import fr.melteza.citationsamour.R
import timber.log.Timber

internal class OtherAppsClickListener(private val fragment: SettingsFragment) : Preference.OnPreferenceClickListener {
  override fun onPreferenceClick(preference: Preference?): Boolean {
    try {
      fragment.requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.other_app_link))))
    } catch (e: ActivityNotFoundException) {
      Timber.e(e)
    }
    return false
  }
}
