package fr.melteza.citationsamour.feature.favorite;

import android.app.Activity;

import fr.melteza.citationsamour.repository.QuoteRepository;
import fr.melteza.citationsamour.util.ShareManager;

/**
 * Builds a FavoriteAdapter from three providers and hands it, with membersInjector, to c.a.c_2.a
 * before returning it.
 */
public final class QuotesPresenterFactory implements c.a.b_2<FavoriteAdapter> {
  private final c.b_2<FavoriteAdapter> membersInjector;

  private final f.a.a_2<Activity> activityProvider;

  private final f.a.a_2<QuoteRepository> apiProvider;

  private final f.a.a_2<ShareManager> utilProvider;

  public QuotesPresenterFactory(c.b_2<FavoriteAdapter> membersInjector, f.a.a_2<Activity> activityProvider, f.a.a_2<QuoteRepository> apiProvider, f.a.a_2<ShareManager> utilProvider) {  
    this.membersInjector = membersInjector;
    this.activityProvider = activityProvider;
    this.apiProvider = apiProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public FavoriteAdapter get() {  
    FavoriteAdapter adapter = new FavoriteAdapter(activityProvider.get(), apiProvider.get(), utilProvider.get());
    // Runs after the constructor returns, so nothing this step does is visible inside the
    // constructor.
    c.a.c_2.a(membersInjector, adapter);
    return adapter;
  }

  public static c.a.b_2<FavoriteAdapter> create(c.b_2<FavoriteAdapter> membersInjector, f.a.a_2<Activity> activityProvider, f.a.a_2<QuoteRepository> apiProvider, f.a.a_2<ShareManager> utilProvider) {  
    return new QuotesPresenterFactory(membersInjector, activityProvider, apiProvider, utilProvider);
  }
}
