/*
 * Fills three fields of an ImageDetailActivity from Dagger providers: the presenter, the Facebook
 * share helper (stored as facebookShare) and the analytics tracker. It is built through create,
 * and injectMembers is called on an activity that already exists, before that activity uses those
 * fields. Every injection calls get on each provider, so a second activity gets shared or separate
 * objects depending on the provider bindings.
 */
package fr.melteza.citationsamour.ui.image_feed_detail;

import dagger.MembersInjector;
import javax.inject.Provider;

import fr.melteza.citationsamour.util.AnalyticsTracker;
import fr.melteza.citationsamour.util.FacebookShareHelper;

public final class ImageDetailActivity_MembersInjector implements MembersInjector<ImageDetailActivity> {
  private final Provider<ImageDetailPresenter> presenterProvider;

  private final Provider<FacebookShareHelper> facebookShareHelperProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public ImageDetailActivity_MembersInjector(
      Provider<ImageDetailPresenter> presenterProvider,
      Provider<FacebookShareHelper> facebookShareHelperProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.facebookShareHelperProvider = facebookShareHelperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ImageDetailActivity> create(
      Provider<ImageDetailPresenter> presenterProvider,
      Provider<FacebookShareHelper> facebookShareHelperProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new ImageDetailActivity_MembersInjector(presenterProvider, facebookShareHelperProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ImageDetailActivity instance) {
    // Null fails fast, so no provider is asked for a value that would have nowhere to go.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three assignments don't depend on one another; each provider is queried once per
    // injection.
    instance.presenter = presenterProvider.get();
    instance.facebookShare = facebookShareHelperProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
