/*
 * Sets the analytics field of an existing QuoteDetailFragment from one stored provider; create is
 * a static shortcut for the constructor, and the provider is asked for a value only when
 * injectMembers runs.
 */
package fr.melteza.citationsamour.detail;

import dagger.MembersInjector;

import fr.melteza.citationsamour.util.AnalyticsTracker;

import javax.inject.Provider;

public final class QuoteDetailFragment_MembersInjector implements MembersInjector<QuoteDetailFragment> {

    private final Provider<AnalyticsTracker> analyticsProvider;

    public QuoteDetailFragment_MembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<QuoteDetailFragment> create(Provider<AnalyticsTracker> analyticsProvider) {
        return new QuoteDetailFragment_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(QuoteDetailFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // This is a direct field write, so analytics must stay visible to this package.
            instance.analytics = analyticsProvider.get();
        }
    }
}
