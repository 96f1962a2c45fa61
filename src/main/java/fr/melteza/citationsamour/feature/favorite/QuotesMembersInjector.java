package fr.melteza.citationsamour.feature.favorite;

import fr.melteza.citationsamour.util.AnalyticsTracker;

/**
 * Fills the adapter and analytics fields of a FavoriteFragment. Each call asks both providers
 * again.
 */
public final class QuotesMembersInjector implements c.b_2<FavoriteFragment> {
  private final f.a.a_2<FavoriteAdapter> fragmentProvider;

  private final f.a.a_2<AnalyticsTracker> helperProvider;

  public QuotesMembersInjector(f.a.a_2<FavoriteAdapter> fragmentProvider, f.a.a_2<AnalyticsTracker> helperProvider) {  
    this.fragmentProvider = fragmentProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public void a(FavoriteFragment instance) {  
    // A null fragment fails here, before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adapter = fragmentProvider.get();
    instance.analytics = helperProvider.get();
  }

  public static c.b_2<FavoriteFragment> create(f.a.a_2<FavoriteAdapter> fragmentProvider, f.a.a_2<AnalyticsTracker> helperProvider) {  
    return new QuotesMembersInjector(fragmentProvider, helperProvider);
  }
}
