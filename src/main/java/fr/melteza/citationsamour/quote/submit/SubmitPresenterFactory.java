/*
 * Supplies a new SubmitPresenter per get call by reading an Activity, a QuoteRepository, a
 * ShareManager and AppPreferences from four providers, passing them to the presenter's
 * constructor, then running the stored members injector on it. The constructor and create only
 * store the five references, so nothing is fetched or built until get runs.
 */
package fr.melteza.citationsamour.quote.submit;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import fr.melteza.citationsamour.data.local.AppPreferences;
import fr.melteza.citationsamour.repository.QuoteRepository;
import fr.melteza.citationsamour.util.ShareManager;

import javax.inject.Provider;

public final class SubmitPresenterFactory implements Factory<SubmitPresenter> {

    private final MembersInjector<SubmitPresenter> membersInjector;
    private final Provider<Activity> activityProvider;
    private final Provider<QuoteRepository> repositoryProvider;
    private final Provider<ShareManager> shareManagerProvider;
    private final Provider<AppPreferences> preferencesProvider;

    public SubmitPresenterFactory(MembersInjector<SubmitPresenter> membersInjector, Provider<Activity> activityProvider, Provider<QuoteRepository> repositoryProvider, Provider<ShareManager> shareManagerProvider, Provider<AppPreferences> preferencesProvider) {
        this.membersInjector = membersInjector;
        this.activityProvider = activityProvider;
        this.repositoryProvider = repositoryProvider;
        this.shareManagerProvider = shareManagerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static Factory<SubmitPresenter> create(MembersInjector<SubmitPresenter> membersInjector, Provider<Activity> activityProvider, Provider<QuoteRepository> repositoryProvider, Provider<ShareManager> shareManagerProvider, Provider<AppPreferences> preferencesProvider) {
        return new SubmitPresenterFactory(membersInjector, activityProvider, repositoryProvider, shareManagerProvider, preferencesProvider);
    }

    @Override
    public SubmitPresenter get() {
        // Providers are read left to right in argument order, activity first.
        // MembersInjectors.injectMembers returns the same presenter after injection, which is why
        // its result can be returned directly.
        return MembersInjectors.injectMembers(membersInjector, new SubmitPresenter(activityProvider.get(), repositoryProvider.get(), shareManagerProvider.get(), preferencesProvider.get()));
    }
}
