package fr.melteza.citationsamour.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

/**
 * Started by a "refresh_token" data message.
 */
public class RefreshToken extends IntentService {

    /**
     * A constructor is required, and must call the super IntentService(String)
     * constructor with a name for the worker thread.
     */
    public RefreshToken() {
        super("RefreshToken");
    }

    /**
     * The IntentService calls this method from the default worker thread with
     * the intent that started the service. When this method returns, IntentService
     * stops the service, as appropriate.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Both calls block, so they run on the IntentService worker thread. Deleting the id drops
        // the old token, and getToken then creates a new one, reported through onTokenRefresh.
        // Failures are only printed.
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId();
            FirebaseInstanceId.getInstance().getToken();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
