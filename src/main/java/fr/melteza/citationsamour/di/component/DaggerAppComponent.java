/*
 * Builds the application's dependency graph and hands out injectors at three levels: app, activity
 * and fragment. A Builder must be given an AppModule; the private constructor then runs
 * initialize, which creates every app-level provider field wrapped in DoubleCheck, so each yields
 * one cached object per component. createActivityComponent returns an inner component whose
 * providers cache per activity component and also read the outer app providers. Its
 * createFragmentComponent returns a further inner component that reaches both levels. Each inject
 * method only forwards its target to a MembersInjector prepared during initialize.
 */
package fr.melteza.citationsamour.di.component;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import fr.melteza.citationsamour.data.local.AppContentProvider;
import fr.melteza.citationsamour.data.local.AppPreferences;
import fr.melteza.citationsamour.data.local.ContentProviderMembersInjector;
import fr.melteza.citationsamour.data.local.FavoriteUpdater;
import fr.melteza.citationsamour.data.local.LikeUpdater;
import fr.melteza.citationsamour.data.local.QuoteDbHelper;
import fr.melteza.citationsamour.data.remote.QuoteService;
import fr.melteza.citationsamour.di.ActivityFactory;
import fr.melteza.citationsamour.di.FacebookShareHelperFactory;
import fr.melteza.citationsamour.di.ActivityModule;
import fr.melteza.citationsamour.di.AppModule;
import fr.melteza.citationsamour.di.InstalledAppsCheckerFactory;
import fr.melteza.citationsamour.di.ContextFactory;
import fr.melteza.citationsamour.di.QuoteDbHelperFactory;
import fr.melteza.citationsamour.di.FragmentFactory;
import fr.melteza.citationsamour.di.FragmentModule;
import fr.melteza.citationsamour.di.LikeUpdaterFactory;
import fr.melteza.citationsamour.di.AppPreferencesFactory;
import fr.melteza.citationsamour.di.InterstitialManagerFactory;
import fr.melteza.citationsamour.di.QuoteRepositoryFactory;
import fr.melteza.citationsamour.di.QuoteServiceModuleFactory;
import fr.melteza.citationsamour.di.TopicSubscriptionManagerFactory;
import fr.melteza.citationsamour.di.FavoriteUpdaterFactory;
import fr.melteza.citationsamour.detail.DetailFragment;
import fr.melteza.citationsamour.detail.QuoteDetailFragment_MembersInjector;
import fr.melteza.citationsamour.detail.QuoteDetailFragment;
import fr.melteza.citationsamour.detail.QuotePagerPresenter;
import fr.melteza.citationsamour.feature.favorite.FavoriteAdapter;
import fr.melteza.citationsamour.feature.favorite.FavoriteFragment;
import fr.melteza.citationsamour.ui.home.HomeFragment;
import fr.melteza.citationsamour.ui.home.HomeFragment_MembersInjector;
import fr.melteza.citationsamour.ui.home.HomePresenter;
import fr.melteza.citationsamour.ui.home.HomePresenterFactory;
import fr.melteza.citationsamour.imageofday.ImageOfTheDayFragment;
import fr.melteza.citationsamour.imageofday.ImageOfTheDayPresenter;
import fr.melteza.citationsamour.imagesfeed.ImagesFeedFragment;
import fr.melteza.citationsamour.imagesfeed.ImagesFeedPresenter;
import fr.melteza.citationsamour.imagesfeed.adapter.ImagesAdapter;
import fr.melteza.citationsamour.popular.PopularFragment;
import fr.melteza.citationsamour.popular.PopularParentFragment;
import fr.melteza.citationsamour.popular.PopularPresenter;
import fr.melteza.citationsamour.popular.PopularQuoteAdapter;
import fr.melteza.citationsamour.random.RandomQuoteFragment_MembersInjector;
import fr.melteza.citationsamour.random.RandomQuoteFragment;
import fr.melteza.citationsamour.random.RandomQuotePresenter;
import fr.melteza.citationsamour.settings.SettingsFragment;
import fr.melteza.citationsamour.quote.submit.SubmitPresenter;
import fr.melteza.citationsamour.quote.submit.SubmitQuoteFragment;
import fr.melteza.citationsamour.repository.DataCacheFactory;
import fr.melteza.citationsamour.repository.QuoteRepository;
import fr.melteza.citationsamour.service.FcmListenerServiceInjector;
import fr.melteza.citationsamour.service.InstanceIdServiceInjector;
import fr.melteza.citationsamour.service.MyFcmListenerService;
import fr.melteza.citationsamour.service.MyFirebaseInstanceIDService;
import fr.melteza.citationsamour.service.TopicSubscriptionManager;
import fr.melteza.citationsamour.ui.custom_view.UpdateReminderFactory;
import fr.melteza.citationsamour.ui.custom_view.RateView;
import fr.melteza.citationsamour.ui.custom_view.RateView_MembersInjector;
import fr.melteza.citationsamour.ui.custom_view.RecommendDialogFragment;
import fr.melteza.citationsamour.ui.custom_view.SocialBarView;
import fr.melteza.citationsamour.ui.custom_view.SocialBarView_MembersInjector;
import fr.melteza.citationsamour.ui.custom_view.UpdateReminder;
import fr.melteza.citationsamour.ui.image_feed_detail.ImageDetailActivity;
import fr.melteza.citationsamour.ui.image_feed_detail.ImageDetailActivity_MembersInjector;
import fr.melteza.citationsamour.ui.image_feed_detail.ImageDetailPresenter;
import fr.melteza.citationsamour.ui.image_feed_detail.ImageDetailPresenterFactory;
import fr.melteza.citationsamour.ui.main.MainActivity;
import fr.melteza.citationsamour.ui.main.MainActivity_MembersInjector;
import fr.melteza.citationsamour.util.AnalyticsTracker;
import fr.melteza.citationsamour.util.AnalyticsTrackerFactory;
import fr.melteza.citationsamour.util.FacebookShareHelper;
import fr.melteza.citationsamour.util.InstalledAppsChecker;
import fr.melteza.citationsamour.util.InterstitialManager;
import fr.melteza.citationsamour.util.ShareManager;
import fr.melteza.citationsamour.util.ShareManagerFactory;
import fr.melteza.citationsamour.detail.DetailFragment_MembersInjector;
import fr.melteza.citationsamour.detail.QuotePagerPresenterFactory;
import fr.melteza.citationsamour.feature.favorite.FavoriteAdapterFactory;
import fr.melteza.citationsamour.feature.favorite.FavoriteFragment_MembersInjector;
import fr.melteza.citationsamour.imageofday.ImageOfTheDayFragment_MembersInjector;
import fr.melteza.citationsamour.imageofday.ImageOfTheDayPresenterFactory;
import fr.melteza.citationsamour.imagesfeed.ImagesFeedFragment_MembersInjector;
import fr.melteza.citationsamour.imagesfeed.ImagesFeedPresenterFactory;
import fr.melteza.citationsamour.imagesfeed.adapter.ImagesAdapterFactory;
import fr.melteza.citationsamour.popular.PopularFragment_MembersInjector;
import fr.melteza.citationsamour.popular.PopularParentFragment_MembersInjector;
import fr.melteza.citationsamour.popular.PopularPresenterFactory;
import fr.melteza.citationsamour.popular.PopularQuoteAdapterFactory;
import fr.melteza.citationsamour.quote.submit.SubmitPresenterFactory;
import fr.melteza.citationsamour.quote.submit.SubmitQuoteFragment_MembersInjector;
import fr.melteza.citationsamour.random.RandomQuotePresenterFactory;
import fr.melteza.citationsamour.settings.SettingsFragment_MembersInjector;
import fr.melteza.citationsamour.ui.custom_view.RecommendDialogFragment_MembersInjector;
import javax.inject.Provider;

