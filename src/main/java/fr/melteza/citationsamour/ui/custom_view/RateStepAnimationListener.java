package fr.melteza.citationsamour.ui.custom_view;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.nineoldandroids.animation.Animator;

/**
 * Holds the arguments of one animate call so the same animation can be restarted with them.
 */
class RateStepAnimationListener implements Animator.AnimatorListener {
    final RateView rateView;
    final Techniques animation;
    final View target;
    final long duration;
    final long startDelay;

    RateStepAnimationListener(RateView rateView, Techniques animation, View target, long duration, long startDelay) {
        this.rateView = rateView;
        this.animation = animation;
        this.target = target;
        this.duration = duration;
        this.startDelay = startDelay;
    }

    // Replays the animation each time it finishes, while the prompt is shown
    @Override
    public void onAnimationEnd(Animator animator) {
        // Each restart creates a new listener with the same values; the loop ends once the prompt
        // is dismissed or its screen is gone.
        if (rateView.getVisibility() == View.VISIBLE && ViewCompat.isAttachedToWindow(rateView)) {
            rateView.animate(animation, target, duration, startDelay);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
