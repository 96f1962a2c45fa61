/*
 * Sets the presenter, then the adapter, on an existing PopularFragment, asking each provider once
 * per call. The fields are assigned directly, so they must be reachable from this package.
 */
package fr.melteza.citationsamour.popular;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills presenter and adapter on a PopularFragment.
 */
public final class PopularFragment_MembersInjector implements MembersInjector<PopularFragment> {
  private final Provider<PopularPresenter> presenterProvider;

  private final Provider<PopularQuoteAdapter> adapterProvider;

  public PopularFragment_MembersInjector(Provider<PopularPresenter> presenterProvider, Provider<PopularQuoteAdapter> adapterProvider) {  
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(PopularFragment instance) {  
    // Null fails before either provider is queried, so no get() runs for a bad call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If presenterProvider.get() throws, the adapter field is left as it was, because it is
    // assigned second.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }

  public static MembersInjector<PopularFragment> create(Provider<PopularPresenter> presenterProvider, Provider<PopularQuoteAdapter> adapterProvider) {  
    return new PopularFragment_MembersInjector(presenterProvider, adapterProvider);
  }
}
