/*
 * Fills the presenter and analytics fields of a DetailFragment that was constructed elsewhere,
 * taking one value from each of two providers. The constructor and create only store the
 * providers, so nothing is requested until injectMembers runs, and each later call asks both
 * providers again.
 */
package fr.melteza.citationsamour.detail;

import dagger.MembersInjector;

import fr.melteza.citationsamour.util.AnalyticsTracker;

import javax.inject.Provider;

public final class DetailFragment_MembersInjector implements MembersInjector<DetailFragment> {

    private final Provider<QuotePagerPresenter> presenterProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public DetailFragment_MembersInjector(Provider<QuotePagerPresenter> presenterProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<DetailFragment> create(Provider<QuotePagerPresenter> presenterProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new DetailFragment_MembersInjector(presenterProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(DetailFragment instance) {
        // A null target fails before either provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // presenter is written before analytics, so if presenterProvider throws, analytics is
            // left unset.
            instance.presenter = presenterProvider.get();
            instance.analytics = analyticsProvider.get();
        }
    }
}
