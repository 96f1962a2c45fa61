/*
 * Supplies a new PopularPresenter on each get call. A QuoteRepository, AppPreferences and a
 * LikeUpdater are pulled from their providers and passed to the constructor, then the stored
 * members injector fills any remaining fields on the new object before it is returned. The
 * constructor and create only keep the four references, so no provider is called before get.
 */
package fr.melteza.citationsamour.popular;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import fr.melteza.citationsamour.data.local.AppPreferences;
import fr.melteza.citationsamour.data.local.LikeUpdater;
import fr.melteza.citationsamour.repository.QuoteRepository;

public final class PopularPresenterFactory implements Factory<PopularPresenter> {
  private final MembersInjector<PopularPresenter> membersInjector;

  private final Provider<QuoteRepository> repositoryProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<LikeUpdater> likeUpdaterProvider;

  public PopularPresenterFactory(
      MembersInjector<PopularPresenter> membersInjector,
      Provider<QuoteRepository> repositoryProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<LikeUpdater> likeUpdaterProvider) {  
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.likeUpdaterProvider = likeUpdaterProvider;
  }

  @Override
  public PopularPresenter get() {  
    // Argument order follows the constructor: the repository first, then AppPreferences from
    // preferencesProvider, then LikeUpdater from likeUpdaterProvider.
    PopularPresenter presenter =
        new PopularPresenter(repositoryProvider.get(), preferencesProvider.get(), likeUpdaterProvider.get());
    // This runs after construction, so the PopularPresenter constructor cannot depend on injected
    // fields. Its return value is not needed, because presenter already holds the object.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<PopularPresenter> create(
      MembersInjector<PopularPresenter> membersInjector,
      Provider<QuoteRepository> repositoryProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<LikeUpdater> likeUpdaterProvider) {  
    return new PopularPresenterFactory(membersInjector, repositoryProvider, preferencesProvider, likeUpdaterProvider);
  }
}
