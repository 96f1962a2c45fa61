/*
 * Adapts AppModule.getContext into a Dagger Factory, so the wrapped application can be supplied
 * wherever a Context dependency is requested.
 */
package fr.melteza.citationsamour.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<Context> create(AppModule module) {
        return new ContextFactory(module);
    }

    @Override
    public Context get() {
        // A null application in the module appears here as a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(module.getContext(),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
