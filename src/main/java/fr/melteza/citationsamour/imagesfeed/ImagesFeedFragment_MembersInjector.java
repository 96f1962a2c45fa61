/*
 * Fills three fields of an existing ImagesFeedFragment (presenter, adapter and analytics), each
 * from its own provider stored by the constructor. create only wraps the constructor, and no
 * provider is called until injectMembers, which asks each provider once per call.
 */
package fr.melteza.citationsamour.imagesfeed;

import dagger.MembersInjector;
import javax.inject.Provider;

import fr.melteza.citationsamour.imagesfeed.adapter.ImagesAdapter;
import fr.melteza.citationsamour.util.AnalyticsTracker;

public final class ImagesFeedFragment_MembersInjector implements MembersInjector<ImagesFeedFragment> {
  private final Provider<ImagesFeedPresenter> presenterProvider;

  private final Provider<ImagesAdapter> adapterProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public ImagesFeedFragment_MembersInjector(Provider<ImagesFeedPresenter> presenterProvider, Provider<ImagesAdapter> adapterProvider, Provider<AnalyticsTracker> analyticsProvider) {  
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(ImagesFeedFragment instance) {  
    // Null fails before any of the three providers is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in the order presenter, adapter, analytics; if one provider throws, the later
    // fields keep their old values.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  public static MembersInjector<ImagesFeedFragment> create(Provider<ImagesFeedPresenter> presenterProvider, Provider<ImagesAdapter> adapterProvider, Provider<AnalyticsTracker> analyticsProvider) {  
    return new ImagesFeedFragment_MembersInjector(presenterProvider, adapterProvider, analyticsProvider);
  }
}
