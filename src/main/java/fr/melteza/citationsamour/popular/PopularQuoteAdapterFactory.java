/*
 * Creates a PopularQuoteAdapter for Dagger each time get() is called. The constructor only stores
 * the four collaborators. get() asks each provider for one value, passes the three values to the
 * adapter's constructor, then runs the members injector on the result. Nothing is kept between
 * calls except the providers.
 */
package fr.melteza.citationsamour.popular;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import android.app.Activity;

import fr.melteza.citationsamour.repository.QuoteRepository;
import fr.melteza.citationsamour.util.ShareManager;

/**
 * Builds a PopularQuoteAdapter from Activity, QuoteRepository and ShareManager providers, then
 * hands it with membersInjector to MembersInjectors.injectMembers.
 */
public final class PopularQuoteAdapterFactory implements Factory<PopularQuoteAdapter> {
  /**
   * Applied to every adapter after construction, for anything the adapter receives through
   * injected fields or methods rather than through its constructor.
   */
  private final MembersInjector<PopularQuoteAdapter> membersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<QuoteRepository> repositoryProvider;

  private final Provider<ShareManager> shareManagerProvider;

  public PopularQuoteAdapterFactory(MembersInjector<PopularQuoteAdapter> membersInjector, Provider<Activity> activityProvider, Provider<QuoteRepository> repositoryProvider, Provider<ShareManager> shareManagerProvider) {  
    this.membersInjector = membersInjector;
    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
    this.shareManagerProvider = shareManagerProvider;
  }

  @Override
  public PopularQuoteAdapter get() {  
    // Providers are asked left to right, Activity first. Each get() yields a separate adapter even
    // when the providers hand back shared objects.
    PopularQuoteAdapter adapter =
        new PopularQuoteAdapter(activityProvider.get(), repositoryProvider.get(), shareManagerProvider.get());
    // Must follow construction. Nothing this step does is visible to the adapter's constructor,
    // and the same instance is returned.
    MembersInjectors.injectMembers(membersInjector, adapter);
    return adapter;
  }

  public static Factory<PopularQuoteAdapter> create(MembersInjector<PopularQuoteAdapter> membersInjector, Provider<Activity> activityProvider, Provider<QuoteRepository> repositoryProvider, Provider<ShareManager> shareManagerProvider) {  
    return new PopularQuoteAdapterFactory(membersInjector, activityProvider, repositoryProvider, shareManagerProvider);
  }
}
