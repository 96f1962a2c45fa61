package fr.melteza.citationsamour.di.component;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import fr.melteza.citationsamour.data.local.AppContentProvider;
import fr.melteza.citationsamour.data.local.AppPreferences;
import fr.melteza.citationsamour.data.local.ContentProviderMembersInjector;
import fr.melteza.citationsamour.data.local.FavoriteUpdater;
import fr.melteza.citationsamour.data.local.LikeUpdater;
import fr.melteza.citationsamour.data.local.QuoteDbHelper;
import fr.melteza.citationsamour.data.remote.QuoteService;
import fr.melteza.citationsamour.di.module.ActivityFactory;
import fr.melteza.citationsamour.di.ActivityHelperFactory;
import fr.melteza.citationsamour.di.ActivityModule;
import fr.melteza.citationsamour.di.AppModule;
import fr.melteza.citationsamour.di.ConnectivityCheckerFactory;
import fr.melteza.citationsamour.di.ContextFactory;
import fr.melteza.citationsamour.di.FavoritesStoreFactory;
import fr.melteza.citationsamour.di.module.FragmentFactory;
import fr.melteza.citationsamour.di.FragmentModule;
import fr.melteza.citationsamour.di.HistoryStoreFactory;
import fr.melteza.citationsamour.di.LocalStoreFactory;
import fr.melteza.citationsamour.di.QuoteAdapterFactory;
import fr.melteza.citationsamour.di.QuoteRepositoryFactory;
import fr.melteza.citationsamour.di.QuoteServiceFactory;
import fr.melteza.citationsamour.di.QuoteSyncServiceFactory;
import fr.melteza.citationsamour.di.ThemeStoreFactory;
import fr.melteza.citationsamour.detail.DetailFragment;
import fr.melteza.citationsamour.detail.FragmentPreferencesInjector;
import fr.melteza.citationsamour.detail.QuoteDetailFragment;
import fr.melteza.citationsamour.detail.QuotePagerPresenter;
import fr.melteza.citationsamour.feature.favorite.FavoriteAdapter;
import fr.melteza.citationsamour.feature.favorite.FavoriteFragment;
import fr.melteza.citationsamour.ui.home.HomeFragment;
import fr.melteza.citationsamour.ui.home.SettingsMembersInjector;
import fr.melteza.citationsamour.ui.home.SettingsPresenter;
import fr.melteza.citationsamour.ui.home.SettingsPresenterFactory;
import fr.melteza.citationsamour.imageofday.ImageOfTheDayFragment;
import fr.melteza.citationsamour.imageofday.ImageOfTheDayPresenter;
import fr.melteza.citationsamour.imagesfeed.ImagesFeedFragment;
import fr.melteza.citationsamour.imagesfeed.ImagesFeedPresenter;
import fr.melteza.citationsamour.imagesfeed.adapter.ImagesAdapter;
import fr.melteza.citationsamour.popular.PopularFragment;
import fr.melteza.citationsamour.popular.PopularParentFragment;
import fr.melteza.citationsamour.popular.PopularPresenter;
import fr.melteza.citationsamour.popular.PopularQuoteAdapter;
import fr.melteza.citationsamour.random.ActivityMembersInjector;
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
import fr.melteza.citationsamour.ui.custom_view.ActivityViewFactory;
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

// Wires the application, activity and fragment scoped providers and members injectors.
public final class DaggerAppComponent implements AppComponent {
  /**
   * Assigned first because seven factories below take it. Each factory receives the field's value
   * at the moment of the call, not a later one.
   */
  private f.a.a_2<Context> contextProvider;

  /**
   * Holds the QuoteDbHelper provider made by FavoritesStoreFactory, whatever the field name
   * suggests.
   */
  private f.a.a_2<QuoteDbHelper> localRepositoryProvider;

  private c.b_2<AppContentProvider> appContentProviderInjector;

  private f.a.a_2<InstalledAppsChecker> utilityProvider;

  private c.b_2<SocialBarView> socialBarViewInjector;

  /**
   * Holds the AnalyticsTracker provider. Activity and fragment injectors in the child components
   * also read it.
   */
  private f.a.a_2<AnalyticsTracker> preferencesProvider;

  /**
   * Holds the AppPreferences provider. The quote service, repository, sync service and both
   * service injectors depend on it.
   */
  private f.a.a_2<AppPreferences> databaseProvider;

