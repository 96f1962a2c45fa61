/*
 * Starts RateView's button shake on the next global layout, then unregisters itself so later
 * layouts don't start another shake loop.
 */
package fr.melteza.citationsamour.ui.custom_view;

import android.view.ViewTreeObserver;

class RateViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RateView rateView;

    RateViewLayoutListener(RateView rateView) {
        this.rateView = rateView;
    }

    @Override
    public void onGlobalLayout() {
        rateView.shake();
        rateView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
