/*
 * Opens the contact flow through ContactHelper with the fragment's activity, then returns false so
 * the click is left unconsumed.
 */
package fr.melteza.citationsamour.settings

import android.support.v7.preference.Preference
import fr.melteza.citationsamour.util.ContactHelper

internal class ContactClickListener(private val fragment: SettingsFragment) : Preference.OnPreferenceClickListener {
  override fun onPreferenceClick(preference: Preference?): Boolean {
    ContactHelper.contact(fragment.activity)
    return false
  }
}
