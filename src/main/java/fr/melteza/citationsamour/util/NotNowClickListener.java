/*
 * Handles the store-rating alert's negative button: logs "not_now" when a tracker is present and
 * closes the alert, without opening the store.
 */
package fr.melteza.citationsamour.util;

import android.content.DialogInterface;

/**
 * Description: User does not want to leave a rate now
 */

 class NotNowClickListener implements DialogInterface.OnClickListener {
    final AppRateDialog dialog;

    NotNowClickListener(AppRateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(dialog.tracker != null)
            dialog.tracker.trackEvent("DialogAppRate", "not_now");
        // Only the alert is dismissed; the rating dialog was already closed when the rating was
        // chosen.
        dialogInterface.dismiss();
    }

}
