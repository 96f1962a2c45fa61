/*
 * Each call to injectMembers pulls a helper from the supplied Provider and writes it into the
 * given content provider, and the static create method is just a shortcut for the constructor.
 */
package fr.melteza.citationsamour.data.local;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets only the mDatabaseHelper field on an existing AppContentProvider. The field is assigned
 * directly, so it cannot be private.
 */
public final class ContentProviderMembersInjector implements MembersInjector<AppContentProvider> {

    private final Provider<QuoteDbHelper> databaseHelperProvider;

    public ContentProviderMembersInjector(Provider<QuoteDbHelper> databaseHelperProvider) {
        this.databaseHelperProvider = databaseHelperProvider;
    }

    public static MembersInjector<AppContentProvider> create(Provider<QuoteDbHelper> databaseHelperProvider) {
        return new ContentProviderMembersInjector(databaseHelperProvider);
    }

    @Override
    public void injectMembers(AppContentProvider instance) {
        // A null target fails right here with a clear message instead of at the field write below.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // get() runs on every injection, so whether instances share one helper depends on how
            // the provider is scoped.
            instance.mDatabaseHelper = databaseHelperProvider.get();
        }
    }

}
