/*
 * Supplies a QuoteService by reading the current preferences from their provider and handing them
 * to AppModule.newQuoteService, which builds the service through its nested factory.
 */
package fr.melteza.citationsamour.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.melteza.citationsamour.data.local.AppPreferences;
import fr.melteza.citationsamour.data.remote.QuoteService;
import javax.inject.Provider;

public final class QuoteServiceModuleFactory implements Factory<QuoteService> {
    private final AppModule module;

    private final Provider<AppPreferences> preferencesProvider;

    public QuoteServiceModuleFactory(AppModule module, Provider<AppPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static Factory<QuoteService> create(AppModule module, Provider<AppPreferences> preferencesProvider) {
        return new QuoteServiceModuleFactory(module, preferencesProvider);
    }

    @Override
    public QuoteService get() {
        // Nothing is cached here, so each get asks the provider for preferences and calls the
        // module again; a null result throws a NullPointerException with this message.
        return Preconditions.checkNotNull(module.newQuoteService(preferencesProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
