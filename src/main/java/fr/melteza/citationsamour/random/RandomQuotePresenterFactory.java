/*
 * Supplies a new RandomQuotePresenter on each get call, built from an Activity, a QuoteRepository
 * and a ShareManager fetched from their providers and then passed through the stored members
 * injector. The constructor and create only keep the four references, so no provider is called
 * before get.
 */
package fr.melteza.citationsamour.random;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import fr.melteza.citationsamour.repository.QuoteRepository;
import fr.melteza.citationsamour.util.ShareManager;

import javax.inject.Provider;

public final class RandomQuotePresenterFactory implements Factory<RandomQuotePresenter> {

    private final MembersInjector<RandomQuotePresenter> membersInjector;
    private final Provider<Activity> activityProvider;
    private final Provider<QuoteRepository> repositoryProvider;
    private final Provider<ShareManager> shareManagerProvider;

    public RandomQuotePresenterFactory(MembersInjector<RandomQuotePresenter> membersInjector, Provider<Activity> activityProvider, Provider<QuoteRepository> repositoryProvider, Provider<ShareManager> shareManagerProvider) {
        this.membersInjector = membersInjector;
        this.activityProvider = activityProvider;
        this.repositoryProvider = repositoryProvider;
        this.shareManagerProvider = shareManagerProvider;
    }

    public static Factory<RandomQuotePresenter> create(MembersInjector<RandomQuotePresenter> membersInjector, Provider<Activity> activityProvider, Provider<QuoteRepository> repositoryProvider, Provider<ShareManager> shareManagerProvider) {
        return new RandomQuotePresenterFactory(membersInjector, activityProvider, repositoryProvider, shareManagerProvider);
    }

    @Override
    public RandomQuotePresenter get() {
        // Arguments are fetched in the order activity, repository, share manager. Injection runs
        // after the constructor, and MembersInjectors.injectMembers hands back the same presenter,
        // which is then returned.
        return MembersInjectors.injectMembers(membersInjector, new RandomQuotePresenter(activityProvider.get(), repositoryProvider.get(), shareManagerProvider.get()));
    }

}
