/*
 * Creates an AnalyticsTracker each time get is called, passing the Context the provider returns at
 * that moment. create is a static shortcut for the constructor.
 */
package fr.melteza.citationsamour.util;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final Provider<Context> contextProvider;

  public AnalyticsTrackerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // No instance is kept here, so each call returns a distinct tracker.
    return new AnalyticsTracker(contextProvider.get());
  }

  public static Factory<AnalyticsTracker> create(Provider<Context> contextProvider) {
    return new AnalyticsTrackerFactory(contextProvider);
  }
}
