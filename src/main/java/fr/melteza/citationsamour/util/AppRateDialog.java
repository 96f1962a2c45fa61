/*
 * Runs a two-stage rating prompt. onCreate shows a star bar and attaches a RatingChangeListener,
 * which closes this dialog and opens one of two follow-up alerts: a feedback prompt for ratings
 * below 4 or a store-rating prompt otherwise. The follow-up buttons either just log and dismiss,
 * send feedback through ContactHelper using the activity, or call openPlayStore. Each step logs an
 * event under the "DialogAppRate" category when a tracker is present. The tracker may be null, so
 * every call site checks it first.
 */
package fr.melteza.citationsamour.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.RatingBar;

import fr.melteza.citationsamour.R;

public class AppRateDialog extends Dialog {
    /**
     * Package-visible so the click listeners can reach it; SendFeedbackClickListener passes this
     * activity to ContactHelper.sendFeedback.
     */
    Activity activity;
    AnalyticsTracker tracker;

    public AppRateDialog(Activity activity, AnalyticsTracker tracker) {
        super(activity);
        this.activity = activity;
        this.tracker = tracker;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(R.string.dialog_app_rate_title));
        setContentView(R.layout.dialog_app_rate);
        setCancelable(true);
        // The "open" event is logged each time the dialog is created, whether or not the user
        // rates.
        if(tracker != null)
            tracker.trackEvent("DialogAppRate", "open");

        final RatingBar ratingBar = findViewById(R.id.ratingBar);

        // The listener closes this dialog itself, so only the follow-up alert stays on screen
        // after a rating.
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

    }

    final void showFeedbackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Because the alert can't be cancelled, the user must press one of its two buttons, and
        // each button logs its own outcome.
        builder.setCancelable(false);
        builder.setTitle(getContext().getString(R.string.dialog_app_rate_b2_title));
        builder.setMessage(getContext().getString(R.string.dialog_app_rate_b2_text));
        builder.setNegativeButton(getContext().getString(R.string.dialog_app_rate_b2_negative), new NoFeedbackClickListener(this));
        builder.setPositiveButton(getContext().getString(R.string.dialog_app_rate_b2_positive), new SendFeedbackClickListener(this));
        builder.create().show();
    }

    final void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // As with the feedback alert, cancelling is turned off so the choice is always made
        // through a button that logs it.
        builder.setCancelable(false);
        builder.setTitle(getContext().getString(R.string.dialog_app_rate_b3_title));
        builder.setMessage(getContext().getString(R.string.dialog_app_rate_b3_text));
        builder.setNegativeButton(getContext().getString(R.string.dialog_app_rate_b3_negative), new NotNowClickListener(this));
        builder.setPositiveButton(getContext().getString(R.string.dialog_app_rate_b3_positive), new OpenPlayStoreClickListener(this));
        builder.create().show();
    }

    final void openPlayStore() {
        final String appPackageName = getContext().getPackageName();
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
