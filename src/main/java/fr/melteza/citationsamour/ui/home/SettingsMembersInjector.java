package fr.melteza.citationsamour.ui.home;

import fr.melteza.citationsamour.util.AnalyticsTracker;

/**
 * Fills presenter and analytics on a HomeFragment, calling each provider once per call.
 */
public final class SettingsMembersInjector implements c.b_2<HomeFragment> {
  private final f.a.a_2<SettingsPresenter> presenterProvider;

  private final f.a.a_2<AnalyticsTracker> helperProvider;

  public SettingsMembersInjector(f.a.a_2<SettingsPresenter> presenterProvider, f.a.a_2<AnalyticsTracker> helperProvider) {  
    this.presenterProvider = presenterProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public void a(HomeFragment instance) {  
    // Null fails fast, before either provider is queried or any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.analytics = helperProvider.get();
  }

  public static c.b_2<HomeFragment> create(f.a.a_2<SettingsPresenter> presenterProvider, f.a.a_2<AnalyticsTracker> helperProvider) {  
    return new SettingsMembersInjector(presenterProvider, helperProvider);
  }
}
