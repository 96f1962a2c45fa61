package fr.melteza.citationsamour.popular;

import fr.melteza.citationsamour.data.local.AppPreferences;
import fr.melteza.citationsamour.data.local.LikeUpdater;
import fr.melteza.citationsamour.repository.QuoteRepository;

/**
 * Builds a PopularPresenter from QuoteRepository, AppPreferences and LikeUpdater providers. Unlike
 * the sibling factories, it takes no Activity.
 */
public final class DetailPresenterFactory implements c.a.b_2<PopularPresenter> {
  private final c.b_2<PopularPresenter> membersInjector;

  private final f.a.a_2<QuoteRepository> apiProvider;

  private final f.a.a_2<AppPreferences> quoteStoreProvider;

  private final f.a.a_2<LikeUpdater> favoriteDaoProvider;

  public DetailPresenterFactory(
      c.b_2<PopularPresenter> membersInjector,
      f.a.a_2<QuoteRepository> apiProvider,
      f.a.a_2<AppPreferences> quoteStoreProvider,
      f.a.a_2<LikeUpdater> favoriteDaoProvider) {  
    this.membersInjector = membersInjector;
    this.apiProvider = apiProvider;
    this.quoteStoreProvider = quoteStoreProvider;
    this.favoriteDaoProvider = favoriteDaoProvider;
  }

  @Override
  public PopularPresenter get() {  
    // Argument order follows the constructor: the repository first, then AppPreferences from
    // quoteStoreProvider, then LikeUpdater from favoriteDaoProvider.
    PopularPresenter presenter =
        new PopularPresenter(apiProvider.get(), quoteStoreProvider.get(), favoriteDaoProvider.get());
    // Runs after construction, so the constructor sees nothing this step does.
    c.a.c_2.a(membersInjector, presenter);
    return presenter;
  }

  public static c.a.b_2<PopularPresenter> create(
      c.b_2<PopularPresenter> membersInjector,
      f.a.a_2<QuoteRepository> apiProvider,
      f.a.a_2<AppPreferences> quoteStoreProvider,
      f.a.a_2<LikeUpdater> favoriteDaoProvider) {  
    return new DetailPresenterFactory(membersInjector, apiProvider, quoteStoreProvider, favoriteDaoProvider);
  }
}
