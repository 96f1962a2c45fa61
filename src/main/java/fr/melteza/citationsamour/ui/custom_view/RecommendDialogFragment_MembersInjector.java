/*
 * Fills a RecommendDialogFragment's analytics and socialShare fields from two providers: the
 * constructor, or the static create shorthand, keeps the providers, and each injectMembers call
 * asks each provider for a value at that moment and assigns it to the fragment.
 */
package fr.melteza.citationsamour.ui.custom_view;

import dagger.MembersInjector;
import javax.inject.Provider;

import fr.melteza.citationsamour.util.AnalyticsTracker;
import fr.melteza.citationsamour.util.ShareManager;

public final class RecommendDialogFragment_MembersInjector implements MembersInjector<RecommendDialogFragment> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<ShareManager> shareManagerProvider;

  public RecommendDialogFragment_MembersInjector(
      Provider<AnalyticsTracker> analyticsProvider, Provider<ShareManager> shareManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.shareManagerProvider = shareManagerProvider;
  }

  public static MembersInjector<RecommendDialogFragment> create(
      Provider<AnalyticsTracker> analyticsProvider, Provider<ShareManager> shareManagerProvider) {
    return new RecommendDialogFragment_MembersInjector(analyticsProvider, shareManagerProvider);
  }

  @Override
  public void injectMembers(RecommendDialogFragment instance) {
    // A null fragment throws NullPointerException before either provider is asked, so no provider
    // is ever called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
    instance.socialShare = shareManagerProvider.get();
  }
}
