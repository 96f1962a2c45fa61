// Stand-in for firebase-iid's com.google.firebase.iid.FirebaseInstanceId. The token is kept in the
// app's shared preferences (file com.google.android.gms.appid, as the real SDK does). getToken()
// makes a new one when there is none and, like the SDK, reports it to the app's
// FirebaseInstanceIdService (intent com.google.firebase.INSTANCE_ID_EVENT). deleteInstanceId() drops
// the instance: the token and, with it, the topic subscriptions FirebaseMessaging keeps in that file.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {
    static final String PREFERENCES = "com.google.android.gms.appid";
    static final String TOKEN_KEY = "token";
    static final String TOKEN_REFRESH_ACTION = "com.google.firebase.INSTANCE_ID_EVENT";

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        String token;
        synchronized (this) {
            SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            token = prefs.getString(TOKEN_KEY, null);
            if (token != null) {
                return token;
            }
            token = UUID.randomUUID().toString();
            prefs.edit().putString(TOKEN_KEY, token).commit();
        }
        context.startService(new Intent(TOKEN_REFRESH_ACTION).setPackage(context.getPackageName()));
        return token;
    }

    public void deleteInstanceId() throws IOException {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        synchronized (this) {
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().clear().commit();
        }
    }
}
