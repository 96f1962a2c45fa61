package fr.melteza.citationsamour.util;

import android.widget.RatingBar;

/**
 * Description: Listener of rating bar. Shows the feedback dialog for a low rating and the rate dialog otherwise
 */

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final AppRateDialog dialog;

    RatingChangeListener(AppRateDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if(dialog.tracker != null)
            dialog.tracker.trackEvent("DialogAppRate", String.valueOf(rating));
        // Below 4 stars leads to feedback: 3.5 asks for feedback, 4.0 offers the store page. The
        // raw rating is tracked first, as text like "4.5".
        if (rating < 4.0F) {
            if(dialog.tracker != null)
                dialog.tracker.trackEvent("DialogAppRate", "negative");
            dialog.showFeedbackDialog();
        } else {
            if(dialog.tracker != null)
                dialog.tracker.trackEvent("DialogAppRate", "positive");
            dialog.showRateDialog();
        }
        dialog.dismiss();
    }
}
