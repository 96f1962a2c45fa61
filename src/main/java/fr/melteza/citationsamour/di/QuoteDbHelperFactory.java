/*
 * Supplies a QuoteDbHelper by handing the Context from contextProvider to
 * AppModule.newQuoteDbHelper on each get call, so every call asks the module again.
 */
package fr.melteza.citationsamour.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.melteza.citationsamour.data.local.QuoteDbHelper;
import javax.inject.Provider;

public final class QuoteDbHelperFactory implements Factory<QuoteDbHelper> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public QuoteDbHelperFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<QuoteDbHelper> create(AppModule module, Provider<Context> contextProvider) {
        return new QuoteDbHelperFactory(module, contextProvider);
    }

    @Override
    public QuoteDbHelper get() {
        // The helper is returned only if it is non-null; otherwise checkNotNull throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(module.newQuoteDbHelper(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
