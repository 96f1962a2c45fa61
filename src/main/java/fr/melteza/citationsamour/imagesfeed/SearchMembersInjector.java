package fr.melteza.citationsamour.imagesfeed;

import fr.melteza.citationsamour.imagesfeed.adapter.ImagesAdapter;
import fr.melteza.citationsamour.util.AnalyticsTracker;

/**
 * Sets presenter, adapter and analytics on an ImagesFeedFragment, in that order, querying each
 * provider exactly once per call. The static create only wraps the constructor.
 */
public final class SearchMembersInjector implements c.b_2<ImagesFeedFragment> {
  private final f.a.a_2<ImagesFeedPresenter> presenterProvider;

  private final f.a.a_2<ImagesAdapter> adapterProvider;

  private final f.a.a_2<AnalyticsTracker> helperProvider;

  public SearchMembersInjector(f.a.a_2<ImagesFeedPresenter> presenterProvider, f.a.a_2<ImagesAdapter> adapterProvider, f.a.a_2<AnalyticsTracker> helperProvider) {  
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public void a(ImagesFeedFragment instance) {  
    // Null is rejected before any of the three providers is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.analytics = helperProvider.get();
  }

  public static c.b_2<ImagesFeedFragment> create(f.a.a_2<ImagesFeedPresenter> presenterProvider, f.a.a_2<ImagesAdapter> adapterProvider, f.a.a_2<AnalyticsTracker> helperProvider) {  
    return new SearchMembersInjector(presenterProvider, adapterProvider, helperProvider);
  }
}
