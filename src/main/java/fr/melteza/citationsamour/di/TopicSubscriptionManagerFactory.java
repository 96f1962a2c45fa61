/*
 * Wraps AppModule.newTopicSubscriptionManager as a Dagger Factory, so the graph can get a
 * TopicSubscriptionManager by calling get(). The module and both providers are fixed at
 * construction, but the providers are queried anew on each get(). Whether the Context and
 * preferences are shared between calls depends on those providers, not on this class.
 */
package fr.melteza.citationsamour.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.melteza.citationsamour.data.local.AppPreferences;
import fr.melteza.citationsamour.service.TopicSubscriptionManager;
import javax.inject.Provider;

/**
 * Supplies TopicSubscriptionManager; each get() builds a new one from a Context and the
 * preferences.
 */
public final class TopicSubscriptionManagerFactory implements Factory<TopicSubscriptionManager> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<AppPreferences> preferencesProvider;

    public TopicSubscriptionManagerFactory(AppModule module, Provider<Context> contextProvider, Provider<AppPreferences> preferencesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * create() only wraps the constructor and checks nothing. A null module or provider passed
     * here fails later, as a NullPointerException inside get().
     */
    public static Factory<TopicSubscriptionManager> create(AppModule module, Provider<Context> contextProvider, Provider<AppPreferences> preferencesProvider) {
        return new TopicSubscriptionManagerFactory(module, contextProvider, preferencesProvider);
    }

    /**
     * The Context is fetched before the preferences, left to right; a null result throws
     * NullPointerException.
     */
    @Override
    public TopicSubscriptionManager get() {
        return Preconditions.checkNotNull(module.newTopicSubscriptionManager(contextProvider.get(), preferencesProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
