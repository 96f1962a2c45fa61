package fr.melteza.citationsamour.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import fr.melteza.citationsamour.R;

import timber.log.Timber;

/**
 * Opens the user's email app on a message to the app's contact address.
 */
public final class ContactHelper {

    // The app's contact address (a placeholder until the real one is set).
    private static final String CONTACT_EMAIL = "contact@example.com";

    private ContactHelper() {
    }

    public static void sendFeedback(Activity activity) {
        sendEmail(activity, "Feedback - " + activity.getString(R.string.app_name));
    }

    /**
     * Does nothing without an activity, e.g. from a detached fragment.
     */
    public static void contact(Activity activity) {
        if (activity != null) {
            sendEmail(activity, activity.getString(R.string.app_name));
        }
    }

    private static void sendEmail(Activity activity, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + CONTACT_EMAIL));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{CONTACT_EMAIL});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No email app
            Timber.e(e);
        }
    }
}
