/*
 * Supplies Dagger with ShareManager instances built from an Activity, an AnalyticsTracker and a
 * FacebookShareHelper. No injection step follows construction.
 */
package fr.melteza.citationsamour.util;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ShareManager from the provided Activity, AnalyticsTracker and FacebookShareHelper
 * on every get() call.
 */
public final class ShareManagerFactory implements Factory<ShareManager> {
  private final Provider<Activity> activityProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<FacebookShareHelper> facebookShareHelperProvider;

  public ShareManagerFactory(Provider<Activity> activityProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<FacebookShareHelper> facebookShareHelperProvider) {
    this.activityProvider = activityProvider;
    this.analyticsProvider = analyticsProvider;
    this.facebookShareHelperProvider = facebookShareHelperProvider;
  }

  @Override
  public ShareManager get() {
    // Providers are asked in constructor order. Whether the three values are shared across
    // ShareManagers depends on how each provider is bound, not on this factory.
    return new ShareManager(activityProvider.get(), analyticsProvider.get(), facebookShareHelperProvider.get());
  }

  /**
   * Only forwards to the constructor; nothing is fetched until get().
   */
  public static Factory<ShareManager> create(Provider<Activity> activityProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<FacebookShareHelper> facebookShareHelperProvider) {
    return new ShareManagerFactory(activityProvider, analyticsProvider, facebookShareHelperProvider);
  }
}
