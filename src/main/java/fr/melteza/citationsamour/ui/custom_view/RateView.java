/*
 * In-app rating prompt in three steps. It stays hidden until show() runs, or until a check finds
 * enough install days, user actions and days since the last prompt, with thresholds from Firebase
 * Remote Config and counters in default SharedPreferences. The first answer slides the card to a
 * negative (feedback) step or a positive (rate) step through RateStep2Listener or
 * RateStep3Listener. The second answer either dismisses for now or, after sending feedback or
 * opening the store, dismisses for good. While shown, the positive button shakes repeatedly.
 */
package fr.melteza.citationsamour.ui.custom_view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import fr.melteza.citationsamour.BaseApplication;
import fr.melteza.citationsamour.R;
import fr.melteza.citationsamour.data.local.AppPreferences;
import fr.melteza.citationsamour.util.AnalyticsTracker;
import fr.melteza.citationsamour.util.ContactHelper;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class RateView extends LinearLayout implements View.OnClickListener {

    @Inject
    AppPreferences appPreferences;

    @Inject
    AnalyticsTracker eventLogger;

    TextView messageText;
    Button negativeButton;
    Button positiveButton;

    private SharedPreferences prefs;

    /**
     * When true, shouldShowRating returns true no matter what the counters say.
     */
    private boolean debugMode = false;

    /**
     * Read once in initView, so each view keeps the thresholds it had at construction.
     */
    private long minInstallDays;
    private long minActionCount;
    private long minReminderDays;

    /**
     * Records the user's first answer; both click handlers switch on it to decide what the buttons
     * mean now.
     */
    private RateStep step = RateStep.FIRST;

    public RateView(Context context) {
        super(context);
        initView();
    }

    public RateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * The default 0 is used when the prompt was never dismissed, which makes the days since the
     * last reminder very large.
     */
    private Long getLastTimeShowed() {
        return prefs.getLong("ratemngr_last_showed", 0);
    }

    /**
     * Hides the prompt and restarts the reminder interval, so it can return once minReminderDays
     * have passed.
     */
    private void dismissForNow() {
        setVisibility(GONE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("ratemngr_last_showed", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Also sets the done flag, which makes shouldShowRating false from then on unless debug mode
     * is on.
     */
    private void dismissAfterFeedback() {
        setVisibility(GONE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ratemngr_rate_feedback_done", true);
        editor.putLong("ratemngr_last_showed", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * step changes before the slide-out starts, so a click during the animation is already handled
     * as a second-step answer.
     */
    private void slideOutToNegative() {
        step = RateStep.NEGATIVE;
        YoYo.AnimationComposer animator = YoYo.with(Techniques.SlideOutLeft);
        animator.duration(250);
        animator.withListener(new RateStep2Listener(this));
        animator.playOn(this);
    }

    private void slideOutToPositive() {
        step = RateStep.POSITIVE;
        YoYo.AnimationComposer animator = YoYo.with(Techniques.SlideOutLeft);
        animator.duration(250);
        animator.withListener(new RateStep3Listener(this));
        animator.playOn(this);
    }

    private void handleNegativeClick() {
        switch (step) {
            case FIRST:
                slideOutToNegative();
                eventLogger.trackEvent("RateView", "do_not_like");
                break;
            case NEGATIVE:
                dismissForNow();
                eventLogger.trackEvent("RateView", "no_feedback");
                break;
            case POSITIVE:
                dismissForNow();
                eventLogger.trackEvent("RateView", "no_rate");
                break;
        }
    }

    private void handlePositiveClick() {
        switch (step) {
            case FIRST:
                slideOutToPositive();
                eventLogger.trackEvent("RateView", "like");
                break;
            case NEGATIVE:
                // The context is cast to Activity, so the view must be inflated with an Activity
                // context or this throws ClassCastException.
                ContactHelper.sendFeedback((Activity) getContext());
                dismissAfterFeedback();
                eventLogger.trackEvent("RateView", "feedback");
                break;
            case POSITIVE:
                openPlayStore();
                dismissAfterFeedback();
                eventLogger.trackEvent("RateView", "rate");
                AppEventsLogger.newLogger(getContext()).logEvent("rateview_open_playstore");
                break;
        }
    }

    /**
     * Injection comes first because later methods read appPreferences and eventLogger. The view
     * starts GONE so that show() can tell it has not been displayed yet.
     */
    private void initView() {

        ((BaseApplication) getContext().getApplicationContext()).getComponent().injectRateView(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        minInstallDays = FirebaseRemoteConfig.getInstance().getLong("rate_min_install_days");
        minActionCount = FirebaseRemoteConfig.getInstance().getLong("rate_min_action_count");
        minReminderDays = FirebaseRemoteConfig.getInstance().getLong("rate_min_days_reminder");

        inflate(getContext(), R.layout.rate_card_view, this);
        setVisibility(GONE);
        setOrientation(VERTICAL);
        setClipChildren(false);
        setClipToPadding(false);
        // Padding is in raw pixels, not dp.
        setPadding(10, 10, 10, 10);

        messageText = findViewById(R.id.rateview_text);
        negativeButton = findViewById(R.id.rateview_btn_negative);
        positiveButton = findViewById(R.id.rateview_btn_positive);

        // {U+1F603}
        positiveButton.setText(
                getContext().getString(R.string.rate_view_step1_btn_positive,
                        new String(Character.toChars(0x1f603)))
        );

        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    private boolean shouldShowRating() {
        // With rate_min_install_days 3, rate_min_action_count 5 and rate_min_days_reminder 2, a
        // user who installed 4 days ago, has 6 actions and was last reminded 3 days ago sees the
        // prompt. toDays truncates, so 47 hours counts as 1 day.
        long daysSinceInstall = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - appPreferences.getFirstOpenTime());
        long daysSinceLastReminder = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - getLastTimeShowed());
        int actionCount = prefs.getInt("ratemngr_action_count", 0);

        return (daysSinceLastReminder >= minReminderDays
                && daysSinceInstall >= minInstallDays
                && actionCount >= minActionCount
                && !prefs.getBoolean("ratemngr_rate_feedback_done", false))
                || debugMode;
    }

    /**
     * Tries the market URI first; if no app handles it, ActivityNotFoundException switches to the
     * web listing.
     */
    private void openPlayStore() {
        final String appPackageName = getContext().getPackageName();
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public void checkAndShow() {
        if (shouldShowRating()) {
            show();
        }
    }

    public void show() {

        // Prevents a second layout listener and a duplicate show event while the prompt is already
        // visible.
        if (getVisibility() != GONE) {
            return;
        }

        // Listen for layout before animating to trigger animation of buttons only
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        // The listener removes itself after the first layout, so the shake loop starts only once
        // per show.
        viewTreeObserver.addOnGlobalLayoutListener(new RateViewLayoutListener(this));

        // Show rate view and trigger layout listener
        setVisibility(VISIBLE);

        eventLogger.trackEvent("RateView", "show");
    }

    @Override
    public void onClick(View v) {
        if (v.equals(negativeButton)) {
            handleNegativeClick();
        } else if (v.equals(positiveButton)) {
            handlePositiveClick();
        }
    }

    public void setDebug(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Counts every action persistently, even when the prompt is visible or already done; show()
     * itself ignores calls while visible.
     */
    public void onUserAction() {
        int actionCount = prefs.getInt("ratemngr_action_count", 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("ratemngr_action_count", actionCount);
        editor.apply();

        if (shouldShowRating()) {
            show();
        }
    }

    public void shake() {
        // Passes duration 1000 and delay 4000 to animate. The listener replays it with the same
        // values each time, so the shake keeps repeating while the prompt is shown.
        animate(Techniques.Shake, positiveButton, 1000, 4000);
    }

    /**
     * Each run attaches a RateStepAnimationListener that calls this method again with the same
     * values when the run ends, which produces the loop.
     */
    final void animate(Techniques animation, View target, long duration, long delay) {
        YoYo.AnimationComposer animator = YoYo.with(animation);
        animator.duration(duration);
        animator.interpolate(new LinearInterpolator());
        animator.delay(delay);
        animator.withListener(new RateStepAnimationListener(this, animation, target, duration, delay));
        animator.playOn(target);
    }

    enum RateStep {
        FIRST,
        NEGATIVE,
        POSITIVE
    }
}
