/*
 * Handles the end of the activity's remote config fetch: a successful fetch is activated, then in
 * every case topic subscriptions are synced and the update_reminder value is parsed and offered.
 */
package fr.melteza.citationsamour.ui.main

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class RemoteConfigListener(private val activity: MainActivity) : OnCompleteListener<Void> {
	override fun onComplete(task: Task<Void>) {
		if (task.isSuccessful()) {
			activity.remoteConfig.activateFetched()
			Log.d(activity.tag, "Remote Config fetch succeed")
		} else
			Log.d(activity.tag, "Remote Config fetch failed")

		activity.topicRegistration.syncSubscriptions()
		activity.updateReminder.parseConfig(activity.remoteConfig.getString("update_reminder"))
		activity.updateReminder.showUpdateIfAvailable()
	}
}
