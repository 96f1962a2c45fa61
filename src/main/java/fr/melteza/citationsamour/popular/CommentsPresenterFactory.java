package fr.melteza.citationsamour.popular;

import android.app.Activity;

import fr.melteza.citationsamour.repository.QuoteRepository;
import fr.melteza.citationsamour.util.ShareManager;

/**
 * Builds a PopularQuoteAdapter from Activity, QuoteRepository and ShareManager providers, then
 * hands it with membersInjector to c.a.c_2.a.
 */
public final class CommentsPresenterFactory implements c.a.b_2<PopularQuoteAdapter> {
  private final c.b_2<PopularQuoteAdapter> membersInjector;

  private final f.a.a_2<Activity> activityProvider;

  private final f.a.a_2<QuoteRepository> apiProvider;

  private final f.a.a_2<ShareManager> utilProvider;

  public CommentsPresenterFactory(c.b_2<PopularQuoteAdapter> membersInjector, f.a.a_2<Activity> activityProvider, f.a.a_2<QuoteRepository> apiProvider, f.a.a_2<ShareManager> utilProvider) {  
    this.membersInjector = membersInjector;
    this.activityProvider = activityProvider;
    this.apiProvider = apiProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public PopularQuoteAdapter get() {  
    PopularQuoteAdapter adapter =
        new PopularQuoteAdapter(activityProvider.get(), apiProvider.get(), utilProvider.get());
    // Must follow construction. Nothing this step does is visible to the adapter's constructor,
    // and the same instance is returned.
    c.a.c_2.a(membersInjector, adapter);
    return adapter;
  }

  public static c.a.b_2<PopularQuoteAdapter> create(c.b_2<PopularQuoteAdapter> membersInjector, f.a.a_2<Activity> activityProvider, f.a.a_2<QuoteRepository> apiProvider, f.a.a_2<ShareManager> utilProvider) {  
    return new CommentsPresenterFactory(membersInjector, activityProvider, apiProvider, utilProvider);
  }
}
