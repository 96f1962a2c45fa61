/*
 * Supplies a LikeUpdater by passing the Context from contextProvider to AppModule.newLikeUpdater
 * each time get is called; nothing is built when the factory is created.
 */
package fr.melteza.citationsamour.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.melteza.citationsamour.data.local.LikeUpdater;
import javax.inject.Provider;

public final class LikeUpdaterFactory implements Factory<LikeUpdater> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public LikeUpdaterFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<LikeUpdater> create(AppModule module, Provider<Context> contextProvider) {
        return new LikeUpdaterFactory(module, contextProvider);
    }

    @Override
    public LikeUpdater get() {
        // A null from newLikeUpdater throws NullPointerException with this message instead of
        // being returned.
        return Preconditions.checkNotNull(module.newLikeUpdater(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
