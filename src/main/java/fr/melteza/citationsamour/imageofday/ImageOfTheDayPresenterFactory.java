/*
 * Lets the Dagger graph obtain an ImageOfTheDayPresenter without calling its constructor directly.
 * get() draws an Activity, a QuoteRepository and a ShareManager from their providers in that order
 * and constructs the presenter. It then runs field injection on that presenter and returns the
 * same object. No instance is kept, so two get() calls give two separate presenters unless a
 * caller caches one.
 */
package fr.melteza.citationsamour.imageofday;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import fr.melteza.citationsamour.repository.QuoteRepository;
import fr.melteza.citationsamour.util.ShareManager;

/**
 * Builds an ImageOfTheDayPresenter from the Activity, QuoteRepository and ShareManager providers,
 * then hands it with membersInjector to MembersInjectors.injectMembers.
 */
public final class ImageOfTheDayPresenterFactory implements Factory<ImageOfTheDayPresenter> {
  /**
   * Supplies the presenter's field-injected members. This factory applies it once per get(),
   * always after the constructor has returned.
   */
  private final MembersInjector<ImageOfTheDayPresenter> membersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<QuoteRepository> repositoryProvider;

  private final Provider<ShareManager> shareManagerProvider;

  public ImageOfTheDayPresenterFactory(MembersInjector<ImageOfTheDayPresenter> membersInjector, Provider<Activity> activityProvider, Provider<QuoteRepository> repositoryProvider, Provider<ShareManager> shareManagerProvider) {  
    this.membersInjector = membersInjector;
    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
    this.shareManagerProvider = shareManagerProvider;
  }

  @Override
  public ImageOfTheDayPresenter get() {  
    ImageOfTheDayPresenter presenter = new ImageOfTheDayPresenter(activityProvider.get(), repositoryProvider.get(), shareManagerProvider.get());
    // Must stay after construction. The presenter reaches this step fully constructed, and its
    // constructor never sees what is done here.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  /**
   * Static entry point for the wiring code. It does no validation, so null arguments fail only
   * when get() dereferences them.
   */
  public static Factory<ImageOfTheDayPresenter> create(MembersInjector<ImageOfTheDayPresenter> membersInjector, Provider<Activity> activityProvider, Provider<QuoteRepository> repositoryProvider, Provider<ShareManager> shareManagerProvider) {  
    return new ImageOfTheDayPresenterFactory(membersInjector, activityProvider, repositoryProvider, shareManagerProvider);
  }
}
