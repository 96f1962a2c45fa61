/*
 * Fills five MainActivity fields from Dagger providers: the Facebook share helper, the
 * interstitial manager, the topic subscription manager, the update reminder and the analytics
 * tracker. A component gets the injector through create and calls injectMembers on an activity
 * that already exists. Several field names differ from their types: adManager holds the
 * InterstitialManager and topicRegistration holds the TopicSubscriptionManager. Every injection
 * calls get on each provider, so whether two activities share objects is decided by the provider
 * bindings.
 */
package fr.melteza.citationsamour.ui.main;

import dagger.MembersInjector;
import javax.inject.Provider;

import fr.melteza.citationsamour.service.TopicSubscriptionManager;
import fr.melteza.citationsamour.ui.custom_view.UpdateReminder;
import fr.melteza.citationsamour.util.AnalyticsTracker;
import fr.melteza.citationsamour.util.FacebookShareHelper;
import fr.melteza.citationsamour.util.InterstitialManager;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<FacebookShareHelper> facebookShareHelperProvider;

  private final Provider<InterstitialManager> interstitialManagerProvider;

  private final Provider<TopicSubscriptionManager> topicSubscriptionManagerProvider;

  private final Provider<UpdateReminder> updateReminderProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * The constructor's parameter order must match the order used by create; with two providers of
   * the same type swapped, this would still compile but wire the wrong objects.
   */
  public MainActivity_MembersInjector(
      Provider<FacebookShareHelper> facebookShareHelperProvider,
      Provider<InterstitialManager> interstitialManagerProvider,
      Provider<TopicSubscriptionManager> topicSubscriptionManagerProvider,
      Provider<UpdateReminder> updateReminderProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.facebookShareHelperProvider = facebookShareHelperProvider;
    this.interstitialManagerProvider = interstitialManagerProvider;
    this.topicSubscriptionManagerProvider = topicSubscriptionManagerProvider;
    this.updateReminderProvider = updateReminderProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<FacebookShareHelper> facebookShareHelperProvider,
      Provider<InterstitialManager> interstitialManagerProvider,
      Provider<TopicSubscriptionManager> topicSubscriptionManagerProvider,
      Provider<UpdateReminder> updateReminderProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new MainActivity_MembersInjector(
        facebookShareHelperProvider, interstitialManagerProvider, topicSubscriptionManagerProvider, updateReminderProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Null is rejected before any provider is queried, so a failed injection creates no dependency
    // objects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.facebookShare = facebookShareHelperProvider.get();
    // The interstitial manager lands in a field named adManager, and the next line puts the topic
    // subscription manager into topicRegistration.
    instance.adManager = interstitialManagerProvider.get();
    instance.topicRegistration = topicSubscriptionManagerProvider.get();
    instance.updateReminder = updateReminderProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
