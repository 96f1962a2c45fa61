/*
 * Builds a QuoteRepository on request by taking one value from each of six providers and passing
 * them to AppModule.newQuoteRepository. The providers are stored at construction and read only in
 * get, so each call resolves its dependencies at that moment. Whether those are shared or fresh
 * instances depends on the providers passed in. The argument order in get must match the module
 * method's parameter list: service, preferences, database helper, favorite updater, like updater,
 * cache.
 */
package fr.melteza.citationsamour.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.melteza.citationsamour.data.local.AppPreferences;
import fr.melteza.citationsamour.data.local.FavoriteUpdater;
import fr.melteza.citationsamour.data.local.LikeUpdater;
import fr.melteza.citationsamour.data.local.QuoteDbHelper;
import fr.melteza.citationsamour.data.remote.QuoteService;
import fr.melteza.citationsamour.repository.DataCache;
import fr.melteza.citationsamour.repository.QuoteRepository;
import javax.inject.Provider;

public final class QuoteRepositoryFactory implements Factory<QuoteRepository> {
    private final AppModule module;

    private final Provider<QuoteService> quoteServiceProvider;

    private final Provider<AppPreferences> preferencesProvider;

    private final Provider<QuoteDbHelper> dbHelperProvider;

    private final Provider<FavoriteUpdater> favoriteUpdaterProvider;

    private final Provider<LikeUpdater> likeUpdaterProvider;

    private final Provider<DataCache> dataCacheProvider;

    public QuoteRepositoryFactory(AppModule module, Provider<QuoteService> quoteServiceProvider, Provider<AppPreferences> preferencesProvider, Provider<QuoteDbHelper> dbHelperProvider, Provider<FavoriteUpdater> favoriteUpdaterProvider, Provider<LikeUpdater> likeUpdaterProvider, Provider<DataCache> dataCacheProvider) {
        this.module = module;
        this.quoteServiceProvider = quoteServiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.dbHelperProvider = dbHelperProvider;
        this.favoriteUpdaterProvider = favoriteUpdaterProvider;
        this.likeUpdaterProvider = likeUpdaterProvider;
        this.dataCacheProvider = dataCacheProvider;
    }

    /**
     * Static entry point equivalent to the constructor, taking the same arguments in the same
     * order.
     */
    public static Factory<QuoteRepository> create(AppModule module, Provider<QuoteService> quoteServiceProvider, Provider<AppPreferences> preferencesProvider, Provider<QuoteDbHelper> dbHelperProvider, Provider<FavoriteUpdater> favoriteUpdaterProvider, Provider<LikeUpdater> likeUpdaterProvider, Provider<DataCache> dataCacheProvider) {
        return new QuoteRepositoryFactory(module, quoteServiceProvider, preferencesProvider, dbHelperProvider, favoriteUpdaterProvider, likeUpdaterProvider, dataCacheProvider);
    }

    @Override
    public QuoteRepository get() {
        // Java evaluates these provider calls left to right, so the service is resolved first and
        // the cache last; a null repository from the module throws a NullPointerException with
        // this message.
        return Preconditions.checkNotNull(module.newQuoteRepository(quoteServiceProvider.get(), preferencesProvider.get(), dbHelperProvider.get(), favoriteUpdaterProvider.get(), likeUpdaterProvider.get(), dataCacheProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
