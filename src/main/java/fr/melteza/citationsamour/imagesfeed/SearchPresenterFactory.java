package fr.melteza.citationsamour.imagesfeed;

import android.app.Activity;

import fr.melteza.citationsamour.repository.QuoteRepository;

/**
 * Builds an ImagesFeedPresenter from only the Activity and QuoteRepository providers, then hands
 * it with membersInjector to c.a.c_2.a.
 */
public final class SearchPresenterFactory implements c.a.b_2<ImagesFeedPresenter> {
  private final c.b_2<ImagesFeedPresenter> membersInjector;

  private final f.a.a_2<Activity> activityProvider;

  private final f.a.a_2<QuoteRepository> apiProvider;

  public SearchPresenterFactory(c.b_2<ImagesFeedPresenter> membersInjector, f.a.a_2<Activity> activityProvider, f.a.a_2<QuoteRepository> apiProvider) {  
    this.membersInjector = membersInjector;
    this.activityProvider = activityProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ImagesFeedPresenter get() {  
    ImagesFeedPresenter presenter = new ImagesFeedPresenter(activityProvider.get(), apiProvider.get());
    // Runs after the constructor, so the presenter's constructor cannot rely on anything this step
    // does.
    c.a.c_2.a(membersInjector, presenter);
    return presenter;
  }

  public static c.a.b_2<ImagesFeedPresenter> create(c.b_2<ImagesFeedPresenter> membersInjector, f.a.a_2<Activity> activityProvider, f.a.a_2<QuoteRepository> apiProvider) {  
    return new SearchPresenterFactory(membersInjector, activityProvider, apiProvider);
  }
}
