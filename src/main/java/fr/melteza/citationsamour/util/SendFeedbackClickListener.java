/*
 * Handles the feedback alert's positive button. It logs "send_feedback" when a tracker is present,
 * dismisses the alert and then starts ContactHelper.sendFeedback with the rating dialog's
 * activity.
 */
package fr.melteza.citationsamour.util;

import android.content.DialogInterface;

/**
 * Description: User wants to send feedback
 */

class SendFeedbackClickListener implements DialogInterface.OnClickListener {

    final AppRateDialog dialog;

    SendFeedbackClickListener(AppRateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(dialog.tracker != null)
            dialog.tracker.trackEvent("DialogAppRate", "send_feedback");
        dialogInterface.dismiss();
        // The activity is used rather than the alert's context because the alert has just been
        // dismissed.
        ContactHelper.sendFeedback(dialog.activity);
    }
}
