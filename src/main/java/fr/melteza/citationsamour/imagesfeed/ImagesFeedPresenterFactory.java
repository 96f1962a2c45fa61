/*
 * Creates a new presenter on every get call, so each caller receives its own object. Nothing is
 * fetched from either provider until get runs.
 */
package fr.melteza.citationsamour.imagesfeed;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import fr.melteza.citationsamour.repository.QuoteRepository;

/**
 * Builds an ImagesFeedPresenter from only the Activity and QuoteRepository providers, then hands
 * it with membersInjector to MembersInjectors.injectMembers.
 */
public final class ImagesFeedPresenterFactory implements Factory<ImagesFeedPresenter> {
  private final MembersInjector<ImagesFeedPresenter> membersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<QuoteRepository> repositoryProvider;

  public ImagesFeedPresenterFactory(MembersInjector<ImagesFeedPresenter> membersInjector, Provider<Activity> activityProvider, Provider<QuoteRepository> repositoryProvider) {  
    this.membersInjector = membersInjector;
    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ImagesFeedPresenter get() {  
    // The activity provider is read before the repository provider, in argument order.
    ImagesFeedPresenter presenter = new ImagesFeedPresenter(activityProvider.get(), repositoryProvider.get());
    // Injection runs only after the constructor returns, so the constructor cannot see injected
    // fields; the same object is then returned.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<ImagesFeedPresenter> create(MembersInjector<ImagesFeedPresenter> membersInjector, Provider<Activity> activityProvider, Provider<QuoteRepository> repositoryProvider) {  
    return new ImagesFeedPresenterFactory(membersInjector, activityProvider, repositoryProvider);
  }
}
