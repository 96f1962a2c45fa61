// Stand-in for firebase-iid's com.google.firebase.iid.FirebaseInstanceIdService: a Service that
// calls onTokenRefresh() on a worker thread when FirebaseInstanceId reports a new token
// (intent com.google.firebase.INSTANCE_ID_EVENT).
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each INSTANCE_ID_EVENT start runs onTokenRefresh on one worker thread, then calls
 * stopSelf(startId); other actions only stop the service.
 */
public class FirebaseInstanceIdService extends Service {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void onTokenRefresh() {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(final Intent intent, int flags, final int startId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (intent != null && FirebaseInstanceId.TOKEN_REFRESH_ACTION.equals(intent.getAction())) {
                    onTokenRefresh();
                }
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
