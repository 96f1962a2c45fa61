package fr.melteza.citationsamour.settings

import android.content.Intent
import android.net.Uri
import android.support.v7.preference.Preference
import fr.melteza.citationsamour.R

internal class OtherAppsClickListener(private val fragment: SettingsFragment) : Preference.OnPreferenceClickListener {
  override fun onPreferenceClick(preference: Preference?): Boolean {
    fragment.requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.other_app_link))))
    // Returning false leaves the click unconsumed, so default preference click handling still
    // runs.
    return false
  }
}
