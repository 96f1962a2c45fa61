package fr.melteza.citationsamour.popular;

import fr.melteza.citationsamour.util.AnalyticsTracker;

/**
 * Only the analytics field of a PopularParentFragment is set. Nothing else on it is touched here.
 */
public final class ReaderMembersInjector implements c.b_2<PopularParentFragment> {
  private final f.a.a_2<AnalyticsTracker> helperProvider;

  public ReaderMembersInjector(f.a.a_2<AnalyticsTracker> helperProvider) {  
    this.helperProvider = helperProvider;
  }

  @Override
  public void a(PopularParentFragment instance) {  
    // Null throws before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = helperProvider.get();
  }

  public static c.b_2<PopularParentFragment> create(f.a.a_2<AnalyticsTracker> helperProvider) {  
    return new ReaderMembersInjector(helperProvider);
  }
}
