/*
 * Dagger members injector that sets the appPreferences field of an existing MyFcmListenerService
 * from a Provider; create() is a static factory that only calls the constructor.
 */
package fr.melteza.citationsamour.service;

import dagger.MembersInjector;

import fr.melteza.citationsamour.data.local.AppPreferences;

import javax.inject.Provider;

public final class FcmListenerServiceInjector implements MembersInjector<MyFcmListenerService> {
  private final Provider<AppPreferences> preferencesProvider;

  public FcmListenerServiceInjector(Provider<AppPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MyFcmListenerService> create(Provider<AppPreferences> preferencesProvider) {
    return new FcmListenerServiceInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(MyFcmListenerService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so whether services share one AppPreferences
    // depends on how its binding is scoped.
    instance.appPreferences = preferencesProvider.get();
  }
}
