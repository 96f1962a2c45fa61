/*
 * Holds one Activity and builds the per-activity helpers from it: a Facebook share helper that
 * wraps the Activity, and an interstitial manager that also takes preferences reached through the
 * quote repository.
 */
package fr.melteza.citationsamour.di;

import android.app.Activity;

import fr.melteza.citationsamour.repository.QuoteRepository;
import fr.melteza.citationsamour.util.FacebookShareHelper;
import fr.melteza.citationsamour.util.InterstitialManager;

public class ActivityModule {
    private Activity activity;

    public ActivityModule(Activity activity){
        this.activity = activity;
    }

    /**
     * Returns the constructor's Activity unchanged; ActivityFactory turns a null here into an
     * exception.
     */
    Activity getActivity(){
        return activity;
    }

    FacebookShareHelper newFacebookShareHelper(Activity activity) {
        return new FacebookShareHelper(activity);
    }

    /**
     * The shared preferences are handed over once, when the manager is built.
     */
    InterstitialManager newInterstitialManager(Activity activity, QuoteRepository repository) {
        return new InterstitialManager(activity, repository.getPreferencesHelper().getPrefs());
    }
}
