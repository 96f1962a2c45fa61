package fr.melteza.citationsamour.settings

import android.content.Intent
import android.net.Uri
import android.support.v7.preference.Preference
import fr.melteza.citationsamour.R
import timber.log.Timber

internal class PrivacyPolicyClickListener(private val fragment: SettingsFragment) : Preference.OnPreferenceClickListener {

  override fun onPreferenceClick(preference: Preference?): Boolean {
      // A failure to open the link, such as no app able to view it, goes to Timber.e.
      try {
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.privacy_policy_url)))
        fragment.startActivity(i)
      } catch (e: Exception) {
        Timber.e(e)
      }
    // The click counts as handled even when the link did not open.
    return true
  }
}
