package fr.melteza.citationsamour.settings

import android.content.Intent
import android.net.Uri
import android.support.v7.preference.Preference
import fr.melteza.citationsamour.R
import j.a.b_2

internal class PrivacyPolicyClickListener(private val fragment: SettingsFragment) : Preference.OnPreferenceClickListener {

  override fun onPreferenceClick(preference: Preference?): Boolean {
      // A failure to open the link, such as no app able to view it, goes to b_2.a.
      try {
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.privacy_policy_url)))
        fragment.startActivity(i)
      } catch (e: Exception) {
        b_2.a(e)
      }
    // The click counts as handled even when the link did not open.
    return true
  }
}
