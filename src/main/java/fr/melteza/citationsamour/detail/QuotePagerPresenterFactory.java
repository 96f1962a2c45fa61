/*
 * Builds a QuotePagerPresenter on demand: get pulls one value from each of five providers, passes
 * them to the presenter's constructor, then runs the stored members injector on the new object
 * before returning it. The constructor and create only store the references, so nothing is built
 * until get is called. Every get call builds a new presenter, while whether its arguments are
 * shared objects depends on the providers given.
 */
package fr.melteza.citationsamour.detail;

import android.app.Activity;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import fr.melteza.citationsamour.data.local.AppPreferences;
import fr.melteza.citationsamour.repository.QuoteRepository;
import fr.melteza.citationsamour.util.ShareManager;

import javax.inject.Provider;

public final class QuotePagerPresenterFactory implements Factory<QuotePagerPresenter> {

    private final MembersInjector<QuotePagerPresenter> membersInjector;
    private final Provider<Activity> activityProvider;
    private final Provider<Fragment> fragmentProvider;
    private final Provider<QuoteRepository> repositoryProvider;
    private final Provider<ShareManager> shareManagerProvider;
    private final Provider<AppPreferences> preferencesProvider;

    public QuotePagerPresenterFactory(MembersInjector<QuotePagerPresenter> membersInjector, Provider<Activity> activityProvider, Provider<Fragment> fragmentProvider, Provider<QuoteRepository> repositoryProvider, Provider<ShareManager> shareManagerProvider, Provider<AppPreferences> preferencesProvider) {
        this.membersInjector = membersInjector;
        this.activityProvider = activityProvider;
        this.fragmentProvider = fragmentProvider;
        this.repositoryProvider = repositoryProvider;
        this.shareManagerProvider = shareManagerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static Factory<QuotePagerPresenter> create(MembersInjector<QuotePagerPresenter> membersInjector, Provider<Activity> activityProvider, Provider<Fragment> fragmentProvider, Provider<QuoteRepository> repositoryProvider, Provider<ShareManager> shareManagerProvider, Provider<AppPreferences> preferencesProvider) {
        return new QuotePagerPresenterFactory(membersInjector, activityProvider, fragmentProvider, repositoryProvider, shareManagerProvider, preferencesProvider);
    }

    @Override
    public QuotePagerPresenter get() {
        // Providers are read left to right in argument order, so the activity is fetched first.
        // Field injection follows construction, so the presenter's constructor cannot rely on
        // injected members.
        return MembersInjectors.injectMembers(membersInjector, new QuotePagerPresenter(activityProvider.get(), fragmentProvider.get(), repositoryProvider.get(), shareManagerProvider.get(), preferencesProvider.get()));
    }

}
