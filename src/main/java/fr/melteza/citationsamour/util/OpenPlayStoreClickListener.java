package fr.melteza.citationsamour.util;

import android.content.DialogInterface;

/**
 * Description: User wants to send his rate on the Google Play Store
 */

class OpenPlayStoreClickListener implements DialogInterface.OnClickListener {

    final AppRateDialog dialog;

    OpenPlayStoreClickListener(AppRateDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(dialog.tracker != null)
            dialog.tracker.trackEvent("DialogAppRate", "open_playstore");
        // Closes the prompt first, then opens the store page through the rate dialog.
        dialogInterface.dismiss();
        dialog.openPlayStore();
    }
}
