/*
 * Fills the adapter and analytics fields of an existing FavoriteFragment from two stored
 * providers; create only wraps the constructor, and the providers are first called inside
 * injectMembers.
 */
package fr.melteza.citationsamour.feature.favorite;

import dagger.MembersInjector;
import javax.inject.Provider;

import fr.melteza.citationsamour.util.AnalyticsTracker;

public final class FavoriteFragment_MembersInjector implements MembersInjector<FavoriteFragment> {
  private final Provider<FavoriteAdapter> adapterProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public FavoriteFragment_MembersInjector(Provider<FavoriteAdapter> adapterProvider, Provider<AnalyticsTracker> analyticsProvider) {  
    this.adapterProvider = adapterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(FavoriteFragment instance) {  
    // Rejecting null first leaves both providers untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // adapter is assigned before analytics, so a failing adapterProvider leaves analytics unset.
    instance.adapter = adapterProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  public static MembersInjector<FavoriteFragment> create(Provider<FavoriteAdapter> adapterProvider, Provider<AnalyticsTracker> analyticsProvider) {  
    return new FavoriteFragment_MembersInjector(adapterProvider, analyticsProvider);
  }
}