  private c.b_2<RateView> rateViewInjector;

  private f.a.a_2<QuoteService> quoteServiceProvider;

  private f.a.a_2<FavoriteUpdater> localStoreProvider;

  private f.a.a_2<LikeUpdater> favoriteStoreProvider;

  private f.a.a_2<QuoteRepository> quoteRepositoryProvider;

  private f.a.a_2<TopicSubscriptionManager> notificationProvider;

  private c.b_2<MyFirebaseInstanceIDService> firebaseInstanceIdInjector;

  private c.b_2<MyFcmListenerService> fcmListenerInjector;

  /**
   * Only Builder.build() calls this, and only after it has checked that appModule is set.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. A provider field must be assigned before any later line passes it. Otherwise
   * the factory gets null, because Java passes the field's current value. For example, moving
   * contextProvider below its seven users would hand each of them null.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = c.a.a_2.a(ContextFactory.create(builder.appModule));
    this.localRepositoryProvider =
        c.a.a_2.a(
            FavoritesStoreFactory.create(builder.appModule, contextProvider));
    this.appContentProviderInjector =
        ContentProviderMembersInjector.create(localRepositoryProvider);
    this.utilityProvider =
        c.a.a_2.a(
            ConnectivityCheckerFactory.create(builder.appModule, contextProvider));
    this.socialBarViewInjector = SocialBarView_MembersInjector.create(utilityProvider);
    this.preferencesProvider =
        c.a.a_2.a(AnalyticsTrackerFactory.create(contextProvider));
    // Must precede rateViewInjector, quoteServiceProvider, quoteRepositoryProvider,
    // notificationProvider and both service injectors, which all take it.
    this.databaseProvider =
        c.a.a_2.a(LocalStoreFactory.create(builder.appModule, contextProvider));
    this.rateViewInjector = RateView_MembersInjector.create(preferencesProvider, databaseProvider);
    this.quoteServiceProvider =
        c.a.a_2.a(QuoteServiceFactory.create(builder.appModule, databaseProvider));
    this.localStoreProvider =
        c.a.a_2.a(ThemeStoreFactory.create(builder.appModule, contextProvider));
    this.favoriteStoreProvider =
        c.a.a_2.a(HistoryStoreFactory.create(builder.appModule, contextProvider));
    // Needs five providers assigned above. DataCacheFactory.create() returns the same factory
    // every time, and that factory makes a new DataCache per get().
    this.quoteRepositoryProvider =
        c.a.a_2.a(
            QuoteRepositoryFactory.create(
                builder.appModule,
                quoteServiceProvider,
                databaseProvider,
                localRepositoryProvider,
                localStoreProvider,
                favoriteStoreProvider,
                DataCacheFactory.create()));
    // Built from context and preferences. MainActivity and SettingsFragment injectors in the child
    // components also use it.
    this.notificationProvider =
        c.a.a_2.a(
            QuoteSyncServiceFactory.create(builder.appModule, contextProvider, databaseProvider));
    // Comes after quoteRepositoryProvider and notificationProvider because it takes both.
    this.firebaseInstanceIdInjector = InstanceIdServiceInjector.create(quoteRepositoryProvider, notificationProvider, databaseProvider);
    this.fcmListenerInjector = FcmListenerServiceInjector.create(databaseProvider);
  }

  /**
   * Each inject method hands the target to an injector already assigned during construction.
   */
  @Override
  public void injectAppContentProvider(AppContentProvider appContentProvider) {
    appContentProviderInjector.a(appContentProvider);
  }

  @Override
  public void injectSocialBarView(SocialBarView socialBarView) {
    socialBarViewInjector.a(socialBarView);
  }

  @Override
  public void injectRateView(RateView rateView) {
    rateViewInjector.a(rateView);
  }

  @Override
  public void injectMyFirebaseInstanceIDService(MyFirebaseInstanceIDService myFirebaseInstanceIDService) {
    firebaseInstanceIdInjector.a( myFirebaseInstanceIDService);
  }

  @Override
  public void injectMyFcmListenerService(MyFcmListenerService myFcmListenerService) {
    fcmListenerInjector.a( myFcmListenerService);
  }

