/*
 * Serves FavoriteAdapter instances to the Dagger graph, with construction and field injection done
 * as two separate steps. On every get(), the Activity, QuoteRepository and ShareManager providers
 * are asked in that order for constructor arguments, so each call yields a distinct adapter.
 */
package fr.melteza.citationsamour.feature.favorite;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import android.app.Activity;

import fr.melteza.citationsamour.repository.QuoteRepository;
import fr.melteza.citationsamour.util.ShareManager;

/**
 * Builds a FavoriteAdapter from three providers and hands it, with membersInjector, to
 * MembersInjectors.injectMembers before returning it.
 */
public final class FavoriteAdapterFactory implements Factory<FavoriteAdapter> {
  /**
   * Fills the adapter's injectable fields after construction. What it sets is decided by the
   * injector passed to create(), not by this class.
   */
  private final MembersInjector<FavoriteAdapter> membersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<QuoteRepository> repositoryProvider;

  private final Provider<ShareManager> shareManagerProvider;

  public FavoriteAdapterFactory(MembersInjector<FavoriteAdapter> membersInjector, Provider<Activity> activityProvider, Provider<QuoteRepository> repositoryProvider, Provider<ShareManager> shareManagerProvider) {  
    this.membersInjector = membersInjector;
    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
    this.shareManagerProvider = shareManagerProvider;
  }

  @Override
  public FavoriteAdapter get() {  
    // The provider order matches the parameter order of the FavoriteAdapter constructor.
    // Reordering that constructor means changing this call and the create() signature together.
    FavoriteAdapter adapter = new FavoriteAdapter(activityProvider.get(), repositoryProvider.get(), shareManagerProvider.get());
    // Runs after the constructor returns, so nothing this step does is visible inside the
    // constructor.
    MembersInjectors.injectMembers(membersInjector, adapter);
    return adapter;
  }

  public static Factory<FavoriteAdapter> create(MembersInjector<FavoriteAdapter> membersInjector, Provider<Activity> activityProvider, Provider<QuoteRepository> repositoryProvider, Provider<ShareManager> shareManagerProvider) {  
    return new FavoriteAdapterFactory(membersInjector, activityProvider, repositoryProvider, shareManagerProvider);
  }
}
