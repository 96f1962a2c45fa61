package fr.melteza.citationsamour.quote.submit;

import dagger.MembersInjector;

import fr.melteza.citationsamour.util.AnalyticsTracker;

import javax.inject.Provider;

/**
 * Fills presenter and analytics on an existing SubmitQuoteFragment. The fields are assigned
 * directly, so they cannot be private in that class.
 */
public final class SubmitQuoteFragment_MembersInjector implements MembersInjector<SubmitQuoteFragment> {

    private final Provider<SubmitPresenter> listViewModelProvider;
    private final Provider<AnalyticsTracker> preferencesProvider;

    public SubmitQuoteFragment_MembersInjector(Provider<SubmitPresenter> listViewModelProvider, Provider<AnalyticsTracker> preferencesProvider) {
        this.listViewModelProvider = listViewModelProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<SubmitQuoteFragment> create(Provider<SubmitPresenter> listViewModelProvider, Provider<AnalyticsTracker> preferencesProvider) {
        return new SubmitQuoteFragment_MembersInjector(listViewModelProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(SubmitQuoteFragment instance) {
        // A null target fails fast instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = listViewModelProvider.get();
            instance.analytics = preferencesProvider.get();
        }
    }

}
