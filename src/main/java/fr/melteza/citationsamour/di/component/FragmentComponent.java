/*
 * Declares the member-injection entry points for fragments, one method per fragment type, each
 * taking the fragment instance to fill. Its implementation is created from an activity component,
 * so any fragment injected here can receive objects cached for its activity as well as app-wide
 * ones. Each fragment component also caches its own Fragment from FragmentModule.
 */
package fr.melteza.citationsamour.di.component;

import fr.melteza.citationsamour.detail.DetailFragment;
import fr.melteza.citationsamour.detail.QuoteDetailFragment;
import fr.melteza.citationsamour.feature.favorite.FavoriteFragment;
import fr.melteza.citationsamour.ui.home.HomeFragment;
import fr.melteza.citationsamour.imageofday.ImageOfTheDayFragment;
import fr.melteza.citationsamour.imagesfeed.ImagesFeedFragment;
import fr.melteza.citationsamour.popular.PopularFragment;
import fr.melteza.citationsamour.popular.PopularParentFragment;
import fr.melteza.citationsamour.random.RandomQuoteFragment;
import fr.melteza.citationsamour.settings.SettingsFragment;
import fr.melteza.citationsamour.quote.submit.SubmitQuoteFragment;
import fr.melteza.citationsamour.ui.custom_view.RecommendDialogFragment;

public interface FragmentComponent {
    /**
     * HomeFragment is injected with the HomePresenter provider.
     */
    void injectHomeFragment(HomeFragment homeFragment);
    /**
     * In the implementation this receives only the analytics tracker, while PopularFragment gets a
     * presenter and an adapter instead.
     */
    void injectPopularParentFragment(PopularParentFragment popularParentFragment);
    void injectDetailFragment(DetailFragment detailFragment);
    void injectQuoteDetailFragment(QuoteDetailFragment quoteDetailFragment);
    void injectFavoriteFragment(FavoriteFragment favoriteFragment);
    void injectRandomQuoteFragment(RandomQuoteFragment randomQuoteFragment);
    void injectImageOfTheDayFragment(ImageOfTheDayFragment imageOfTheDayFragment);
    void injectImagesFeedFragment(ImagesFeedFragment imagesFeedFragment);
    void injectRecommendDialogFragment(RecommendDialogFragment recommendDialogFragment);
    void injectSubmitQuoteFragment(SubmitQuoteFragment submitQuoteFragment);
    void injectPopularFragment(PopularFragment popularFragment);
    /**
     * Receives the app-level topic subscription manager provider together with the analytics
     * tracker.
     */
    void injectSettingsFragment(SettingsFragment settingsFragment);
}
