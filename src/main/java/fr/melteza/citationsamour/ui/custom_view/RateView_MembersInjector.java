/*
 * Copies two dependencies from Dagger providers into a RateView's fields: the analytics tracker
 * goes into eventLogger and the preferences object into appPreferences. A component builds this
 * injector through create and calls injectMembers once the view exists. Each call asks both
 * providers again, so whether views share instances depends on how those providers are bound.
 */
package fr.melteza.citationsamour.ui.custom_view;

import dagger.MembersInjector;
import javax.inject.Provider;

import fr.melteza.citationsamour.data.local.AppPreferences;
import fr.melteza.citationsamour.util.AnalyticsTracker;

public final class RateView_MembersInjector implements MembersInjector<RateView> {
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<AppPreferences> preferencesProvider;

  public RateView_MembersInjector(
      Provider<AnalyticsTracker> analyticsProvider, Provider<AppPreferences> preferencesProvider) {
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<RateView> create(
      Provider<AnalyticsTracker> analyticsProvider, Provider<AppPreferences> preferencesProvider) {
    return new RateView_MembersInjector(analyticsProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(RateView instance) {
    // A null target fails at once with a clear message, before either provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventLogger = analyticsProvider.get();
    instance.appPreferences = preferencesProvider.get();
  }
}
