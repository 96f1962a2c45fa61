/*
 * Fills the presenter and analytics fields of an existing SubmitQuoteFragment from two stored
 * providers; create wraps the constructor, and each injectMembers call asks both providers again.
 */
package fr.melteza.citationsamour.quote.submit;

import dagger.MembersInjector;

import fr.melteza.citationsamour.util.AnalyticsTracker;

import javax.inject.Provider;

public final class SubmitQuoteFragment_MembersInjector implements MembersInjector<SubmitQuoteFragment> {

    private final Provider<SubmitPresenter> presenterProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public SubmitQuoteFragment_MembersInjector(Provider<SubmitPresenter> presenterProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<SubmitQuoteFragment> create(Provider<SubmitPresenter> presenterProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new SubmitQuoteFragment_MembersInjector(presenterProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(SubmitQuoteFragment instance) {
        // Null is rejected before either provider runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // presenter is written before analytics, so a throwing presenterProvider leaves
            // analytics untouched; both fields must stay package-visible.
            instance.presenter = presenterProvider.get();
            instance.analytics = analyticsProvider.get();
        }
    }

}
