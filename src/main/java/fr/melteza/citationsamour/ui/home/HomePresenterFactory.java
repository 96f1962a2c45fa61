package fr.melteza.citationsamour.ui.home;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import fr.melteza.citationsamour.repository.QuoteRepository;
import fr.melteza.citationsamour.util.ShareManager;

/**
 * Builds a HomePresenter. The ShareManager comes from preferencesProvider and goes in as the
 * third constructor argument.
 */
public final class HomePresenterFactory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<QuoteRepository> apiProvider;

  private final Provider<ShareManager> preferencesProvider;

  public HomePresenterFactory(MembersInjector<HomePresenter> membersInjector, Provider<Activity> activityProvider, Provider<QuoteRepository> apiProvider, Provider<ShareManager> preferencesProvider) {  
    this.membersInjector = membersInjector;
    this.activityProvider = activityProvider;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HomePresenter get() {  
    HomePresenter presenter =
        new HomePresenter(activityProvider.get(), apiProvider.get(), preferencesProvider.get());
    // Follows construction, so the HomePresenter constructor cannot depend on anything this
    // step does. The same presenter is then returned.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<HomePresenter> create(MembersInjector<HomePresenter> membersInjector, Provider<Activity> activityProvider, Provider<QuoteRepository> apiProvider, Provider<ShareManager> preferencesProvider) {  
    return new HomePresenterFactory(membersInjector, activityProvider, apiProvider, preferencesProvider);
  }
}
