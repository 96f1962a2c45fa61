/*
 * Wraps content that needs the network in a layout holding a progress bar and a no-connection
 * panel. At construction, an offline device switches to the no-connection panel. A tap anywhere on
 * the view checks connectivity again: if online, it shows progress and calls the ReloadCallback;
 * if offline, it shows the panel and a short message. While the view is attached, a
 * ConnectivityReceiver is registered for connectivity broadcasts, and it is unregistered on
 * detach. Those two calls must stay paired, because unregistering a receiver that was never
 * registered throws IllegalArgumentException.
 */
package fr.melteza.citationsamour.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import fr.melteza.citationsamour.R;

public class ReloadableContentView extends LinearLayout implements View.OnClickListener {


    public interface ReloadCallback {
        void onReload();
    }

    /**
     * This is the value of the platform's connectivity-change broadcast action, written out as a
     * literal.
     */
    private final String connectivityAction = "android.net.conn.CONNECTIVITY_CHANGE";

    TextView internetNotConnectedText;

    private ProgressBar progressBar;
    private LinearLayout noConnectionLayout;

    // Done to have Snack Bar working
    private View rootLayout;
    /**
     * A single receiver instance is created per view, so the object unregistered on detach is the
     * same one registered on attach.
     */
    private final BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
    private ReloadCallback callback;


    public ReloadableContentView(Context context) {
        super(context);
        init(context);
    }

    public ReloadableContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReloadableContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(connectivityAction);
        getContext().registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isOnline(getContext())) {
            // When online but no callback is set, a tap changes nothing and shows no message.
            if (callback != null) {
                progressBar.setVisibility(VISIBLE);
                noConnectionLayout.setVisibility(GONE);
                callback.onReload();
            }
        } else {
            progressBar.setVisibility(GONE);
            noConnectionLayout.setVisibility(VISIBLE);
            // Snackbar needs a view to find a parent container to show in; if no root layout was
            // given, a Toast shows the same text instead.
            if (rootLayout != null) {
                Snackbar.make(rootLayout, getContext().getString(R.string.connection_impossible), Snackbar.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), getContext().getString(R.string.connection_impossible), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering happens before the superclass detach runs, so no broadcast reaches the
        // receiver after this view has left the window.
        getContext().unregisterReceiver(connectivityReceiver);
        super.onDetachedFromWindow();
    }

    public void setCallback(ReloadCallback callback) {
        this.callback = callback;
    }

    public void setRootLayout(View rootLayout) {
        this.rootLayout = rootLayout;
    }


    // *******
    // PRIVATE METHODS
    // *******

    private void init(Context context) {

        // Passing this view as the root attaches the inflated children directly to this
        // LinearLayout, so the findViewById calls below search among them.
        LayoutInflater.from(context).inflate(R.layout.reloadable_content_layout, this);
        internetNotConnectedText = findViewById(R.id.internet_not_connected);
        progressBar = findViewById(R.id.progress_bar);
        noConnectionLayout = findViewById(R.id.layout_no_connection);

        // Only the offline case changes visibility here; when online, the inflated layout keeps
        // its default visibility.
        if (!NetworkUtils.isOnline(context)) {
            progressBar.setVisibility(GONE);
            noConnectionLayout.setVisibility(VISIBLE);
        }

        // The whole view is made clickable so that a tap anywhere on it retries through onClick.
        setClickable(true);
        setOnClickListener(this);
    }

}
