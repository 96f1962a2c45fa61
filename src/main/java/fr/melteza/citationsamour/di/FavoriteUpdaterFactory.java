/*
 * Supplies a FavoriteUpdater by calling AppModule.newFavoriteUpdater with the Context from
 * contextProvider whenever get runs; creating the factory calls neither.
 */
package fr.melteza.citationsamour.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.melteza.citationsamour.data.local.FavoriteUpdater;
import javax.inject.Provider;

public final class FavoriteUpdaterFactory implements Factory<FavoriteUpdater> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public FavoriteUpdaterFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<FavoriteUpdater> create(AppModule module, Provider<Context> contextProvider) {
        return new FavoriteUpdaterFactory(module, contextProvider);
    }

    @Override
    public FavoriteUpdater get() {
        // The Context is fetched before the module method runs, and a null result throws
        // NullPointerException rather than being returned.
        return Preconditions.checkNotNull(module.newFavoriteUpdater(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
