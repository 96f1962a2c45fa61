/*
 * Fills two fields of an existing SettingsFragment: the value from
 * topicSubscriptionManagerProvider goes into the field topicRegistration, and the value from
 * analyticsProvider goes into analytics. The constructor and create only store the providers, so
 * each injectMembers call asks both providers again.
 */
package fr.melteza.citationsamour.settings;

import dagger.MembersInjector;

import fr.melteza.citationsamour.service.TopicSubscriptionManager;
import fr.melteza.citationsamour.util.AnalyticsTracker;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {

    private final Provider<TopicSubscriptionManager> topicSubscriptionManagerProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public SettingsFragment_MembersInjector(Provider<TopicSubscriptionManager> topicSubscriptionManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.topicSubscriptionManagerProvider = topicSubscriptionManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<SettingsFragment> create(Provider<TopicSubscriptionManager> topicSubscriptionManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new SettingsFragment_MembersInjector(topicSubscriptionManagerProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(SettingsFragment instance) {
        // Null fails before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // topicRegistration is set first; if its provider throws, analytics is not assigned.
            instance.topicRegistration = topicSubscriptionManagerProvider.get();
            instance.analytics = analyticsProvider.get();
        }
    }
}
