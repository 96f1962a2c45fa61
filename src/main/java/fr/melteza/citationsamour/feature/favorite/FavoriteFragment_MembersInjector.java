package fr.melteza.citationsamour.feature.favorite;

import dagger.MembersInjector;
import javax.inject.Provider;

import fr.melteza.citationsamour.util.AnalyticsTracker;

/**
 * Fills the adapter and analytics fields of a FavoriteFragment. Each call asks both providers
 * again.
 */
public final class FavoriteFragment_MembersInjector implements MembersInjector<FavoriteFragment> {
  private final Provider<FavoriteAdapter> fragmentProvider;

  private final Provider<AnalyticsTracker> helperProvider;

  public FavoriteFragment_MembersInjector(Provider<FavoriteAdapter> fragmentProvider, Provider<AnalyticsTracker> helperProvider) {  
    this.fragmentProvider = fragmentProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(FavoriteFragment instance) {  
    // A null fragment fails here, before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adapter = fragmentProvider.get();
    instance.analytics = helperProvider.get();
  }

  public static MembersInjector<FavoriteFragment> create(Provider<FavoriteAdapter> fragmentProvider, Provider<AnalyticsTracker> helperProvider) {  
    return new FavoriteFragment_MembersInjector(fragmentProvider, helperProvider);
  }
}
