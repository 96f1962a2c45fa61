/*
 * Supplies Dagger with a new HomePresenter on each get(). The stored providers give the Activity,
 * QuoteRepository and ShareManager, and the members injector runs on the finished presenter before
 * it is returned.
 */
package fr.melteza.citationsamour.ui.home;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import fr.melteza.citationsamour.repository.QuoteRepository;
import fr.melteza.citationsamour.util.ShareManager;

/**
 * Builds a HomePresenter. The ShareManager goes in as the third constructor argument.
 */
public final class HomePresenterFactory implements Factory<HomePresenter> {
  /**
   * Applied after construction, to whatever the presenter takes through injected fields or
   * methods.
   */
  private final MembersInjector<HomePresenter> membersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<QuoteRepository> repositoryProvider;

  private final Provider<ShareManager> shareManagerProvider;

  public HomePresenterFactory(MembersInjector<HomePresenter> membersInjector, Provider<Activity> activityProvider, Provider<QuoteRepository> repositoryProvider, Provider<ShareManager> shareManagerProvider) {  
    this.membersInjector = membersInjector;
    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
    this.shareManagerProvider = shareManagerProvider;
  }

  @Override
  public HomePresenter get() {  
    // Every call builds a separate presenter, and each presenter creates its own FavoriteAdapter,
    // so two get() calls never share a list adapter.
    HomePresenter presenter =
        new HomePresenter(activityProvider.get(), repositoryProvider.get(), shareManagerProvider.get());
    // Follows construction, so the HomePresenter constructor cannot depend on anything this
    // step does. The same presenter is then returned.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  /**
   * Static entry point that only forwards its arguments to the constructor.
   */
  public static Factory<HomePresenter> create(MembersInjector<HomePresenter> membersInjector, Provider<Activity> activityProvider, Provider<QuoteRepository> repositoryProvider, Provider<ShareManager> shareManagerProvider) {  
    return new HomePresenterFactory(membersInjector, activityProvider, repositoryProvider, shareManagerProvider);
  }
}
