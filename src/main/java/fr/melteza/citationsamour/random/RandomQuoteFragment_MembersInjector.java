/*
 * Sets the presenter and analytics fields of a RandomQuoteFragment created elsewhere, taking one
 * value from each of two providers kept since construction; create is a static shortcut to the
 * constructor.
 */
package fr.melteza.citationsamour.random;

import dagger.MembersInjector;

import fr.melteza.citationsamour.util.AnalyticsTracker;

import javax.inject.Provider;

public final class RandomQuoteFragment_MembersInjector implements MembersInjector<RandomQuoteFragment> {

    private final Provider<RandomQuotePresenter> presenterProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public RandomQuoteFragment_MembersInjector(Provider<RandomQuotePresenter> presenterProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<RandomQuoteFragment> create(Provider<RandomQuotePresenter> presenterProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new RandomQuoteFragment_MembersInjector(presenterProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(RandomQuoteFragment instance) {
        // The null check comes first, so no provider is called for a missing target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // These are direct field writes; presenter goes first, then analytics.
            instance.presenter = presenterProvider.get();
            instance.analytics = analyticsProvider.get();
        }
    }
}
