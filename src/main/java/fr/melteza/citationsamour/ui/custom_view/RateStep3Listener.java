/*
 * Runs when RateView has slid out after a positive first answer. It fills in the rating-request
 * message and both button labels, then slides the view back in from the right over 250 ms.
 */
package fr.melteza.citationsamour.ui.custom_view;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

import fr.melteza.citationsamour.R;

class RateStep3Listener implements Animator.AnimatorListener {

    final RateView rateView;

    RateStep3Listener(RateView rateView) {
        this.rateView = rateView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        rateView.messageText.setText(
                rateView.getContext().getString(R.string.rate_view_step3_text)
        );

        rateView.negativeButton.setText(
                rateView.getContext().getString(R.string.rate_view_step3_btn_negative)
        );

        // Character.toChars turns the supplementary code point into a two-char surrogate pair, and
        // the resulting string is passed as the resource's format argument.
        rateView.positiveButton.setText(
                rateView.getContext().getString(R.string.rate_view_step3_btn_positive, new String(Character.toChars(0x1f609)))
        );

        // The 250 ms here matches RateView's 250 ms slide-out, so both halves of the transition
        // take the same time.
        YoYo.AnimationComposer slideIn = YoYo.with(Techniques.SlideInRight);
        slideIn.duration(250);
        slideIn.playOn(rateView);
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
