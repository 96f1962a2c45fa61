/*
 * Reacts to Firebase instance ID token refreshes. It reads the new token, registers it through
 * QuoteRepository together with the UUID from AppPreferences, and then re-applies topic
 * subscriptions. The three fields are injected in onCreate through the application component,
 * which happens before onTokenRefresh uses them.
 */
package fr.melteza.citationsamour.service;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import fr.melteza.citationsamour.BaseApplication;
import fr.melteza.citationsamour.data.local.AppPreferences;
import fr.melteza.citationsamour.repository.QuoteRepository;

import javax.inject.Inject;

import timber.log.Timber;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Inject
    public QuoteRepository tokenRegistry;

    @Inject
    public TopicSubscriptionManager topicSubscriptions;

    @Inject
    public AppPreferences appPreferences;

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // Registration is asynchronous, and TokenRegistrationCallback only logs its failures, so
        // subscription sync does not wait for it.
        sendTokenToServer(refreshedToken);
        topicSubscriptions.syncSubscriptions();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((BaseApplication) getApplicationContext()).component.injectMyFirebaseInstanceIDService(this);
    }

    /**
     * Sends the token to the server, together with the user's id.
     *
     * @param refreshedToken The new token.
     */
    private void sendTokenToServer(String refreshedToken) {
        Timber.d("refreshedToken = %s", refreshedToken);
        tokenRegistry.registerFcmToken(appPreferences.getOrCreateUuid(), refreshedToken, new TokenRegistrationCallback(this));
    }
}
