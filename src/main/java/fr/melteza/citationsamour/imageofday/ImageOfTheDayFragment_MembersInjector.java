/*
 * Sets the presenter and analytics fields of an already built ImageOfTheDayFragment, asking each
 * of two stored providers for one value per injectMembers call; create merely calls the
 * constructor.
 */
package fr.melteza.citationsamour.imageofday;

import dagger.MembersInjector;
import javax.inject.Provider;

import fr.melteza.citationsamour.util.AnalyticsTracker;

public final class ImageOfTheDayFragment_MembersInjector implements MembersInjector<ImageOfTheDayFragment> {
  private final Provider<ImageOfTheDayPresenter> presenterProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public ImageOfTheDayFragment_MembersInjector(Provider<ImageOfTheDayPresenter> presenterProvider, Provider<AnalyticsTracker> analyticsProvider) {  
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(ImageOfTheDayFragment instance) {  
    // Null is refused before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These are plain field writes, so presenter and analytics must stay visible to this package;
    // presenter is set first.
    instance.presenter = presenterProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  public static MembersInjector<ImageOfTheDayFragment> create(Provider<ImageOfTheDayPresenter> presenterProvider, Provider<AnalyticsTracker> analyticsProvider) {  
    return new ImageOfTheDayFragment_MembersInjector(presenterProvider, analyticsProvider);
  }
}
