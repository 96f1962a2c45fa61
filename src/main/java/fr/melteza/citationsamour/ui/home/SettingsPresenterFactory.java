package fr.melteza.citationsamour.ui.home;

import android.app.Activity;

import fr.melteza.citationsamour.repository.QuoteRepository;
import fr.melteza.citationsamour.util.ShareManager;

/**
 * Builds a SettingsPresenter. The ShareManager comes from preferencesProvider and goes in as the
 * third constructor argument.
 */
public final class SettingsPresenterFactory implements c.a.b_2<SettingsPresenter> {
  private final c.b_2<SettingsPresenter> membersInjector;

  private final f.a.a_2<Activity> activityProvider;

  private final f.a.a_2<QuoteRepository> apiProvider;

  private final f.a.a_2<ShareManager> preferencesProvider;

  public SettingsPresenterFactory(c.b_2<SettingsPresenter> membersInjector, f.a.a_2<Activity> activityProvider, f.a.a_2<QuoteRepository> apiProvider, f.a.a_2<ShareManager> preferencesProvider) {  
    this.membersInjector = membersInjector;
    this.activityProvider = activityProvider;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SettingsPresenter get() {  
    SettingsPresenter presenter =
        new SettingsPresenter(activityProvider.get(), apiProvider.get(), preferencesProvider.get());
    // Follows construction, so the SettingsPresenter constructor cannot depend on anything this
    // step does. The same presenter is then returned.
    c.a.c_2.a(membersInjector, presenter);
    return presenter;
  }

  public static c.a.b_2<SettingsPresenter> create(c.b_2<SettingsPresenter> membersInjector, f.a.a_2<Activity> activityProvider, f.a.a_2<QuoteRepository> apiProvider, f.a.a_2<ShareManager> preferencesProvider) {  
    return new SettingsPresenterFactory(membersInjector, activityProvider, apiProvider, preferencesProvider);
  }
}
