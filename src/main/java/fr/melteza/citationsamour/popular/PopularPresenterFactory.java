package fr.melteza.citationsamour.popular;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import fr.melteza.citationsamour.data.local.AppPreferences;
import fr.melteza.citationsamour.data.local.LikeUpdater;
import fr.melteza.citationsamour.repository.QuoteRepository;

/**
 * Builds a PopularPresenter from QuoteRepository, AppPreferences and LikeUpdater providers. Unlike
 * the sibling factories, it takes no Activity.
 */
public final class PopularPresenterFactory implements Factory<PopularPresenter> {
  private final MembersInjector<PopularPresenter> membersInjector;

  private final Provider<QuoteRepository> apiProvider;

  private final Provider<AppPreferences> quoteStoreProvider;

  private final Provider<LikeUpdater> favoriteDaoProvider;

  public PopularPresenterFactory(
      MembersInjector<PopularPresenter> membersInjector,
      Provider<QuoteRepository> apiProvider,
      Provider<AppPreferences> quoteStoreProvider,
      Provider<LikeUpdater> favoriteDaoProvider) {  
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
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<PopularPresenter> create(
      MembersInjector<PopularPresenter> membersInjector,
      Provider<QuoteRepository> apiProvider,
      Provider<AppPreferences> quoteStoreProvider,
      Provider<LikeUpdater> favoriteDaoProvider) {  
    return new PopularPresenterFactory(membersInjector, apiProvider, quoteStoreProvider, favoriteDaoProvider);
  }
}
