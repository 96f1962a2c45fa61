package fr.melteza.citationsamour.popular;

/**
 * Fills presenter and adapter on a PopularFragment. The adapter comes from commentsProvider.
 */
public final class DetailMembersInjector implements c.b_2<PopularFragment> {
  private final f.a.a_2<PopularPresenter> presenterProvider;

  private final f.a.a_2<PopularQuoteAdapter> commentsProvider;

  public DetailMembersInjector(f.a.a_2<PopularPresenter> presenterProvider, f.a.a_2<PopularQuoteAdapter> commentsProvider) {  
    this.presenterProvider = presenterProvider;
    this.commentsProvider = commentsProvider;
  }

  @Override
  public void a(PopularFragment instance) {  
    // Null fails before either provider is queried, so no get() runs for a bad call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.adapter = commentsProvider.get();
  }

  public static c.b_2<PopularFragment> create(f.a.a_2<PopularPresenter> presenterProvider, f.a.a_2<PopularQuoteAdapter> commentsProvider) {  
    return new DetailMembersInjector(presenterProvider, commentsProvider);
  }
}
