package fr.melteza.citationsamour.settings;

import dagger.MembersInjector;

import fr.melteza.citationsamour.service.TopicSubscriptionManager;
import fr.melteza.citationsamour.util.AnalyticsTracker;

import javax.inject.Provider;

/**
 * Fills topicRegistration and analytics on an existing SettingsFragment. Because the fields are
 * assigned directly, they must stay visible within this package.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {

    private final Provider<TopicSubscriptionManager> syncServiceProvider;
    private final Provider<AnalyticsTracker> preferencesProvider;

    public SettingsFragment_MembersInjector(Provider<TopicSubscriptionManager> syncServiceProvider, Provider<AnalyticsTracker> preferencesProvider) {
        this.syncServiceProvider = syncServiceProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<SettingsFragment> create(Provider<TopicSubscriptionManager> syncServiceProvider, Provider<AnalyticsTracker> preferencesProvider) {
        return new SettingsFragment_MembersInjector(syncServiceProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(SettingsFragment instance) {
        // A null target throws instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection calls get() again. Whether that returns a shared instance depends on
            // how the provider is bound.
            instance.topicRegistration = syncServiceProvider.get();
            instance.analytics = preferencesProvider.get();
        }
    }
}
