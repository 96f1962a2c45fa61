/*
 * Supplies an InterstitialManager by calling ActivityModule.newInterstitialManager with an
 * Activity and a QuoteRepository, each pulled from its provider at get time. The constructor and
 * create only store the module and the two providers, so no object is built until get runs.
 */
package fr.melteza.citationsamour.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.melteza.citationsamour.repository.QuoteRepository;
import fr.melteza.citationsamour.util.InterstitialManager;
import javax.inject.Provider;

public final class InterstitialManagerFactory implements Factory<InterstitialManager> {
    private final ActivityModule module;

    private final Provider<Activity> activityProvider;

    private final Provider<QuoteRepository> repositoryProvider;

    public InterstitialManagerFactory(ActivityModule module, Provider<Activity> activityProvider, Provider<QuoteRepository> repositoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<InterstitialManager> create(ActivityModule module, Provider<Activity> activityProvider, Provider<QuoteRepository> repositoryProvider) {
        return new InterstitialManagerFactory(module, activityProvider, repositoryProvider);
    }

    @Override
    public InterstitialManager get() {
        // The activity is fetched before the repository, following argument order; a null return
        // throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.newInterstitialManager(activityProvider.get(), repositoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
