package fr.melteza.citationsamour.imagesfeed.adapter;

import android.app.Activity;
import android.content.Context;

/**
 * Builds an ImagesAdapter from separate Activity and Context providers, then passes it with
 * membersInjector to c.a.c_2.a.
 */
public final class SearchAdapterFactory implements c.a.b_2<ImagesAdapter> {
  private final c.b_2<ImagesAdapter> membersInjector;

  private final f.a.a_2<Activity> activityProvider;

  private final f.a.a_2<Context> contextProvider;

  public SearchAdapterFactory(c.b_2<ImagesAdapter> membersInjector, f.a.a_2<Activity> activityProvider, f.a.a_2<Context> contextProvider) {  
    this.membersInjector = membersInjector;
    this.activityProvider = activityProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImagesAdapter get() {  
    ImagesAdapter adapter = new ImagesAdapter(activityProvider.get(), contextProvider.get());
    // Kept after construction, so the constructor never sees this step's effects.
    c.a.c_2.a(membersInjector, adapter);
    return adapter;
  }

  public static c.a.b_2<ImagesAdapter> create(c.b_2<ImagesAdapter> membersInjector, f.a.a_2<Activity> activityProvider, f.a.a_2<Context> contextProvider) {  
    return new SearchAdapterFactory(membersInjector, activityProvider, contextProvider);
  }
}
