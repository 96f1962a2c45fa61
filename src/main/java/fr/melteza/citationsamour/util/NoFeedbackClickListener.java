package fr.melteza.citationsamour.util;

import android.content.DialogInterface;

/**
 * Description: Listener used when user does not want to leave a feedback
 */

class NoFeedbackClickListener implements DialogInterface.OnClickListener {
    final AppRateDialog dialog;

    NoFeedbackClickListener(AppRateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Records the choice only when a tracker exists, then just closes the dialog.
        if(dialog.tracker != null)
            dialog.tracker.trackEvent("DialogAppRate", "no_feedback");
        dialogInterface.dismiss();
    }
}