  /**
   * Every call builds a new activity component. Providers created in its initialize belong to that
   * instance alone, while the outer fields are shared by all.
   */
  @Override
  public ActivityComponent createActivityComponent(ActivityModule module) {
    return new ActivityComponentImpl(module);
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException when setAppModule was never called.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Returns this for chaining. A later call replaces the module. Factories receive the value
     * present when build() runs, so changing the builder afterwards has no effect on a built
     * component.
     */
    public Builder setAppModule(AppModule appModule) {
      c.a.d_2.a(appModule);
      this.appModule = appModule;
      return this;
    }
  }

  /**
   * Non-static inner class, so it reads the outer component's fields such as
   * quoteRepositoryProvider, notificationProvider, preferencesProvider and contextProvider.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityModule activityModule;

    private f.a.a_2<Activity> activityProvider;

    private f.a.a_2<FacebookShareHelper> facebookShareHelperProvider;

    private f.a.a_2<InterstitialManager> interstitialManagerProvider;

    private f.a.a_2<UpdateReminder> updateReminderProvider;

    private c.b_2<MainActivity> mainActivityInjector;

    private f.a.a_2<ShareManager> shareManagerProvider;

    private f.a.a_2<ImageDetailPresenter> imageDetailPresenterProvider;

    private c.b_2<ImageDetailActivity> imageDetailActivityInjector;

    private ActivityComponentImpl(ActivityModule module) {
      c.a.d_2.a(module);
      // Stored for the instance, but initialize reads the parameter directly.
      this.activityModule = module;
      initialize(module);
    }

    /**
     * Same ordering rule as the outer initialize. activityProvider must come first.
     * shareManagerProvider must be assigned before imageDetailPresenterProvider takes it.
     */
    private void initialize(final ActivityModule module) {
      this.activityProvider = c.a.a_2.a(ActivityFactory.create(module));
      this.facebookShareHelperProvider =
          c.a.a_2.a(ActivityHelperFactory.create(module, activityProvider));
      this.interstitialManagerProvider =
          c.a.a_2.a(
              QuoteAdapterFactory.create(module, activityProvider, quoteRepositoryProvider));
      // Unlike the providers around it, this one is not passed through c.a.a_2.a.
      this.updateReminderProvider = ActivityViewFactory.create(activityProvider);
      // Mixes this component's providers with the outer notificationProvider and
      // preferencesProvider.
      this.mainActivityInjector =
          MainActivity_MembersInjector.create(
              facebookShareHelperProvider,
              interstitialManagerProvider,
              notificationProvider,
              updateReminderProvider,
              preferencesProvider);
      // Depends on facebookShareHelperProvider, so it must follow that assignment.
      this.shareManagerProvider =
          c.a.a_2.a(
              ShareManagerFactory.create(
                  activityProvider, preferencesProvider, facebookShareHelperProvider));
      this.imageDetailPresenterProvider =
          ImageDetailPresenterFactory.create(
              c.a.c_2.a(),
              contextProvider,
              shareManagerProvider);
      this.imageDetailActivityInjector =
          ImageDetailActivity_MembersInjector.create(
              imageDetailPresenterProvider, facebookShareHelperProvider, preferencesProvider);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      mainActivityInjector.a(mainActivity);
    }

    @Override
    public void injectImageDetailActivity(ImageDetailActivity imageDetailActivity) {
      imageDetailActivityInjector.a(imageDetailActivity);
    }

    @Override
    public FragmentComponent createFragmentComponent(FragmentModule module) {
      // A new fragment component per call, tied to this activity component's activityProvider and
      // shareManagerProvider.
      return new FragmentComponentImpl(module);
    }

    /**
     * Inner class of the activity component. Its factories read activityProvider and
     * shareManagerProvider from the activity component that created it, and the rest from the
     * application component.
     */
    private final class FragmentComponentImpl implements FragmentComponent {
      private final FragmentModule fragmentModule;

      private f.a.a_2<SettingsPresenter> settingsPresenterProvider;

      private c.b_2<HomeFragment> homeFragmentInjector;

      private f.a.a_2<QuotePagerPresenter> quotePagerPresenterProvider;

      private f.a.a_2<Fragment> fragmentProvider;

      private c.b_2<DetailFragment> detailFragmentInjector;

      private c.b_2<QuoteDetailFragment> quoteDetailFragmentInjector;

      private f.a.a_2<FavoriteAdapter> favoriteAdapterProvider;

