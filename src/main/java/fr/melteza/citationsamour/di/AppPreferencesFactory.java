/*
 * Supplies AppPreferences by handing the Context from contextProvider to
 * AppModule.newAppPreferences on each get call; until then the module and provider are only
 * stored.
 */
package fr.melteza.citationsamour.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.melteza.citationsamour.data.local.AppPreferences;
import javax.inject.Provider;

public final class AppPreferencesFactory implements Factory<AppPreferences> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppPreferencesFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<AppPreferences> create(AppModule module, Provider<Context> contextProvider) {
        return new AppPreferencesFactory(module, contextProvider);
    }

    @Override
    public AppPreferences get() {
        // A null from the module method becomes a NullPointerException with this message instead
        // of a null result.
        return Preconditions.checkNotNull(module.newAppPreferences(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
