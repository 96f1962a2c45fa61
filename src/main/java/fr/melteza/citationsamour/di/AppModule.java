/*
 * Builds the application-wide objects from the BaseApplication it wraps. The application serves as
 * the Context for the favorite and like updaters, preferences, database helper, installed-apps
 * checker and topic subscription manager. The preferences then feed the remote quote service. The
 * repository is assembled from the service, preferences, database helper, both updaters and a data
 * cache that is passed in. Each method creates a new instance on every call.
 */
package fr.melteza.citationsamour.di;

import android.content.Context;

import fr.melteza.citationsamour.BaseApplication;
import fr.melteza.citationsamour.data.local.AppPreferences;
import fr.melteza.citationsamour.data.local.FavoriteUpdater;
import fr.melteza.citationsamour.data.local.LikeUpdater;
import fr.melteza.citationsamour.data.local.QuoteDbHelper;
import fr.melteza.citationsamour.data.remote.QuoteService;
import fr.melteza.citationsamour.repository.DataCache;
import fr.melteza.citationsamour.repository.QuoteRepository;
import fr.melteza.citationsamour.service.TopicSubscriptionManager;
import fr.melteza.citationsamour.util.InstalledAppsChecker;

public class AppModule {
    private final BaseApplication app;

    public AppModule(BaseApplication application){
        app = application;
    }

    /**
     * Returns the BaseApplication itself, so objects built from this Context hold the application
     * rather than an Activity.
     */
    Context getContext() {
        return app;
    }

    FavoriteUpdater newFavoriteUpdater(Context context) {
        return new FavoriteUpdater(context);
    }

    LikeUpdater newLikeUpdater(Context context) {
        return new LikeUpdater(context);
    }

    AppPreferences newAppPreferences(Context context) {
        return new AppPreferences(context);
    }

    InstalledAppsChecker newInstalledAppsChecker(Context context) {
        return new InstalledAppsChecker(context);
    }

    QuoteService newQuoteService(AppPreferences prefs) {
        // The service is built through its nested factory, which receives the preferences before
        // create is called.
        return new QuoteService.QuoteServiceFactory(prefs).create();
    }

    QuoteRepository newQuoteRepository(QuoteService service, AppPreferences prefs, QuoteDbHelper store, FavoriteUpdater favoriteUpdater, LikeUpdater likeUpdater, DataCache cache) {
        return new QuoteRepository(service, prefs, store, favoriteUpdater, likeUpdater, cache);
    }

    QuoteDbHelper newQuoteDbHelper(Context context) {
        return new QuoteDbHelper(context);
    }

    TopicSubscriptionManager newTopicSubscriptionManager(Context context, AppPreferences prefs) {
        return new TopicSubscriptionManager(context, prefs);
    }
}
