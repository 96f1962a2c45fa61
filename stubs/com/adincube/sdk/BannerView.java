// Stand-in for the AdinCube SDK's com.adincube.sdk.BannerView: the view a banner ad is shown in.
// With no ad network it stays empty.
package com.adincube.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    boolean destroyed;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Frees the banner; a destroyed banner is not loaded again. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
