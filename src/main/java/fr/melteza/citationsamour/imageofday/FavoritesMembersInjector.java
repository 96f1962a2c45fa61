package fr.melteza.citationsamour.imageofday;

import fr.melteza.citationsamour.util.AnalyticsTracker;

/**
 * Fills the presenter and analytics fields of an ImageOfTheDayFragment. Every call queries both
 * providers anew.
 */
public final class FavoritesMembersInjector implements c.b_2<ImageOfTheDayFragment> {
  private final f.a.a_2<ImageOfTheDayPresenter> presenterProvider;

  private final f.a.a_2<AnalyticsTracker> helperProvider;

  public FavoritesMembersInjector(f.a.a_2<ImageOfTheDayPresenter> presenterProvider, f.a.a_2<AnalyticsTracker> helperProvider) {  
    this.presenterProvider = presenterProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public void a(ImageOfTheDayFragment instance) {  
    // A null fragment throws here, so neither provider is touched and no field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.analytics = helperProvider.get();
  }

  public static c.b_2<ImageOfTheDayFragment> create(f.a.a_2<ImageOfTheDayPresenter> presenterProvider, f.a.a_2<AnalyticsTracker> helperProvider) {  
    return new FavoritesMembersInjector(presenterProvider, helperProvider);
  }
}
