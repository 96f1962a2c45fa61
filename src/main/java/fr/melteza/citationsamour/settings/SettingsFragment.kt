/*
 * Builds the settings screen from the pref_general XML and attaches one listener per preference
 * key. Two change listeners turn notification topics on or off through the injected
 * TopicSubscriptionManager. Three click listeners handle contact, other apps and the privacy
 * policy. The change listeners read topicRegistration from this fragment only when a preference
 * changes, so the injection done in onCreate has to be complete by then.
 */
package fr.melteza.citationsamour.settings

import android.os.Bundle
import fr.melteza.citationsamour.R
import fr.melteza.citationsamour.service.TopicSubscriptionManager
import fr.melteza.citationsamour.ui.base.BasePreferenceFragment
import fr.melteza.citationsamour.util.AnalyticsTracker
import javax.inject.Inject

class SettingsFragment : BasePreferenceFragment() {

  @Inject lateinit var topicRegistration: TopicSubscriptionManager
  @Inject lateinit var analytics: AnalyticsTracker

  override fun onCreatePreferences(bundle: Bundle?, key: String?) {
    addPreferencesFromResource(R.xml.pref_general)

    val contactListener = ContactClickListener(this)

    findPreference("push_notification_enabled").onPreferenceChangeListener = PushNotificationListener(this)
    findPreference("image_push_notification_enabled").onPreferenceChangeListener = ImagePushListener(this)

    findPreference("preference_contact").onPreferenceClickListener = contactListener
    findPreference("preference_other_apps").onPreferenceClickListener = OtherAppsClickListener(this)
    findPreference("preference_privacy_policy").onPreferenceClickListener = PrivacyPolicyClickListener(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Fills topicRegistration and analytics, which PushNotificationListener, ImagePushListener and
    // onStart read later.
    fragmentComponent.injectSettingsFragment(this)
  }

  override fun onStart() {
    super.onStart()
    // Reports this screen to analytics under the name "Settings" each time the fragment starts.
    analytics.trackScreen(requireActivity(), "Settings")
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {

    fun newInstance(): SettingsFragment {
      val fragment = SettingsFragment()
      // An empty arguments bundle is attached, though nothing in this class reads from it.
      fragment.arguments = Bundle()
      return fragment
    }
  }
}
