/*
 * Sets a SocialBarView's shareChecker field from an InstalledAppsChecker provider each time
 * injectMembers is called on a view that already exists. The instance comes from a fresh get call
 * on every injection.
 */
package fr.melteza.citationsamour.ui.custom_view;

import dagger.MembersInjector;
import javax.inject.Provider;

import fr.melteza.citationsamour.util.InstalledAppsChecker;

public final class SocialBarView_MembersInjector implements MembersInjector<SocialBarView> {
  private final Provider<InstalledAppsChecker> installedAppsCheckerProvider;

  public SocialBarView_MembersInjector(Provider<InstalledAppsChecker> installedAppsCheckerProvider) {
    this.installedAppsCheckerProvider = installedAppsCheckerProvider;
  }

  public static MembersInjector<SocialBarView> create(Provider<InstalledAppsChecker> installedAppsCheckerProvider) {
    return new SocialBarView_MembersInjector(installedAppsCheckerProvider);
  }

  @Override
  public void injectMembers(SocialBarView instance) {
    // Rejecting null up front keeps the provider from being queried for a target that cannot
    // receive its value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.shareChecker = installedAppsCheckerProvider.get();
  }
}
