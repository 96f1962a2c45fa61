/*
 * Row of share buttons whose layout is chosen by an XML attribute. initView injects an
 * InstalledAppsChecker, reads the layout, favorite and instagram attributes, inflates the layout
 * and wires every button to this view. Buttons for apps that are not installed, or that an
 * attribute turns off, are hidden, and the weight sum shrinks to match. Clicks are forwarded to
 * the single SocialBarListener set with setCallback.
 */
package fr.melteza.citationsamour.ui.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import fr.melteza.citationsamour.BaseApplication;
import fr.melteza.citationsamour.R;
import fr.melteza.citationsamour.util.InstalledAppsChecker;

import javax.inject.Inject;

public class SocialBarView extends LinearLayout implements View.OnClickListener {

    @Inject
    InstalledAppsChecker shareChecker;

    private ImageButton favoriteButton;
    private ImageButton facebookButton;
    private ImageButton twitterButton;
    private ImageButton whatsappButton;
    private ImageButton instagramButton;
    private ImageButton otherButton;

    /**
     * May be null; clicks are dropped until setCallback is called.
     */
    private SocialBarView.SocialBarListener listener;

    private boolean favoriteEnabled = true;
    private boolean instagramEnabled = false;

    public SocialBarView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public SocialBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public SocialBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    /**
     * Injection runs first because updateButtonVisibility reads shareChecker.
     */
    private void initView(Context context, AttributeSet attrs, int defStyle) {

        ((BaseApplication) getContext().getApplicationContext()).getComponent().injectSocialBarView(this);

        // favorite, instagram and layout are read by their R.styleable.SocialBarView_* indexes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SocialBarView, defStyle, 0);

        // -1 marks a missing layout attribute; favorite defaults to shown and instagram to hidden.
        int layout = typedArray.getResourceId(R.styleable.SocialBarView_layout, -1);
        favoriteEnabled = typedArray.getBoolean(R.styleable.SocialBarView_favorite, true);

        instagramEnabled = typedArray.getBoolean(R.styleable.SocialBarView_instagram, false);

        // Recycled before the check below can throw, so the TypedArray is released either way.
        typedArray.recycle();

        if (layout == -1) {
            throw new IllegalStateException("SocialBarView must have a layout parameter.");
        }
        // The inflated layout must contain all six button ids; a missing id leaves its field null,
        // and the setOnClickListener call below then throws.
        inflate(getContext(), layout, this);

        favoriteButton = findViewById(R.id.action_favorite);
        facebookButton = findViewById(R.id.action_facebook);
        twitterButton = findViewById(R.id.action_twitter);
        whatsappButton = findViewById(R.id.action_whatsapp);
        instagramButton = findViewById(R.id.action_instagram);
        otherButton = findViewById(R.id.action_other);

        favoriteButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);

        updateButtonVisibility();
    }

    @Override
    public void onClick(View v) {
        // Matching uses the stored button references, so a click from any other view does nothing.
        if (listener != null) {
            if (v.equals(favoriteButton)) {
                listener.onFavoriteClick();
            } else if (v.equals(facebookButton)) {
                listener.onFacebookClick();
            } else if (v.equals(twitterButton)) {
                listener.onTwitterClick();
            } else if (v.equals(whatsappButton)) {
                listener.onWhatsappClick();
            } else if (v.equals(instagramButton)) {
                listener.onInstagramClick();
            } else if (v.equals(otherButton)) {
                listener.onOtherClick();
            }
        }
    }

    private void updateButtonVisibility() {

        // Counting starts from all six buttons and subtracts each hidden one. With one share app
        // not installed and the instagram attribute false, the weight sum becomes 4.
        int numButtons = 6;

        if (!shareChecker.getFacebookInstalled()) {
            facebookButton.setVisibility(GONE);
            numButtons--;
        }
        if (!shareChecker.getTwitterInstalled()) {
            twitterButton.setVisibility(GONE);
            numButtons--;
        }
        if (!shareChecker.getWhatsappInstalled()) {
            whatsappButton.setVisibility(GONE);
            numButtons--;
        }

        // The instagram button needs both the attribute set to true and the app reported as
        // installed.
        if (!instagramEnabled || !shareChecker.getInstagramInstalled()) {
            instagramButton.setVisibility(GONE);
            numButtons--;
        }

        if (!favoriteEnabled) {
            favoriteButton.setVisibility(GONE);
            numButtons--;
        }

        // The weight sum equals the number of visible buttons, so if each button has weight 1 they
        // share the row evenly.
        setWeightSum(numButtons);
    }

    public void setCallback(SocialBarView.SocialBarListener listener) {
        this.listener = listener;
    }

    /**
     * Only toggles the selected state for the button's drawable; it does not call the listener.
     */
    public void setFavorite(boolean favorite) {
        favoriteButton.setSelected(favorite);
    }

    public interface SocialBarListener {

        void onFavoriteClick();

        void onFacebookClick();

        void onTwitterClick();

        void onWhatsappClick();

        void onInstagramClick();

        void onOtherClick();
    }
}
