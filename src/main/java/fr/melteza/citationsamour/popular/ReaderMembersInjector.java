package fr.melteza.citationsamour.popular;

import dagger.MembersInjector;
import javax.inject.Provider;

import fr.melteza.citationsamour.util.AnalyticsTracker;

/**
 * Only the analytics field of a PopularParentFragment is set. Nothing else on it is touched here.
 */
public final class ReaderMembersInjector implements MembersInjector<PopularParentFragment> {
  private final Provider<AnalyticsTracker> helperProvider;

  public ReaderMembersInjector(Provider<AnalyticsTracker> helperProvider) {  
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(PopularParentFragment instance) {  
    // Null throws before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = helperProvider.get();
  }

  public static MembersInjector<PopularParentFragment> create(Provider<AnalyticsTracker> helperProvider) {  
    return new ReaderMembersInjector(helperProvider);
  }
}
