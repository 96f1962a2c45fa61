package fr.melteza.citationsamour.detail;

import dagger.MembersInjector;

import fr.melteza.citationsamour.util.AnalyticsTracker;

import javax.inject.Provider;

/**
 * Fills presenter and analytics on a DetailFragment that already exists. The fields are written
 * directly, so they must not be private.
 */
public final class DetailFragment_MembersInjector implements MembersInjector<DetailFragment> {

    private final Provider<QuotePagerPresenter> viewModelProvider;
    private final Provider<AnalyticsTracker> preferencesProvider;

    public DetailFragment_MembersInjector(Provider<QuotePagerPresenter> viewModelProvider, Provider<AnalyticsTracker> preferencesProvider) {
        this.viewModelProvider = viewModelProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<DetailFragment> create(Provider<QuotePagerPresenter> viewModelProvider, Provider<AnalyticsTracker> preferencesProvider) {
        return new DetailFragment_MembersInjector(viewModelProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(DetailFragment instance) {
        // A null target throws rather than being silently ignored.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = viewModelProvider.get();
            instance.analytics = preferencesProvider.get();
        }
    }
}