      private c.b_2<FavoriteFragment> favoriteFragmentInjector;

      private f.a.a_2<RandomQuotePresenter> randomQuotePresenterProvider;

      private c.b_2<RandomQuoteFragment> randomQuoteFragmentInjector;

      private f.a.a_2<ImageOfTheDayPresenter> imageOfTheDayPresenterProvider;

      private c.b_2<ImageOfTheDayFragment> imageOfTheDayFragmentInjector;

      private f.a.a_2<ImagesFeedPresenter> imagesFeedPresenterProvider;

      private f.a.a_2<ImagesAdapter> imagesAdapterProvider;

      private c.b_2<ImagesFeedFragment> imagesFeedFragmentInjector;

      private c.b_2<RecommendDialogFragment> recommendDialogFragmentInjector;

      private f.a.a_2<SubmitPresenter> submitPresenterProvider;

      private c.b_2<SubmitQuoteFragment> submitQuoteFragmentInjector;

      private c.b_2<PopularParentFragment> popularParentFragmentInjector;

      private f.a.a_2<PopularPresenter> popularPresenterProvider;

      private f.a.a_2<PopularQuoteAdapter> popularQuoteAdapterProvider;

      private c.b_2<PopularFragment> popularFragmentInjector;

      private c.b_2<SettingsFragment> settingsFragmentInjector;

      private FragmentComponentImpl(FragmentModule module) {
        c.a.d_2.a(module);
        this.fragmentModule = module;
        initialize(module);
      }

      /**
       * Same ordering rule: any provider passed to a factory here must already be assigned above
       * it or in an outer component.
       */
      private void initialize(final FragmentModule module) {

        this.settingsPresenterProvider =
            SettingsPresenterFactory.create(
                c.a.c_2.a(),
                activityProvider,
                quoteRepositoryProvider,
                shareManagerProvider);
        this.homeFragmentInjector =
            SettingsMembersInjector.create(settingsPresenterProvider, preferencesProvider);
        // Must be assigned before the next statement passes it, even though its field is declared
        // after quotePagerPresenterProvider.
        this.fragmentProvider = c.a.a_2.a(FragmentFactory.create(module));
        // Fully qualified because the imported di.module.FragmentFactory has the same simple name.
        this.quotePagerPresenterProvider =
            fr.melteza.citationsamour.feature.detail.FragmentFactory.create(
                c.a.c_2.a(),
                activityProvider,
                fragmentProvider,
                quoteRepositoryProvider,
                shareManagerProvider,
                databaseProvider);
        this.detailFragmentInjector =
            fr.melteza.citationsamour.detail.FragmentMembersInjector.create(
                quotePagerPresenterProvider, preferencesProvider);
        this.quoteDetailFragmentInjector = FragmentPreferencesInjector.create(preferencesProvider);
        this.favoriteAdapterProvider =
            fr.melteza.citationsamour.feature.favorite.QuotesPresenterFactory.create(
                c.a.c_2.a(),
                activityProvider,
                quoteRepositoryProvider,
                shareManagerProvider);
        this.favoriteFragmentInjector =
            fr.melteza.citationsamour.feature.favorite.QuotesMembersInjector.create(
                favoriteAdapterProvider, preferencesProvider);
        this.randomQuotePresenterProvider =
            fr.melteza.citationsamour.random.PresenterFactory.create(
                c.a.c_2.a(),
                activityProvider,
                quoteRepositoryProvider,
                shareManagerProvider);
        this.randomQuoteFragmentInjector =
            ActivityMembersInjector.create(randomQuotePresenterProvider, preferencesProvider);
        this.imageOfTheDayPresenterProvider =
            fr.melteza.citationsamour.imageofday.FavoritesPresenterFactory.create(
                c.a.c_2.a(),
                activityProvider,
                quoteRepositoryProvider,
                shareManagerProvider);
        this.imageOfTheDayFragmentInjector =
            fr.melteza.citationsamour.imageofday.FavoritesMembersInjector.create(
                imageOfTheDayPresenterProvider, preferencesProvider);
        this.imagesFeedPresenterProvider =
            fr.melteza.citationsamour.imagesfeed.SearchPresenterFactory.create(
                c.a.c_2.a(),
                activityProvider,
                quoteRepositoryProvider);
        // Takes the application-level contextProvider as well as the activity one.
        this.imagesAdapterProvider =
            fr.melteza.citationsamour.imagesfeed.adapter.SearchAdapterFactory.create(c.a.c_2.a(), activityProvider, contextProvider);
        this.imagesFeedFragmentInjector =
            fr.melteza.citationsamour.imagesfeed.SearchMembersInjector.create(
                imagesFeedPresenterProvider, imagesAdapterProvider, preferencesProvider);
        this.recommendDialogFragmentInjector =
            fr.melteza.citationsamour.ui.custom_view.ContentView_MembersInjector.create(
                preferencesProvider, shareManagerProvider);
        this.submitPresenterProvider =
            fr.melteza.citationsamour.quote.submit.ListFactory.create(
                c.a.c_2.a(),
                activityProvider,
                quoteRepositoryProvider,
                shareManagerProvider,
                databaseProvider);
        this.submitQuoteFragmentInjector =
            fr.melteza.citationsamour.quote.submit.ListMembersInjector.create(
                submitPresenterProvider, preferencesProvider);
        this.popularParentFragmentInjector =  fr.melteza.citationsamour.popular.ReaderMembersInjector.create(preferencesProvider);
        // Takes no activityProvider or shareManagerProvider; it uses favoriteStoreProvider, which
        // holds the LikeUpdater provider.
        this.popularPresenterProvider =  fr.melteza.citationsamour.popular.DetailPresenterFactory.create(
            c.a.c_2.a(),
                    quoteRepositoryProvider,
                    databaseProvider,
                    favoriteStoreProvider);
        this.popularQuoteAdapterProvider =  fr.melteza.citationsamour.popular.CommentsPresenterFactory.create(c.a.c_2.a(),
                activityProvider,
                quoteRepositoryProvider,
                shareManagerProvider);
        // Unlike the other fragment injectors here, it is not given preferencesProvider.
        this.popularFragmentInjector =  fr.melteza.citationsamour.popular.DetailMembersInjector.create(popularPresenterProvider,
                popularQuoteAdapterProvider);
        // Uses the application-level notificationProvider, so it shares the same
        // TopicSubscriptionManager provider as MainActivity.
        this.settingsFragmentInjector =  fr.melteza.citationsamour.settings.ServiceMembersInjector.create(notificationProvider, preferencesProvider);
      }

