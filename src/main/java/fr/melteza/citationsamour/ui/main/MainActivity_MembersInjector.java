package fr.melteza.citationsamour.ui.main;

import dagger.MembersInjector;
import javax.inject.Provider;

import fr.melteza.citationsamour.service.TopicSubscriptionManager;
import fr.melteza.citationsamour.ui.custom_view.UpdateReminder;
import fr.melteza.citationsamour.util.AnalyticsTracker;
import fr.melteza.citationsamour.util.FacebookShareHelper;
import fr.melteza.citationsamour.util.InterstitialManager;

/**
 * Injects five fields into MainActivity: facebookShare, adManager, topicRegistration,
 * updateReminder and analytics. All are assigned directly and must stay non-private.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<FacebookShareHelper> prefsProvider;

  private final Provider<InterstitialManager> settingsProvider;

  private final Provider<TopicSubscriptionManager> serviceProvider;

  private final Provider<UpdateReminder> viewProvider;

  private final Provider<AnalyticsTracker> tracker;

  public MainActivity_MembersInjector(
      Provider<FacebookShareHelper> prefsProvider,
      Provider<InterstitialManager> settingsProvider,
      Provider<TopicSubscriptionManager> serviceProvider,
      Provider<UpdateReminder> viewProvider,
      Provider<AnalyticsTracker> tracker) {
    this.prefsProvider = prefsProvider;
    this.settingsProvider = settingsProvider;
    this.serviceProvider = serviceProvider;
    this.viewProvider = viewProvider;
    this.tracker = tracker;
  }

  public static MembersInjector<MainActivity> create(
      Provider<FacebookShareHelper> prefsProvider,
      Provider<InterstitialManager> settingsProvider,
      Provider<TopicSubscriptionManager> serviceProvider,
      Provider<UpdateReminder> viewProvider,
      Provider<AnalyticsTracker> tracker) {
    return new MainActivity_MembersInjector(
        prefsProvider, settingsProvider, serviceProvider, viewProvider, tracker);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Rejected before any provider runs, so a null activity makes no provider produce a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs once per injectMembers call; injecting the same activity again reassigns
    // every field.
    instance.facebookShare = prefsProvider.get();
    instance.adManager = settingsProvider.get();
    instance.topicRegistration = serviceProvider.get();
    instance.updateReminder = viewProvider.get();
    instance.analytics = tracker.get();
  }
}
