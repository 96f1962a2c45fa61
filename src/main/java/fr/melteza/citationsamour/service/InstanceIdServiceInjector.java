/*
 * Dagger members injector for MyFirebaseInstanceIDService. It holds one Provider for each of the
 * service's three public fields and, in injectMembers, writes a freshly requested value into each
 * field. The static create() only wraps the constructor.
 */
package fr.melteza.citationsamour.service;

import dagger.MembersInjector;

import fr.melteza.citationsamour.data.local.AppPreferences;
import fr.melteza.citationsamour.repository.QuoteRepository;

import javax.inject.Provider;

public final class InstanceIdServiceInjector implements MembersInjector<MyFirebaseInstanceIDService> {
  /**
   * Supplies the QuoteRepository that the service stores as tokenRegistry and uses to register its
   * FCM token.
   */
  private final Provider<QuoteRepository> tokenRegistryProvider;
  private final Provider<TopicSubscriptionManager> topicSubscriptionsProvider;
  private final Provider<AppPreferences> preferencesProvider;

  public InstanceIdServiceInjector(
      Provider<QuoteRepository> tokenRegistryProvider,
      Provider<TopicSubscriptionManager> topicSubscriptionsProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.tokenRegistryProvider = tokenRegistryProvider;
    this.topicSubscriptionsProvider = topicSubscriptionsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MyFirebaseInstanceIDService> create(
      Provider<QuoteRepository> tokenRegistryProvider,
      Provider<TopicSubscriptionManager> topicSubscriptionsProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new InstanceIdServiceInjector(
        tokenRegistryProvider, topicSubscriptionsProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(MyFirebaseInstanceIDService instance) {
    // A null target is rejected before any provider is queried, so no field is ever half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These values are only read later, in the service's onTokenRefresh, so the order of the three
    // assignments does not matter.
    instance.tokenRegistry= tokenRegistryProvider.get();
    instance.topicSubscriptions= topicSubscriptionsProvider.get();
    instance.appPreferences= preferencesProvider.get();
  }
}