      @Override
      public void injectHomeFragment(HomeFragment homeFragment) {
        homeFragmentInjector.a(homeFragment);
      }

      @Override
      public void injectDetailFragment(DetailFragment detailFragment) {
        detailFragmentInjector.a(detailFragment);
      }

      @Override
      public void injectQuoteDetailFragment(QuoteDetailFragment quoteDetailFragment) {
        quoteDetailFragmentInjector.a(quoteDetailFragment);
      }

      @Override
      public void injectFavoriteFragment(FavoriteFragment favoriteFragment) {
        favoriteFragmentInjector.a(favoriteFragment);
      }

      @Override
      public void injectRandomQuoteFragment(RandomQuoteFragment randomQuoteFragment) {
        randomQuoteFragmentInjector.a(randomQuoteFragment);
      }

      @Override
      public void injectImageOfTheDayFragment(ImageOfTheDayFragment imageOfTheDayFragment) {
        imageOfTheDayFragmentInjector.a(imageOfTheDayFragment);
      }

      @Override
      public void injectImagesFeedFragment(ImagesFeedFragment imagesFeedFragment) {
        imagesFeedFragmentInjector.a(imagesFeedFragment);
      }

      @Override
      public void injectRecommendDialogFragment(RecommendDialogFragment recommendDialogFragment) {
        recommendDialogFragmentInjector.a(recommendDialogFragment);
      }

      @Override
      public void injectSubmitQuoteFragment(SubmitQuoteFragment submitQuoteFragment) {
        submitQuoteFragmentInjector.a(submitQuoteFragment);
      }

        @Override
        public void injectPopularParentFragment(PopularParentFragment popularParentFragment) {
            popularParentFragmentInjector.a(popularParentFragment);
        }
        @Override
        public void injectPopularFragment(PopularFragment popularFragment) {
            popularFragmentInjector.a(popularFragment);
        }
      @Override
        public void injectSettingsFragment(SettingsFragment settingsFragment) {
        settingsFragmentInjector.a(settingsFragment);
        }
    }
  }
}
