package fr.melteza.citationsamour.imageofday;

import android.app.Activity;

import fr.melteza.citationsamour.repository.QuoteRepository;
import fr.melteza.citationsamour.util.ShareManager;

/**
 * Builds an ImageOfTheDayPresenter from the Activity, QuoteRepository and ShareManager providers,
 * then hands it with membersInjector to c.a.c_2.a.
 */
public final class FavoritesPresenterFactory implements c.a.b_2<ImageOfTheDayPresenter> {
  private final c.b_2<ImageOfTheDayPresenter> membersInjector;

  private final f.a.a_2<Activity> activityProvider;

  private final f.a.a_2<QuoteRepository> apiProvider;

  private final f.a.a_2<ShareManager> utilProvider;

  public FavoritesPresenterFactory(c.b_2<ImageOfTheDayPresenter> membersInjector, f.a.a_2<Activity> activityProvider, f.a.a_2<QuoteRepository> apiProvider, f.a.a_2<ShareManager> utilProvider) {  
    this.membersInjector = membersInjector;
    this.activityProvider = activityProvider;
    this.apiProvider = apiProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public ImageOfTheDayPresenter get() {  
    ImageOfTheDayPresenter presenter = new ImageOfTheDayPresenter(activityProvider.get(), apiProvider.get(), utilProvider.get());
    // Must stay after construction. The presenter reaches this step fully constructed, and its
    // constructor never sees what is done here.
    c.a.c_2.a(membersInjector, presenter);
    return presenter;
  }

  public static c.a.b_2<ImageOfTheDayPresenter> create(c.b_2<ImageOfTheDayPresenter> membersInjector, f.a.a_2<Activity> activityProvider, f.a.a_2<QuoteRepository> apiProvider, f.a.a_2<ShareManager> utilProvider) {  
    return new FavoritesPresenterFactory(membersInjector, activityProvider, apiProvider, utilProvider);
  }
}
