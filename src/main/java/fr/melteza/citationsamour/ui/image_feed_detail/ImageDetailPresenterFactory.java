/*
 * Builds ImageDetailPresenter objects in two steps. get first calls the constructor with a Context
 * and a ShareManager, then runs the members injector on the new object, so any field dependencies
 * are set before the presenter is handed out. Each get call produces a new presenter and queries
 * both providers again.
 */
package fr.melteza.citationsamour.ui.image_feed_detail;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import fr.melteza.citationsamour.util.ShareManager;

public final class ImageDetailPresenterFactory implements Factory<ImageDetailPresenter> {
  private final MembersInjector<ImageDetailPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<ShareManager> shareManagerProvider;

  public ImageDetailPresenterFactory(
      MembersInjector<ImageDetailPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<ShareManager> shareManagerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.shareManagerProvider = shareManagerProvider;
  }

  @Override
  public ImageDetailPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the object and returns that same object.
    // Building first and injecting second means constructor arguments are available in the
    // constructor, but injected fields are not set until it has returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ImageDetailPresenter(contextProvider.get(), shareManagerProvider.get()));
  }

  /**
   * Static entry point that takes the same three inputs as the constructor and simply passes them
   * on.
   */
  public static Factory<ImageDetailPresenter> create(
      MembersInjector<ImageDetailPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<ShareManager> shareManagerProvider) {
    return new ImageDetailPresenterFactory(membersInjector, contextProvider, shareManagerProvider);
  }
}
