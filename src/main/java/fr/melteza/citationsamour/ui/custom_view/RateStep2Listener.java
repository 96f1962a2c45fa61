/*
 * Runs after RateView slides out following a negative first answer. It swaps the message and both
 * button labels to the feedback step, then slides the view back in from the right.
 */
package fr.melteza.citationsamour.ui.custom_view;

import android.text.Html;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

import fr.melteza.citationsamour.R;

class RateStep2Listener implements Animator.AnimatorListener {

    final RateView rateView;

    RateStep2Listener(RateView rateView) {
        this.rateView = rateView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Writes straight into RateView's package-private views, so it relies on RateView.initView
        // having already looked them up.
        rateView.messageText.setText(rateView.getContext().getString(R.string.rate_view_step2_text));
        rateView.negativeButton.setText(rateView.getContext().getString(R.string.rate_view_step2_btn_negative));
        // Html.fromHtml renders any markup contained in the string resource.
        rateView.positiveButton.setText(
                Html.fromHtml(
                        rateView.getContext().getString(R.string.rate_view_step2_btn_positive)
                )
        );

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