// Wires the application, activity and fragment scoped providers and members injectors.
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached Context from AppModule. Most other app providers are built from it, so it is assigned
   * first in initialize.
   */
  private Provider<Context> contextProvider;

  /**
   * One QuoteDbHelper per component, shared by the content provider injector and the repository.
   */
  private Provider<QuoteDbHelper> quoteDbHelperProvider;

  /**
   * Applies the cached QuoteDbHelper provider to each AppContentProvider given to
   * injectAppContentProvider.
   */
  private MembersInjector<AppContentProvider> appContentProviderInjector;

  /**
   * Cached InstalledAppsChecker; the SocialBarView injector is its only consumer.
   */
  private Provider<InstalledAppsChecker> installedAppsCheckerProvider;

  private MembersInjector<SocialBarView> socialBarViewInjector;

  /**
   * One AnalyticsTracker per component. Most activity and fragment injectors below reuse this same
   * provider, so those screens share the tracker.
   */
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private MembersInjector<RateView> rateViewInjector;

  /**
   * QuoteService built from AppModule and AppPreferences; quoteRepositoryProvider is its only
   * consumer.
   */
  private Provider<QuoteService> quoteServiceProvider;

  /**
   * FavoriteUpdater and LikeUpdater both feed the repository. likeUpdaterProvider is also read
   * directly by the popular presenter at fragment level.
   */
  private Provider<FavoriteUpdater> favoriteUpdaterProvider;

  private Provider<LikeUpdater> likeUpdaterProvider;

  /**
   * Cached QuoteRepository. The interstitial manager, the instance ID service injector and the
   * presenters and adapters that take it all get one instance per app component.
   */
  private Provider<QuoteRepository> quoteRepositoryProvider;

  /**
   * Cached TopicSubscriptionManager, read by the instance ID service injector, MainActivity's
   * injector and SettingsFragment's injector.
   */
  private Provider<TopicSubscriptionManager> topicSubscriptionManagerProvider;

  /**
   * Injector for MyFirebaseInstanceIDService; it carries the repository, topic manager and
   * preferences providers.
   */
  private MembersInjector<MyFirebaseInstanceIDService> firebaseInstanceIdInjector;

  private MembersInjector<MyFcmListenerService> fcmListenerInjector;

  /**
   * Reached only through Builder.build, which has already checked that appModule is set. All
   * wiring is done eagerly here, while DoubleCheck providers still create their objects lazily on
   * the first get().
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Typical use: DaggerAppComponent.builder().setAppModule(module).build(). Leaving out
   * setAppModule makes build throw.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each factory receives provider fields by value at the moment it is
   * called, so a field assigned later would be passed as null. For example, contextProvider is set
   * before QuoteDbHelperFactory.create, which takes it.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));
    this.quoteDbHelperProvider =
        DoubleCheck.provider(
            QuoteDbHelperFactory.create(builder.appModule, contextProvider));
    // Member injectors are not wrapped in DoubleCheck; they hold no instance of their own and only
    // apply their providers to each target passed in.
    this.appContentProviderInjector =
        ContentProviderMembersInjector.create(quoteDbHelperProvider);
    this.installedAppsCheckerProvider =
        DoubleCheck.provider(
            InstalledAppsCheckerFactory.create(builder.appModule, contextProvider));
    this.socialBarViewInjector = SocialBarView_MembersInjector.create(installedAppsCheckerProvider);
    this.analyticsTrackerProvider =
        DoubleCheck.provider(AnalyticsTrackerFactory.create(contextProvider));
    // Must precede rateViewInjector, quoteServiceProvider, quoteRepositoryProvider,
    // topicSubscriptionManagerProvider and both service injectors, which all take it.
    this.appPreferencesProvider =
        DoubleCheck.provider(AppPreferencesFactory.create(builder.appModule, contextProvider));
    this.rateViewInjector = RateView_MembersInjector.create(analyticsTrackerProvider, appPreferencesProvider);
    this.quoteServiceProvider =
        DoubleCheck.provider(QuoteServiceModuleFactory.create(builder.appModule, appPreferencesProvider));
    this.favoriteUpdaterProvider =
        DoubleCheck.provider(FavoriteUpdaterFactory.create(builder.appModule, contextProvider));
    this.likeUpdaterProvider =
        DoubleCheck.provider(LikeUpdaterFactory.create(builder.appModule, contextProvider));
    // DataCacheFactory.create() is passed unwrapped, so every get() on it builds a new DataCache.
    // The repository provider itself is cached, so QuoteRepositoryFactory's get() runs at most
    // once per component.
    this.quoteRepositoryProvider =
        DoubleCheck.provider(
            QuoteRepositoryFactory.create(
                builder.appModule,
                quoteServiceProvider,
                appPreferencesProvider,
                quoteDbHelperProvider,
                favoriteUpdaterProvider,
                likeUpdaterProvider,
                DataCacheFactory.create()));
    // Needs both Context and AppPreferences, so it is placed after appPreferencesProvider.
    this.topicSubscriptionManagerProvider =
        DoubleCheck.provider(
            TopicSubscriptionManagerFactory.create(builder.appModule, contextProvider, appPreferencesProvider));
    // Comes after quoteRepositoryProvider and topicSubscriptionManagerProvider because it takes both.
    this.firebaseInstanceIdInjector = InstanceIdServiceInjector.create(quoteRepositoryProvider, topicSubscriptionManagerProvider, appPreferencesProvider);
    // The FCM listener service receives only the AppPreferences provider.
    this.fcmListenerInjector = FcmListenerServiceInjector.create(appPreferencesProvider);
  }

  @Override
  public void injectAppContentProvider(AppContentProvider appContentProvider) {
    // The injector always exists here, because the constructor runs initialize before the
    // component can be returned.
    appContentProviderInjector.injectMembers(appContentProvider);
  }

  @Override
  public void injectSocialBarView(SocialBarView socialBarView) {
    socialBarViewInjector.injectMembers(socialBarView);
  }

  @Override
  public void injectRateView(RateView rateView) {
    rateViewInjector.injectMembers(rateView);
  }

  @Override
  public void injectMyFirebaseInstanceIDService(MyFirebaseInstanceIDService myFirebaseInstanceIDService) {
    // Applies the repository, topic manager and preferences providers chosen in initialize to the
    // given service.
    firebaseInstanceIdInjector.injectMembers( myFirebaseInstanceIDService);
  }

  @Override
  public void injectMyFcmListenerService(MyFcmListenerService myFcmListenerService) {
    fcmListenerInjector.injectMembers( myFcmListenerService);
  }

  @Override
  public ActivityComponent createActivityComponent(ActivityModule module) {
    // Each call creates a fresh activity component. The objects it caches (Activity, share helper,
    // interstitial manager, share manager) are new per call, while the app-level providers stay
    // shared.
    return new ActivityComponentImpl(module);
  }

  /**
   * Collects the one required module. A Builder can call build() more than once, and each call
   * yields a separate graph with its own cached objects built from the same AppModule.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * Throws IllegalStateException naming AppModule's canonical class name when setAppModule was
     * never called.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder setAppModule(AppModule appModule) {
      // Rejects null at once with a NullPointerException, so the null check in build only catches
      // a call that never happened. Returns this so the calls can be chained.
      Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }
  }

  /**
   * Non-static inner class, so it reads the outer component's fields such as
   * quoteRepositoryProvider, topicSubscriptionManagerProvider, analyticsTrackerProvider and contextProvider.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityModule activityModule;

    /**
     * Activity from ActivityModule, cached per activity component. Most providers below are built
     * from it.
     */
    private Provider<Activity> activityProvider;

    private Provider<FacebookShareHelper> facebookShareHelperProvider;

    /**
     * Cached InterstitialManager built from this Activity and the app-wide QuoteRepository.
     */
    private Provider<InterstitialManager> interstitialManagerProvider;

    private Provider<UpdateReminder> updateReminderProvider;

    private MembersInjector<MainActivity> mainActivityInjector;

    /**
     * Cached ShareManager. The fragment components created from this activity component read this
     * field, so their presenters and adapters share one ShareManager.
     */
    private Provider<ShareManager> shareManagerProvider;

    /**
     * Not wrapped in DoubleCheck, so each ImageDetailActivity injection asks
     * ImageDetailPresenterFactory again.
     */
    private Provider<ImageDetailPresenter> imageDetailPresenterProvider;

    private MembersInjector<ImageDetailActivity> imageDetailActivityInjector;

    /**
     * Throws NullPointerException on a null module before any provider is made.
     */
    private ActivityComponentImpl(ActivityModule module) {
      Preconditions.checkNotNull(module);
      this.activityModule = module;
      initialize(module);
    }

    /**
     * The same ordering rule applies as in the outer initialize. activityProvider comes first,
     * facebookShareHelperProvider precedes shareManagerProvider and mainActivityInjector, and
     * shareManagerProvider precedes the image detail presenter.
     */
    private void initialize(final ActivityModule module) {
      this.activityProvider = DoubleCheck.provider(ActivityFactory.create(module));
      this.facebookShareHelperProvider =
          DoubleCheck.provider(FacebookShareHelperFactory.create(module, activityProvider));
      this.interstitialManagerProvider =
          DoubleCheck.provider(
              InterstitialManagerFactory.create(module, activityProvider, quoteRepositoryProvider));
      // Unlike the providers around it, this one is not passed through DoubleCheck.provider.
      this.updateReminderProvider = UpdateReminderFactory.create(activityProvider);
      // Mixes this component's providers with the outer topicSubscriptionManagerProvider and
      // analyticsTrackerProvider.
      this.mainActivityInjector =
          MainActivity_MembersInjector.create(
              facebookShareHelperProvider,
              interstitialManagerProvider,
              topicSubscriptionManagerProvider,
              updateReminderProvider,
              analyticsTrackerProvider);
      // Takes activityProvider, the app-level analytics tracker and facebookShareHelperProvider,
      // so it is placed after all three.
      this.shareManagerProvider =
          DoubleCheck.provider(
              ShareManagerFactory.create(
                  activityProvider, analyticsTrackerProvider, facebookShareHelperProvider));
      // The MembersInjector from MembersInjectors.noOp() does nothing, so any member-injection
      // step the factory runs on the new presenter has no effect. The presenter is given the app
      // Context rather than the Activity.
      this.imageDetailPresenterProvider =
          ImageDetailPresenterFactory.create(
              MembersInjectors.noOp(),
              contextProvider,
              shareManagerProvider);
      this.imageDetailActivityInjector =
          ImageDetailActivity_MembersInjector.create(
              imageDetailPresenterProvider, facebookShareHelperProvider, analyticsTrackerProvider);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // Applies the share helper, interstitial manager, topic manager, update reminder and tracker
      // providers to the activity.
      mainActivityInjector.injectMembers(mainActivity);
    }

    @Override
    public void injectImageDetailActivity(ImageDetailActivity imageDetailActivity) {
      imageDetailActivityInjector.injectMembers(imageDetailActivity);
    }

    @Override
    public FragmentComponent createFragmentComponent(FragmentModule module) {
      // Each call yields a new fragment component with its own cached Fragment. This activity
      // component's cached Activity and ShareManager stay shared across all of them.
      return new FragmentComponentImpl(module);
    }

    /**
     * Inner class of ActivityComponentImpl. It reads activityProvider and shareManagerProvider
     * from there, and the app-level providers from DaggerAppComponent.
     */
    private final class FragmentComponentImpl implements FragmentComponent {
      private final FragmentModule fragmentModule;

      /**
       * Supplies HomePresenter objects. It is not cached, so the factory is asked again on each
       * HomeFragment injection.
       */
      private Provider<HomePresenter> settingsPresenterProvider;

      private MembersInjector<HomeFragment> homeFragmentInjector;

      private Provider<QuotePagerPresenter> quotePagerPresenterProvider;

      /**
       * Fragment from FragmentModule, cached per fragment component. Only the quote pager
       * presenter takes it.
       */
      private Provider<Fragment> fragmentProvider;

      private MembersInjector<DetailFragment> detailFragmentInjector;

      private MembersInjector<QuoteDetailFragment> quoteDetailFragmentInjector;

      private Provider<FavoriteAdapter> favoriteAdapterProvider;

      private MembersInjector<FavoriteFragment> favoriteFragmentInjector;

      private Provider<RandomQuotePresenter> randomQuotePresenterProvider;

      private MembersInjector<RandomQuoteFragment> randomQuoteFragmentInjector;

      private Provider<ImageOfTheDayPresenter> imageOfTheDayPresenterProvider;

      private MembersInjector<ImageOfTheDayFragment> imageOfTheDayFragmentInjector;

      private Provider<ImagesFeedPresenter> imagesFeedPresenterProvider;

      private Provider<ImagesAdapter> imagesAdapterProvider;

      private MembersInjector<ImagesFeedFragment> imagesFeedFragmentInjector;

      private MembersInjector<RecommendDialogFragment> recommendDialogFragmentInjector;

      private Provider<SubmitPresenter> submitPresenterProvider;

      private MembersInjector<SubmitQuoteFragment> submitQuoteFragmentInjector;

      private MembersInjector<PopularParentFragment> popularParentFragmentInjector;

      private Provider<PopularPresenter> popularPresenterProvider;

      private Provider<PopularQuoteAdapter> popularQuoteAdapterProvider;

      private MembersInjector<PopularFragment> popularFragmentInjector;

      private MembersInjector<SettingsFragment> settingsFragmentInjector;

      /**
       * Throws NullPointerException on a null module before initialize runs.
       */
      private FragmentComponentImpl(FragmentModule module) {
        Preconditions.checkNotNull(module);
        this.fragmentModule = module;
        initialize(module);
      }

      /**
       * fragmentProvider is the only provider here wrapped in DoubleCheck. Every presenter and
       * adapter provider goes straight to its factory on each get().
       */
      private void initialize(final FragmentModule module) {

        this.settingsPresenterProvider =
            HomePresenterFactory.create(
                MembersInjectors.noOp(),
                activityProvider,
                quoteRepositoryProvider,
                shareManagerProvider);
        this.homeFragmentInjector =
            HomeFragment_MembersInjector.create(settingsPresenterProvider, analyticsTrackerProvider);
        // Assigned before quotePagerPresenterProvider, the only factory here that takes it.
        this.fragmentProvider = DoubleCheck.provider(FragmentFactory.create(module));
        // Besides the repository and the share manager, it takes the cached Fragment and
        // appPreferencesProvider.
        this.quotePagerPresenterProvider =
            QuotePagerPresenterFactory.create(
                MembersInjectors.noOp(),
                activityProvider,
                fragmentProvider,
                quoteRepositoryProvider,
                shareManagerProvider,
                appPreferencesProvider);
        this.detailFragmentInjector =
            DetailFragment_MembersInjector.create(
                quotePagerPresenterProvider, analyticsTrackerProvider);
        // QuoteDetailFragment receives only analyticsTrackerProvider.
        this.quoteDetailFragmentInjector = QuoteDetailFragment_MembersInjector.create(analyticsTrackerProvider);
        // Built from the same activity, repository and share manager providers as the home, random
        // and image-of-the-day presenters.
        this.favoriteAdapterProvider =
            FavoriteAdapterFactory.create(
                MembersInjectors.noOp(),
                activityProvider,
                quoteRepositoryProvider,
                shareManagerProvider);
        this.favoriteFragmentInjector =
            FavoriteFragment_MembersInjector.create(
                favoriteAdapterProvider, analyticsTrackerProvider);
        this.randomQuotePresenterProvider =
            RandomQuotePresenterFactory.create(
                MembersInjectors.noOp(),
                activityProvider,
                quoteRepositoryProvider,
                shareManagerProvider);
        this.randomQuoteFragmentInjector =
            RandomQuoteFragment_MembersInjector.create(randomQuotePresenterProvider, analyticsTrackerProvider);
        this.imageOfTheDayPresenterProvider =
            ImageOfTheDayPresenterFactory.create(
                MembersInjectors.noOp(),
                activityProvider,
                quoteRepositoryProvider,
                shareManagerProvider);
        this.imageOfTheDayFragmentInjector =
            ImageOfTheDayFragment_MembersInjector.create(
                imageOfTheDayPresenterProvider, analyticsTrackerProvider);
        // Unlike most presenters here, it is not given shareManagerProvider.
        this.imagesFeedPresenterProvider =
            ImagesFeedPresenterFactory.create(
                MembersInjectors.noOp(),
                activityProvider,
                quoteRepositoryProvider);
        // Takes both the Activity provider and the app-level Context provider.
        this.imagesAdapterProvider =
            ImagesAdapterFactory.create(MembersInjectors.noOp(), activityProvider, contextProvider);
        this.imagesFeedFragmentInjector =
            ImagesFeedFragment_MembersInjector.create(
                imagesFeedPresenterProvider, imagesAdapterProvider, analyticsTrackerProvider);
        // The dialog gets no presenter, only the tracker and the activity-level ShareManager.
        this.recommendDialogFragmentInjector =
            RecommendDialogFragment_MembersInjector.create(
                analyticsTrackerProvider, shareManagerProvider);
        // Like the quote pager presenter, it also takes appPreferencesProvider.
        this.submitPresenterProvider =
            SubmitPresenterFactory.create(
                MembersInjectors.noOp(),
                activityProvider,
                quoteRepositoryProvider,
                shareManagerProvider,
                appPreferencesProvider);
        this.submitQuoteFragmentInjector =
            SubmitQuoteFragment_MembersInjector.create(
                submitPresenterProvider, analyticsTrackerProvider);
        // PopularParentFragment receives only the analytics tracker.
        this.popularParentFragmentInjector =  PopularParentFragment_MembersInjector.create(analyticsTrackerProvider);
        // Takes no activityProvider or shareManagerProvider; it uses likeUpdaterProvider.
        this.popularPresenterProvider =  PopularPresenterFactory.create(
            MembersInjectors.noOp(),
                    quoteRepositoryProvider,
                    appPreferencesProvider,
                    likeUpdaterProvider);
        // Takes the same four arguments as the favorites, random and image-of-the-day factories.
        this.popularQuoteAdapterProvider =  PopularQuoteAdapterFactory.create(MembersInjectors.noOp(),
                activityProvider,
                quoteRepositoryProvider,
                shareManagerProvider);
        // Unlike the other fragment injectors here, it is not given analyticsTrackerProvider.
        this.popularFragmentInjector =  PopularFragment_MembersInjector.create(popularPresenterProvider,
                popularQuoteAdapterProvider);
        // Uses the application-level topicSubscriptionManagerProvider, so it shares the same
        // TopicSubscriptionManager provider as MainActivity.
        this.settingsFragmentInjector =  SettingsFragment_MembersInjector.create(topicSubscriptionManagerProvider, analyticsTrackerProvider);
      }

      @Override
      public void injectHomeFragment(HomeFragment homeFragment) {
        // Each inject method here forwards to a field set in initialize. The constructor always
        // runs initialize first, so none of these fields is null when called.
        homeFragmentInjector.injectMembers(homeFragment);
      }

      @Override
      public void injectDetailFragment(DetailFragment detailFragment) {
        detailFragmentInjector.injectMembers(detailFragment);
      }

      @Override
      public void injectQuoteDetailFragment(QuoteDetailFragment quoteDetailFragment) {
        quoteDetailFragmentInjector.injectMembers(quoteDetailFragment);
      }

      @Override
      public void injectFavoriteFragment(FavoriteFragment favoriteFragment) {
        favoriteFragmentInjector.injectMembers(favoriteFragment);
      }

      @Override
      public void injectRandomQuoteFragment(RandomQuoteFragment randomQuoteFragment) {
        randomQuoteFragmentInjector.injectMembers(randomQuoteFragment);
      }

      @Override
      public void injectImageOfTheDayFragment(ImageOfTheDayFragment imageOfTheDayFragment) {
        imageOfTheDayFragmentInjector.injectMembers(imageOfTheDayFragment);
      }

      @Override
      public void injectImagesFeedFragment(ImagesFeedFragment imagesFeedFragment) {
        imagesFeedFragmentInjector.injectMembers(imagesFeedFragment);
      }

      @Override
      public void injectRecommendDialogFragment(RecommendDialogFragment recommendDialogFragment) {
        recommendDialogFragmentInjector.injectMembers(recommendDialogFragment);
      }

      @Override
      public void injectSubmitQuoteFragment(SubmitQuoteFragment submitQuoteFragment) {
        submitQuoteFragmentInjector.injectMembers(submitQuoteFragment);
      }

        @Override
        public void injectPopularParentFragment(PopularParentFragment popularParentFragment) {
            popularParentFragmentInjector.injectMembers(popularParentFragment);
        }
        @Override
        public void injectPopularFragment(PopularFragment popularFragment) {
            // Applies a presenter built with likeUpdaterProvider and an adapter built with the
            // activity-level ShareManager.
            popularFragmentInjector.injectMembers(popularFragment);
        }
      @Override
        public void injectSettingsFragment(SettingsFragment settingsFragment) {
        // Applies the app-level topic manager and tracker providers.
        settingsFragmentInjector.injectMembers(settingsFragment);
        }
    }
  }
}
