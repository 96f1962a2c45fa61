package fr.melteza.citationsamour.popular;

import dagger.MembersInjector;
import javax.inject.Provider;

import fr.melteza.citationsamour.util.AnalyticsTracker;

/**
 * Only the analytics field of a PopularParentFragment is set. Nothing else on it is touched here.
 */
public final class PopularParentFragment_MembersInjector implements MembersInjector<PopularParentFragment> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  public PopularParentFragment_MembersInjector(Provider<AnalyticsTracker> analyticsProvider) {  
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(PopularParentFragment instance) {  
    // Null throws before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
  }

  public static MembersInjector<PopularParentFragment> create(Provider<AnalyticsTracker> analyticsProvider) {  
    return new PopularParentFragment_MembersInjector(analyticsProvider);
  }
}
