package fr.melteza.citationsamour.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import fr.melteza.citationsamour.R;

/**
 * Registered by ReloadableContentView while it is attached. When the network comes back while the
 * view shows its no-connection layout, the view reloads as if it had been tapped.
 */
class ConnectivityReceiver extends BroadcastReceiver {

    final ReloadableContentView view;

    ConnectivityReceiver(ReloadableContentView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isOnline(context)
                && view.findViewById(R.id.layout_no_connection).getVisibility() == View.VISIBLE) {
            view.onClick(view);
        }
    }
}
