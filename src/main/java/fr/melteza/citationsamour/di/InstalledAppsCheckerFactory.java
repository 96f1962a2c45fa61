/*
 * Supplies an InstalledAppsChecker by passing the Context from contextProvider to
 * AppModule.newInstalledAppsChecker on every get call; the constructor and create only keep
 * references.
 */
package fr.melteza.citationsamour.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.melteza.citationsamour.util.InstalledAppsChecker;
import javax.inject.Provider;

public final class InstalledAppsCheckerFactory implements Factory<InstalledAppsChecker> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public InstalledAppsCheckerFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<InstalledAppsChecker> create(AppModule module, Provider<Context> contextProvider) {
        return new InstalledAppsCheckerFactory(module, contextProvider);
    }

    @Override
    public InstalledAppsChecker get() {
        // checkNotNull passes a non-null checker through unchanged and throws NullPointerException
        // with the message below on null.
        return Preconditions.checkNotNull(module.newInstalledAppsChecker(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
