/*
 * Sets a HomeFragment's presenter and analytics fields from two providers held since construction;
 * each injectMembers call asks both providers afresh, presenter first, and create only wraps the
 * constructor.
 */
package fr.melteza.citationsamour.ui.home;

import dagger.MembersInjector;
import javax.inject.Provider;

import fr.melteza.citationsamour.util.AnalyticsTracker;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> presenterProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter> presenterProvider, Provider<AnalyticsTracker> analyticsProvider) {  
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(HomeFragment instance) {  
    // Rejects a null fragment with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment needs both fields to be non-private and visible from this package.
    instance.presenter = presenterProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  public static MembersInjector<HomeFragment> create(Provider<HomePresenter> presenterProvider, Provider<AnalyticsTracker> analyticsProvider) {  
    return new HomeFragment_MembersInjector(presenterProvider, analyticsProvider);
  }
}
