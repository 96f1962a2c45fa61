/*
 * Provides ImagesAdapter instances for the Dagger graph, one new adapter per get(), with
 * constructor arguments drawn fresh from the providers each time. The Activity and the Context
 * come from separate providers, so the two arguments need not be the same object.
 */
package fr.melteza.citationsamour.imagesfeed.adapter;

import android.app.Activity;
import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Builds an ImagesAdapter from separate Activity and Context providers, then passes it with
 * membersInjector to MembersInjectors.injectMembers.
 */
public final class ImagesAdapterFactory implements Factory<ImagesAdapter> {
  private final MembersInjector<ImagesAdapter> membersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<Context> contextProvider;

  public ImagesAdapterFactory(MembersInjector<ImagesAdapter> membersInjector, Provider<Activity> activityProvider, Provider<Context> contextProvider) {  
    this.membersInjector = membersInjector;
    this.activityProvider = activityProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImagesAdapter get() {  
    // The Activity is requested before the Context, matching the parameter order of the
    // ImagesAdapter constructor. If that constructor changes, this call and create() must change
    // with it.
    ImagesAdapter adapter = new ImagesAdapter(activityProvider.get(), contextProvider.get());
    // Kept after construction, so the constructor never sees this step's effects.
    MembersInjectors.injectMembers(membersInjector, adapter);
    return adapter;
  }

  public static Factory<ImagesAdapter> create(MembersInjector<ImagesAdapter> membersInjector, Provider<Activity> activityProvider, Provider<Context> contextProvider) {  
    return new ImagesAdapterFactory(membersInjector, activityProvider, contextProvider);
  }
}
