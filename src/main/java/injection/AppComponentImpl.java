/*
 * Implements the app-wide injector with Dagger providers. initialize builds a graph of factories
 * from the context holder and four modules, and wraps most of them in DoubleCheck so each yields
 * one cached instance for the life of this component. The injectX overrides forward to populateX
 * helpers, which call static setter classes to push provider values into the target's fields.
 * newActivityInjector creates an inner activity component that holds its own cached view model
 * providers. That component creates fragment injectors that reuse those same providers.
 * Construction goes only through Builder.build.
 */
package injection;

import com.minovex.App;
import com.minovex.active.activity.ActiveJigsawActivity;
import com.minovex.active.activity.JigsawActivityInjector;
import com.minovex.active.activity.TowerActiveActivity;
import com.minovex.active.activity.TowerActivityInjector;
import com.minovex.active.activity.TripActivity;
import com.minovex.active.activity.TripActivityInjector;
import com.minovex.battle.activity.BattleTrophyActivity;
import com.minovex.battle.activity.TrophyDataSetter;
import com.minovex.quanerio.activity.QuaneRioActivity;
import com.minovex.quanerio.activity.QuaneRioActivityAccessor;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.event.SudokuAnalyzeAccessor;
import com.minovex.common.utils.ScreenWakeLockInjector;
import com.minovex.common.utils.ScreenWakeLockManager;
import com.minovex.data.db.SudokuGameDataBase;
import com.minovex.iap.hepler.UserRightsHandler;
import com.minovex.iap.hepler.UserRightsInjector;
import com.minovex.statistics.view.StatisticsActivity;
import com.minovex.statistics.view.StatisticsPresenterInjector;
import com.minovex.trophy.activity.AchievementActivity;
import com.minovex.trophy.activity.AchievementActivityHelper;
import com.minovex.trophy.activity.ActiveTrophyActivity;
import com.minovex.trophy.activity.ActiveTrophyActivityHelper;
import com.minovex.trophy.activity.DCTrophyActivity;
import com.minovex.trophy.activity.DCTrophyActivityHelper;
import com.minovex.ui.activity.GameResultActivity;
import com.minovex.ui.activity.GameResultActivityAccessor;
import com.minovex.ui.activity.HomeActivity;
import com.minovex.ui.activity.HomeActivityAccessor;
import com.minovex.ui.activity.MainActivity;
import com.minovex.ui.activity.MainActivityAccessor;
import com.minovex.ui.activity.SettingActivity;
import com.minovex.ui.activity.SettingActivityAccessor;
import com.minovex.ui.activity.SplashActivity;
import com.minovex.ui.activity.SplashActivityAccessor;
import com.minovex.ui.dc.activity.DcActivity;
import com.minovex.ui.dc.activity.DcActivityBinder;
import com.minovex.ui.dialog.NewGameDialog;
import com.minovex.ui.dialog.NewGameDialogBinder;

import app.dialog4.SimulateScoreDialogBinder;
import app.dialog4.SimulateScoreDialog;

import app.dialog5.ActiveOverDialog;
import app.dialog5.ActiveOverDialogBinder;

import achievement.AchievementManager;
import achievement.ActiveRepository;
import achievement.CloudSyncService;
import achievement.ConfigStore;
import achievement.SudokuRepository;

import app.battle.medal.ActiveMedalDao;
import app.battle.medal.BattleSeasonDao;

import app.battle.result.DailySudokuResultFragmentInjector;
import app.battle.result.BattleResultFragment;
import app.battle.result.DailySudokuResultFragment;
import app.battle.result.HomeFieldSetter;
import app.battle.result.HomeFragment;
import app.battle.result.ResultBindings;
import app.battle.result.ResultFragment;
import app.battle.result.ResultFragmentInjector;
import app.battle.result.UserCenterFragment;
import app.battle.result.UserCenterFragmentInjector;

import app.achievement2.KeyValueStore;

import app.active2.ActiveChapterViewModel;
import app.active2.ActivePageViewModel;
import app.active2.ActiveProgressViewModel;

import app.di.LiveValueViewModelFactory;
import app.di.AppModule;
import app.di.AppModuleProvideAchievementManagerFactory;
import app.di.AppModuleProvideActiveRepositoryFactory;
import app.di.AppModuleProvideStatisticsManagerFactory;
import app.di.AppModuleProvideConfigStoreFactory;
import app.di.AppModuleProvideSudokuRepositoryFactory;
import app.di.AppModuleProvideCloudSyncServiceFactory;
import app.di.ApiServiceFactory;
import app.di.BaseUrlFactory;
import app.di.ActiveListViewModelFactory;
import app.di.CalendarViewModelFactory;
import app.di.ContextFactory;
import app.di.ContextHolder;
import app.di.DbModule;
import app.di.DbModuleProvideActiveMedalDaoFactory;
import app.di.DbModuleProvideBattleSeasonDaoFactory;
import app.di.DbModuleProvidePuzzleGameDaoFactory;
import app.di.DbModuleProvideDcDaoFactory;
import app.di.DbModuleProvideDatabaseFactory;
import app.di.InterceptorsFactory;
import app.di.NetworkModule;
import app.di.OkHttpClientFactory;
import app.di.StatisticsPresenterFactory;
import app.di.DailyChallengeViewModelFactory;
import app.di.GameViewModelFactory;
import app.di.RetrofitFactory;
import app.di.GameResultViewModelFactory;
import app.di.DailyChallengeViewModel2Factory;
import app.di.ActiveChapterViewModelFactory;
import app.di.ActivePageViewModelFactory;
import app.di.SettingsViewModelFactory;
import app.di.ToolModule;
import app.di.ToolModuleProvideKeyValueStoreFactory;
import app.di.ViewModelModule;
import app.di.RecordListViewModelFactory;
import app.di.ActiveProgressViewModelFactory;

import app.network2.UserService;

import app.res.StartupTask;
import app.res.StartupTaskUtils;

import app.game.GameTimeTracker;
import app.game.GameTimeTrackerHelper;

import app.statistics.StatisticsFragment;
import app.statistics.StatisticsFragmentBinder;
import app.statistics.StatisticsPresenter;

import app.statistics2.StatisticDialog;
import app.statistics2.StatisticsControllerInjector;
import app.statistics2.StatisticsManager;

import app.sudoku.viewmodel.CalendarViewModel;
import app.sudoku.viewmodel.DailyChallengeViewModel;
import app.sudoku.viewmodel.DailyChallengeViewModel2;
import app.sudoku.viewmodel.GameResultViewModel;
import app.sudoku.viewmodel.GameViewModel;
import app.sudoku.viewmodel.RecordListViewModel;
import app.sudoku.viewmodel.SettingsViewModel;
import app.sudoku.viewmodel.ActiveListViewModel;

import app.sync2.ResourceTask;
import app.sync2.ResourceTaskInjector;
import app.sync2.SyncManager;
import app.sync2.SyncManagerInjector;

import ui.viewmodel.LiveValueViewModel;

import active.service.ActiveService;
import active.service.ActiveServiceSetter;

import battle.BattleBinder;
import battle.BattleManager;

import app.sudoku.rule.StartPluginInjector;
import app.sudoku.rule.StartPlugin;

import difficulty.DifficultyBinder;
import difficulty.DynamicDifficulty;

import update.UpdateTask;
import update.UpdateTaskInjector;

import profile.AchievementFragment;
import profile.AchievementFragmentInjector;
import profile.DailyChallengeFragment;
import profile.DailyChallengeFragmentInjector;
import profile.ProfileTabFragment;
import profile.ProfileTabFragmentInjector;

import battlepage.BattleFragment;
import battlepage.BattleFragmentInjector;
import battlepage.BattleTabFragment;
import battlepage.BattleTabFragmentInjector;

import retrofit2.Retrofit;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
  /**
   * Holds the builder's DbModule. battleSeasonDao() and activeMedalDao() pass it to the DAO
   * factories.
   */
  private DbModule dbModule;

  /**
   * Built from the builder's ContextHolder. Every context-taking factory in initialize, and each
   * view model factory in the activity component, receives this one object.
   */
  private ContextFactory contextModule;

  /**
   * Cached by DoubleCheck, so every injection that reads it, here and in the activity component,
   * gets the same ConfigStore instance.
   */
  private Provider<ConfigStore> configStoreProvider;

  /**
   * Holds the builder's NetworkModule. userService() passes it to ApiServiceFactory.
   */
  private NetworkModule networkModule;

  /**
   * Cached database. The DAO factories and the DAO helper methods all draw from it, so they share
   * one SudokuGameDataBase instance.
   */
  private Provider<SudokuGameDataBase> databaseProvider;

  /**
   * Left uncached. It is only handed to the repository, achievement, statistics and
   * active-repository factories, which decide when to call get().
   */
  private DbModuleProvidePuzzleGameDaoFactory puzzleGameDaoFactory;

  /**
   * Uncached like puzzleGameDaoFactory, and handed only to the sudoku repository and achievement
   * manager factories.
   */
  private DbModuleProvideDcDaoFactory dcDaoFactory;

  /**
   * Handed only to the sudoku repository factory. Direct BattleSeasonDao needs go through
   * battleSeasonDao() instead of this field.
   */
  private DbModuleProvideBattleSeasonDaoFactory battleSeasonDaoFactory;

  /**
   * Cached. Its only consumer here is the sudoku repository factory.
   */
  private Provider<KeyValueStore> keyValueStoreProvider;

  /**
   * The most widely read dependency. It is cached once, then read by 11 of the 16 app-level
   * populate helpers and by most activity-level view model factories.
   */
  private Provider<SudokuRepository> sudokuRepositoryProvider;

  /**
   * Cached. Read by SyncManager and ResourceTask injection and by the game, record-list and
   * game-result view model factories.
   */
  private Provider<AchievementManager> achievementManagerProvider;

  private BaseUrlFactory baseUrlFactory;

  private InterceptorsFactory interceptorsFactory;

  /**
   * Consumed only by the Retrofit factory. It takes the interceptors factory, so it must be
   * created after it.
   */
  private OkHttpClientFactory okHttpClientFactory;

  /**
   * Cached Retrofit. userService() calls get() on it each time, so every UserService built here
   * comes from the same Retrofit instance.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Passed only to the cloud sync factory. userService() calls the static provideApiService method
   * directly instead of going through this field.
   */
  private ApiServiceFactory apiServiceFactory;

  private Provider<CloudSyncService> cloudSyncServiceProvider;

  /**
   * Uncached. Given to the statistics and active-repository factories, while activeMedalDao()
   * bypasses it with a direct static provide call.
   */
  private DbModuleProvideActiveMedalDaoFactory activeMedalDaoFactory;

  /**
   * Cached. Only StatisticDialog injection and the activity component's statistics presenter
   * factory read it.
   */
  private Provider<StatisticsManager> statisticsManagerProvider;

  /**
   * Cached. No app-level injection reads it; only the activity component's page, game-result,
   * chapter and list view model factories take it.
   */
  private Provider<ActiveRepository> activeRepositoryProvider;

  /**
   * Private, so the only way in is Builder.build. build fills in default modules first, so
   * initialize always receives non-null modules.
   */
  private AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh builder. Its context holder must be set before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  // Lets the nested activity component reach the context factory.
  static ContextFactory getContextModule(AppComponentImpl component) {
    return component.contextModule;
  }

  /**
   * Calls the module's provide method directly on every use, so each caller gets the result of a
   * fresh call. That result is built on the shared cached database.
   */
  private BattleSeasonDao battleSeasonDao() {
    return DbModuleProvideBattleSeasonDaoFactory.provideBattleSeasonDao(dbModule, databaseProvider.get());
  }

  /**
   * Builds a UserService on each call from the cached Retrofit. Purchase-helper and resource-task
   * injection each trigger their own call.
   */
  private UserService userService() {
    return ApiServiceFactory.provideApiService(networkModule, retrofitProvider.get());
  }

  /**
   * Same pattern as battleSeasonDao(): a direct provide call per use over the shared database.
   * ActiveService and SyncManager injection use it.
   */
  private ActiveMedalDao activeMedalDao() {
    return DbModuleProvideActiveMedalDaoFactory.provideActiveMedalDao(dbModule, databaseProvider.get());
  }

  private void populateActiveOverDialog(ActiveOverDialog active) {
    ActiveOverDialogBinder.setSudokuRepository(active, sudokuRepositoryProvider.get());
  }

  /**
   * ActiveService's repository member receives an ActiveMedalDao from activeMedalDao(), not the
   * sudoku repository the other helpers use.
   */
  private void populateActiveService(ActiveService service) {
    ActiveServiceSetter.setRepository(service, activeMedalDao());
  }

  private void populateStartPlugin(StartPlugin push) {
    StartPluginInjector.injectSudokuRepository(push, sudokuRepositoryProvider.get());
  }

  /**
   * Takes two members: the shared sudokuRepositoryProvider value and a battleSeasonDao() result
   * made for this call.
   */
  private void populateBattleManager(BattleManager menu) {
    BattleBinder.setSudokuRepository(menu, sudokuRepositoryProvider.get());
    BattleBinder.setBattleSeasonDao(menu, battleSeasonDao());
  }

  private void populateAnalyze(SudokuAnalyze analyze) {
    SudokuAnalyzeAccessor.setSudokuRepository(analyze, sudokuRepositoryProvider.get());
  }

  private void populateStartupTask(StartupTask dialog) {
    StartupTaskUtils.setSudokuRepository(dialog, sudokuRepositoryProvider.get());
  }

  private void populateDynamicDifficulty(DynamicDifficulty banner) {
    DifficultyBinder.setLevelSource(banner, sudokuRepositoryProvider.get());
  }

  /**
   * Reads the cached ConfigStore, so it sees the same instance as UpdateTask and the activity view
   * models that take configStoreProvider.
   */
  private void populateScreenWakeLockManager(ScreenWakeLockManager utils) {
    ScreenWakeLockInjector.setConfigStore(utils, configStoreProvider.get());
  }

  /**
   * StatisticDialog is the only app-level target filled from statisticsManagerProvider.
   */
  private void populateStatisticDialog(StatisticDialog trophy) {
    StatisticsControllerInjector.setStatistics(trophy, statisticsManagerProvider.get());
  }

  /**
   * Five members. The first three come from provider fields; the medal and season DAOs are built
   * for this call by the DAO helpers.
   */
  private void populateSyncManager(SyncManager game) {
    SyncManagerInjector.setSudokuRepository(game, sudokuRepositoryProvider.get());
    SyncManagerInjector.setAchievementManager(game, achievementManagerProvider.get());
    SyncManagerInjector.setCloudSyncService(game, cloudSyncServiceProvider.get());
    SyncManagerInjector.setActiveMedalDao(game, activeMedalDao());
    SyncManagerInjector.setBattleSeasonDao(game, battleSeasonDao());
  }

  /**
   * UpdateTask and ScreenWakeLockManager are the two app-level targets filled from the cached
   * ConfigStore.
   */
  private void populateUpdateTask(UpdateTask ad) {
    UpdateTaskInjector.setConfigStore(ad, configStoreProvider.get());
  }

  private void populateNewGameDialog(NewGameDialog dialog) {
    NewGameDialogBinder.setDataProvider(dialog, sudokuRepositoryProvider.get());
  }

  /**
   * The user-rights API member receives a UserService built by userService() for this call.
   */
  private void populatePurchaseHelper(UserRightsHandler purchase) {
    UserRightsInjector.setUserRightsApi(purchase, userService());
  }

  private void populateGameTimeTracker(GameTimeTracker event) {
    GameTimeTrackerHelper.setRecords(event, sudokuRepositoryProvider.get());
  }

  private void populateSimulateScoreDialog(SimulateScoreDialog task) {
    SimulateScoreDialogBinder.assignSudokuRepository(task, sudokuRepositoryProvider.get());
  }

  /**
   * The user service is built for this call through userService(). The other two members come
   * from provider fields.
   */
  private void populateResourceTask(ResourceTask mainComponent) {
    ResourceTaskInjector.setUserService(mainComponent, userService());
    ResourceTaskInjector.setRepository(mainComponent, sudokuRepositoryProvider.get());
    ResourceTaskInjector.setAchievementManager(mainComponent, achievementManagerProvider.get());
  }

  private void initialize(final Builder builder) {
    // Must stay first. The config, database, key-value, achievement, interceptor, client,
    // statistics and active-repository factories all take contextModule. Java passes its current
    // value, so if this line moved down they would capture null.
    this.contextModule = ContextFactory.create(builder.contextHolder);
    // DoubleCheck caches the first get() result, so every later get() on this provider returns
    // that same ConfigStore.
    this.configStoreProvider = DoubleCheck.provider(AppModuleProvideConfigStoreFactory.create(builder.appModule, contextModule));
    // Must be cached and assigned before the four DAO factories below, which all take it.
    this.databaseProvider = DoubleCheck.provider(DbModuleProvideDatabaseFactory.create(builder.dbModule, contextModule));
    this.puzzleGameDaoFactory = DbModuleProvidePuzzleGameDaoFactory.create(builder.dbModule, databaseProvider);
    this.dcDaoFactory = DbModuleProvideDcDaoFactory.create(builder.dbModule, databaseProvider);
    this.battleSeasonDaoFactory = DbModuleProvideBattleSeasonDaoFactory.create(builder.dbModule, databaseProvider);
    this.keyValueStoreProvider = DoubleCheck.provider(ToolModuleProvideKeyValueStoreFactory.create(builder.toolModule, contextModule));
    // Needs puzzleGameDaoFactory, dcDaoFactory, battleSeasonDaoFactory and keyValueStoreProvider,
    // so all four must be assigned above.
    this.sudokuRepositoryProvider = DoubleCheck.provider(AppModuleProvideSudokuRepositoryFactory.create(builder.appModule, puzzleGameDaoFactory, dcDaoFactory, battleSeasonDaoFactory, keyValueStoreProvider));
    // Shares puzzleGameDaoFactory and dcDaoFactory with the repository factory on the line above.
    this.achievementManagerProvider = DoubleCheck.provider(AppModuleProvideAchievementManagerFactory.create(builder.appModule, contextModule, puzzleGameDaoFactory, dcDaoFactory));
    // Needs no context; it is built from the network module alone.
    this.baseUrlFactory = BaseUrlFactory.create(builder.networkModule);
    // Unlike the base URL factory above, this one also takes contextModule.
    this.interceptorsFactory = InterceptorsFactory.create(builder.networkModule, contextModule);
    // Needs interceptorsFactory, which is assigned on the line above.
    this.okHttpClientFactory = OkHttpClientFactory.create(builder.networkModule, contextModule, interceptorsFactory);
    // Needs baseUrlFactory and okHttpClientFactory. apiServiceFactory and cloudSyncServiceProvider
    // below depend on this line in turn.
    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(builder.networkModule, baseUrlFactory, okHttpClientFactory));
    // Uncached. The DoubleCheck on the next line means the cloud sync service itself is built once
    // per component.
    this.apiServiceFactory = ApiServiceFactory.create(builder.networkModule, retrofitProvider);
    // Last link of the network chain: interceptors, then client, then Retrofit, then API service,
    // then cloud sync service. Each link takes the one before it, so this order cannot be
    // shuffled.
    this.cloudSyncServiceProvider = DoubleCheck.provider(AppModuleProvideCloudSyncServiceFactory.create(builder.appModule, apiServiceFactory));
    // These two are read only by the DAO and service helpers, which run after construction, so
    // assigning them this late is safe.
    this.dbModule = builder.dbModule;
    this.networkModule = builder.networkModule;
    // Must come before statisticsManagerProvider and activeRepositoryProvider, which both take it.
    this.activeMedalDaoFactory = DbModuleProvideActiveMedalDaoFactory.create(builder.dbModule, databaseProvider);
    // Both this provider and the next take the same puzzleGameDaoFactory and
    // activeMedalDaoFactory. Only the statistics one feeds app-level injection.
    this.statisticsManagerProvider = DoubleCheck.provider(AppModuleProvideStatisticsManagerFactory.create(builder.appModule, contextModule, puzzleGameDaoFactory, activeMedalDaoFactory));
    this.activeRepositoryProvider = DoubleCheck.provider(AppModuleProvideActiveRepositoryFactory.create(builder.appModule, contextModule, puzzleGameDaoFactory, activeMedalDaoFactory));
  }

  /**
   * Each override below only forwards to its populate helper, where the field assignments are
   * made. App is the exception and sets nothing.
   */
  @Override
  public void injectResourceTask(ResourceTask mainComponent) {
    populateResourceTask(mainComponent);
  }

  @Override
  public void injectActiveService(ActiveService service) {
    populateActiveService(service);
  }

  @Override
  public void injectStartPlugin(StartPlugin push) {
    populateStartPlugin(push);
  }

  @Override
  public void injectBattleManager(BattleManager menu) {
    populateBattleManager(menu);
  }

  @Override
  public void injectAnalyze(SudokuAnalyze analyze) {
    populateAnalyze(analyze);
  }

  // App has no injected members.
  @Override
  public void injectApp(App instance) {}

  @Override
  public void injectStartupTask(StartupTask dialog) {
    populateStartupTask(dialog);
  }

  @Override
  public void injectDynamicDifficulty(DynamicDifficulty banner) {
    populateDynamicDifficulty(banner);
  }

  /**
   * Makes a new subcomponent per call over this component's providers. View models cached in one
   * returned injector are not seen by another.
   */
  @Override
  public ActivityInjector newActivityInjector(ViewModelModule module) {
    return new ActivitySubcomponentImpl(module);
  }

  @Override
  public void injectScreenWakeLockManager(ScreenWakeLockManager utils) {
    populateScreenWakeLockManager(utils);
  }

  @Override
  public void injectStatisticDialog(StatisticDialog trophy) {
    populateStatisticDialog(trophy);
  }

  @Override
  public void injectSyncManager(SyncManager game) {
    populateSyncManager(game);
  }

  @Override
  public void injectUpdateTask(UpdateTask ad) {
    populateUpdateTask(ad);
  }

  @Override
  public void injectActiveOverDialog(ActiveOverDialog active) {
    populateActiveOverDialog(active);
  }

  @Override
  public void injectNewGameDialog(NewGameDialog dialog) {
    populateNewGameDialog(dialog);
  }

  @Override
  public void injectPurchaseHelper(UserRightsHandler purchase) {
    populatePurchaseHelper(purchase);
  }

  @Override
  public void injectGameTimeTracker(GameTimeTracker event) {
    populateGameTimeTracker(event);
  }

  @Override
  public void injectSimulateScoreDialog(SimulateScoreDialog task) {
    populateSimulateScoreDialog(task);
  }

  /**
   * Only contextHolder is set from outside. build supplies default AppModule, DbModule, ToolModule
   * and NetworkModule objects when those fields are null.
   */
  public static final class Builder {
    private ContextHolder contextHolder;

    private AppModule appModule;

    private DbModule dbModule;

    private ToolModule toolModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * Stores the ContextHolder, not an AppModule. checkNotNull rejects a null argument here
     * instead of at build.
     */
    public Builder appModule(ContextHolder contextHolder) {
      this.contextHolder = Preconditions.checkNotNull(contextHolder);
      return this;
    }

    /**
     * Throws IllegalStateException when no context holder was given. Otherwise it fills each null
     * module with a new default before constructing.
     */
    public AppComponent build() {
      if (contextHolder == null) {
        throw new IllegalStateException(ContextHolder.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      if (toolModule == null) {
        this.toolModule = new ToolModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // The constructor reads this builder's fields once, in initialize. Any later call on the
      // builder does not change the component already built.
      return new AppComponentImpl(this);
    }
  }

  /**
   * Inner rather than static, so its factories read the enclosing component's provider fields
   * directly. One instance exists per newActivityInjector call.
   */
  private final class ActivitySubcomponentImpl implements ActivityInjector {
    private ViewModelModule activityModule;

    /**
     * Every view model provider here is wrapped in DoubleCheck. Within one activity injector, each
     * view model type is created once and reused by every activity and fragment it injects.
     */
    private Provider<GameViewModel> gameViewModelProvider;

    private Provider<DailyChallengeViewModel> dailyChallengeViewModelProvider;

    private Provider<SettingsViewModel> settingsProvider;

    private Provider<RecordListViewModel> achievementsProvider;

    private Provider<DailyChallengeViewModel2> dailyChallengeViewModel2Provider;

    private Provider<CalendarViewModel> calendarViewModelProvider;

    private Provider<LiveValueViewModel> liveValueViewModelProvider;

    private Provider<ActivePageViewModel> tripProvider;

    private Provider<GameResultViewModel> gameResultProvider;

    private Provider<ActiveChapterViewModel> jigsawProvider;

    private Provider<ActiveProgressViewModel> towerProvider;

    private Provider<ActiveListViewModel> activeListViewModelProvider;

    private Provider<StatisticsPresenter> statisticsVmProvider;

    private ActivitySubcomponentImpl(ViewModelModule activityModule) {
      initialize(activityModule);
    }

    /**
     * A null module is rejected before any factory is created. Each factory gets the outer
     * contextModule through the static accessor plus the outer cached providers, so view models
     * here share app-wide repositories.
     */
    private void initialize(final ViewModelModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      // Takes the repository, config store and achievement manager. The cached result is handed to
      // both MainActivity and SplashActivity.
      this.gameViewModelProvider = DoubleCheck.provider(GameViewModelFactory.create(activityModule, AppComponentImpl.getContextModule(AppComponentImpl.this), sudokuRepositoryProvider, configStoreProvider, achievementManagerProvider));
      this.dailyChallengeViewModelProvider = DoubleCheck.provider(DailyChallengeViewModelFactory.create(activityModule, AppComponentImpl.getContextModule(AppComponentImpl.this), sudokuRepositoryProvider, configStoreProvider));
      // Depends only on the context and the ConfigStore.
      this.settingsProvider = DoubleCheck.provider(SettingsViewModelFactory.create(activityModule, AppComponentImpl.getContextModule(AppComponentImpl.this), configStoreProvider));
      // Holds the RecordListViewModel, which AchievementActivity and AchievementFragment both
      // receive from this injector.
      this.achievementsProvider = DoubleCheck.provider(RecordListViewModelFactory.create(activityModule, AppComponentImpl.getContextModule(AppComponentImpl.this), achievementManagerProvider));
      // Its instance goes to HomeActivity, HomeFragment and DailySudokuResultFragment.
      this.dailyChallengeViewModel2Provider = DoubleCheck.provider(DailyChallengeViewModel2Factory.create(activityModule, AppComponentImpl.getContextModule(AppComponentImpl.this), sudokuRepositoryProvider));
      this.calendarViewModelProvider = DoubleCheck.provider(CalendarViewModelFactory.create(activityModule, AppComponentImpl.getContextModule(AppComponentImpl.this), sudokuRepositoryProvider));
      // HomeActivity, QuaneRioActivity, HomeFragment and UserCenterFragment all take this one
      // cached instance within an injector.
      this.liveValueViewModelProvider = DoubleCheck.provider(LiveValueViewModelFactory.create(activityModule, AppComponentImpl.getContextModule(AppComponentImpl.this), sudokuRepositoryProvider));
      this.tripProvider = DoubleCheck.provider(ActivePageViewModelFactory.create(activityModule, AppComponentImpl.getContextModule(AppComponentImpl.this), activeRepositoryProvider, sudokuRepositoryProvider));
      // Takes four app-level providers, the most of any factory here. GameResultActivity,
      // BattleResultFragment and ResultFragment share its instance.
      this.gameResultProvider = DoubleCheck.provider(GameResultViewModelFactory.create(activityModule, AppComponentImpl.getContextModule(AppComponentImpl.this), sudokuRepositoryProvider, achievementManagerProvider, activeRepositoryProvider, configStoreProvider));
      this.jigsawProvider = DoubleCheck.provider(ActiveChapterViewModelFactory.create(activityModule, AppComponentImpl.getContextModule(AppComponentImpl.this), activeRepositoryProvider, sudokuRepositoryProvider));
      this.towerProvider = DoubleCheck.provider(ActiveProgressViewModelFactory.create(activityModule, AppComponentImpl.getContextModule(AppComponentImpl.this), sudokuRepositoryProvider));
      // ActiveTrophyActivity and ProfileTabFragment both receive this view model.
      this.activeListViewModelProvider = DoubleCheck.provider(ActiveListViewModelFactory.create(activityModule, AppComponentImpl.getContextModule(AppComponentImpl.this), activeRepositoryProvider));
      // Cached like the view models, so StatisticsActivity and StatisticsFragment reached from one
      // injector get the same presenter.
      this.statisticsVmProvider = DoubleCheck.provider(StatisticsPresenterFactory.create(activityModule, AppComponentImpl.getContextModule(AppComponentImpl.this), statisticsManagerProvider));
    }

    /**
     * Each populate helper sets the members and returns the same object. The inject overrides
     * ignore that return value.
     */
    private AchievementActivity populateAchievementActivity(AchievementActivity achievement) {
      AchievementActivityHelper.injectViewModel(achievement, achievementsProvider.get());
      return achievement;
    }

    /**
     * Gets the cached game view model plus the sudoku repository read straight from the outer
     * component.
     */
    private MainActivity populateMainActivity(MainActivity main) {
      MainActivityAccessor.setViewModel(main, gameViewModelProvider.get());
      MainActivityAccessor.setRepository(main, sudokuRepositoryProvider.get());
      return main;
    }

    private GameResultActivity populateGameResultActivity(GameResultActivity gameResult) {
      GameResultActivityAccessor.setViewModel(gameResult, gameResultProvider.get());
      return gameResult;
    }

    private ActiveTrophyActivity populateActiveTrophyActivity(ActiveTrophyActivity active) {
      ActiveTrophyActivityHelper.injectViewModel(active, activeListViewModelProvider.get());
      return active;
    }

    /**
     * The manager member is the ActivePageViewModel from tripProvider.
     */
    private TripActivity populateTripActivity(TripActivity trip) {
      TripActivityInjector.injectManager(trip, tripProvider.get());
      return trip;
    }

    private DcActivity populateDcActivity(DcActivity dc) {
      DcActivityBinder.setPresenter(dc, dailyChallengeViewModelProvider.get());
      return dc;
    }

    /**
     * Takes the calendar view model. BattleFragment and BattleTabFragment get this same instance
     * from a fragment injector of this activity injector.
     */
    private BattleTrophyActivity populateBattleTrophyActivity(BattleTrophyActivity battle) {
      TrophyDataSetter.setViewModel(battle, calendarViewModelProvider.get());
      return battle;
    }

    private SettingActivity populateSettingsActivity(SettingActivity settings) {
      SettingActivityAccessor.setSettingsViewModel(settings, settingsProvider.get());
      return settings;
    }

    /**
     * Takes both gameViewModelProvider and dailyChallengeViewModelProvider, the same providers that
     * MainActivity and DcActivity use within this injector.
     */
    private SplashActivity populateSplashActivity(SplashActivity coins) {
      SplashActivityAccessor.setViewModel(coins, gameViewModelProvider.get());
      SplashActivityAccessor.setHomeViewModel(coins, dailyChallengeViewModelProvider.get());
      return coins;
    }

    /**
     * Two members: the chapter view model from jigsawProvider, and the sudoku repository through
     * injectPresenter.
     */
    private ActiveJigsawActivity populateActiveJigsawActivity(ActiveJigsawActivity jigsaw) {
      JigsawActivityInjector.injectModel(jigsaw, jigsawProvider.get());
      JigsawActivityInjector.injectPresenter(jigsaw, sudokuRepositoryProvider.get());
      return jigsaw;
    }

    /**
     * The manager member is the ActiveProgressViewModel from towerProvider.
     */
    private TowerActiveActivity populateTowerActiveActivity(TowerActiveActivity tower) {
      TowerActivityInjector.injectManager(tower, towerProvider.get());
      return tower;
    }

    /**
     * Four view models from four providers. calendarViewModelProvider and liveValueViewModelProvider
     * are shared with the battle and brain-power screens, and dailyChallengeViewModelProvider with
     * DcActivity and DCTrophyActivity.
     */
    private HomeActivity populateHomeActivity(HomeActivity home) {
      HomeActivityAccessor.setHomeViewModel(home, dailyChallengeViewModelProvider.get());
      HomeActivityAccessor.setDailyChallengeViewModel2(home, dailyChallengeViewModel2Provider.get());
      HomeActivityAccessor.setCalendarViewModel(home, calendarViewModelProvider.get());
      HomeActivityAccessor.setLiveValueViewModel(home, liveValueViewModelProvider.get());
      return home;
    }

    private DCTrophyActivity populateDCTrophyActivity(DCTrophyActivity dc) {
      DCTrophyActivityHelper.injectViewModel(dc, dailyChallengeViewModelProvider.get());
      return dc;
    }

    private QuaneRioActivity populateQuaneRioActivity(QuaneRioActivity brain) {
      QuaneRioActivityAccessor.setViewModel(brain, liveValueViewModelProvider.get());
      return brain;
    }

    private StatisticsActivity populateStatisticsActivity(StatisticsActivity instance) {
      StatisticsPresenterInjector.setPresenter(instance, statisticsVmProvider.get());
      return instance;
    }

    @Override
    public void injectMainActivity(MainActivity main) {
      populateMainActivity(main);
    }

    @Override
    public void injectGameResultActivity(GameResultActivity gameResult) {
      populateGameResultActivity(gameResult);
    }

    @Override
    public void injectActiveTrophyActivity(ActiveTrophyActivity active) {
      populateActiveTrophyActivity(active);
    }

    @Override
    public void injectTripActivity(TripActivity trip) {
      populateTripActivity(trip);
    }

    @Override
    public void injectDcActivity(DcActivity dc) {
      populateDcActivity(dc);
    }

    @Override
    public void injectBattleTrophyActivity(BattleTrophyActivity battle) {
      populateBattleTrophyActivity(battle);
    }

    @Override
    public void injectSettingActivity(SettingActivity settings) {
      populateSettingsActivity(settings);
    }

    @Override
    public void injectSplashActivity(SplashActivity coins) {
      populateSplashActivity(coins);
    }

    @Override
    public void injectActiveJigsawActivity(ActiveJigsawActivity jigsaw) {
      populateActiveJigsawActivity(jigsaw);
    }

    @Override
    public void injectTowerActiveActivity(TowerActiveActivity tower) {
      populateTowerActiveActivity(tower);
    }

    @Override
    public void injectHomeActivity(HomeActivity home) {
      populateHomeActivity(home);
    }

    @Override
    public void injectDCTrophyActivity(DCTrophyActivity dc) {
      populateDCTrophyActivity(dc);
    }

    @Override
    public void injectQuaneRioActivity(QuaneRioActivity brain) {
      populateQuaneRioActivity(brain);
    }

    /**
     * Each call makes a new fragment injector. All of them read this activity injector's cached
     * providers, so fragments share view model instances with the activity and with each other.
     */
    @Override
    public SubInjector newFragmentInjector() {
      return new FragmentSubcomponentImpl();
    }

    @Override
    public void injectStatisticsActivity(StatisticsActivity instance) {
      populateStatisticsActivity(instance);
    }

    @Override
    public void injectAchievementActivity(AchievementActivity achievement) {
      populateAchievementActivity(achievement);
    }

    /**
     * Has no fields of its own; every member value it sets comes from the enclosing activity
     * injector's providers.
     */
    private final class FragmentSubcomponentImpl implements SubInjector {
      private AchievementFragment populateAchievementFragment(AchievementFragment achievement) {
        AchievementFragmentInjector.setViewModel(achievement, achievementsProvider.get());
        return achievement;
      }

      /**
       * Gets the active-list view model, the same instance ActiveTrophyActivity receives in this
       * injector.
       */
      private ProfileTabFragment populateProfileTabFragment(ProfileTabFragment profile) {
        ProfileTabFragmentInjector.setViewModel(profile, activeListViewModelProvider.get());
        return profile;
      }

      private BattleFragment populateBattleFragment(BattleFragment battle) {
        BattleFragmentInjector.setViewModel(battle, calendarViewModelProvider.get());
        return battle;
      }

      /**
       * BattleResultFragment and ResultFragment both get the game-result view model, the instance
       * GameResultActivity also gets.
       */
      private BattleResultFragment populateBattleResultFragment(BattleResultFragment battle) {
        ResultFragmentInjector.setViewModel(battle, gameResultProvider.get());
        return battle;
      }

      private BattleTabFragment populateBattleTabFragment(BattleTabFragment battle) {
        BattleTabFragmentInjector.setViewModel(battle, calendarViewModelProvider.get());
        return battle;
      }

      private HomeFragment populateHomeFragment(HomeFragment home) {
        // HomeFragment gets the DailyChallengeViewModel2 through injectHomeViewModel and the
        // DailyChallengeViewModel through injectDcModel.
        HomeFieldSetter.injectHomeViewModel(home, dailyChallengeViewModel2Provider.get());
        HomeFieldSetter.injectDcModel(home, dailyChallengeViewModelProvider.get());
        HomeFieldSetter.injectQuaneRioModel(home, liveValueViewModelProvider.get());
        return home;
      }

      /**
       * The reward view model member is the live-value view model.
       */
      private UserCenterFragment populateUserCenterFragment(UserCenterFragment userCenter) {
        UserCenterFragmentInjector.injectRewardViewModel(userCenter, liveValueViewModelProvider.get());
        return userCenter;
      }

      private DailyChallengeFragment populateDailyChallengeFragment(
          DailyChallengeFragment dailyChallenge) {
        // Same daily challenge instance as DcActivity, HomeActivity, SplashActivity,
        // DCTrophyActivity and HomeFragment.
        DailyChallengeFragmentInjector.setViewModel(dailyChallenge, dailyChallengeViewModelProvider.get());
        return dailyChallenge;
      }

      private DailySudokuResultFragment populateDailySudokuResultFragment(
          DailySudokuResultFragment dailySudoku) {
        // Fills the daily result fragment from the DailyChallengeViewModel2 provider, not from
        // gameResultProvider.
        DailySudokuResultFragmentInjector.injectViewModel(dailySudoku, dailyChallengeViewModel2Provider.get());
        return dailySudoku;
      }

      private ResultFragment populateResultFragment(ResultFragment result) {
        ResultBindings.bindModel(result, gameResultProvider.get());
        return result;
      }

      private StatisticsFragment populateStatisticsFragment(StatisticsFragment instance) {
        StatisticsFragmentBinder.injectPresenter(instance, statisticsVmProvider.get());
        return instance;
      }

      /**
       * These overrides forward one-to-one to the populate helpers above.
       */
      @Override
      public void injectStatisticsFragment(StatisticsFragment instance) {
        populateStatisticsFragment(instance);
      }

      @Override
      public void injectBattleFragment(BattleFragment battle) {
        populateBattleFragment(battle);
      }

      @Override
      public void injectAchievementFragment(AchievementFragment achievement) {
        populateAchievementFragment(achievement);
      }

      @Override
      public void injectDailyChallengeFragment(DailyChallengeFragment dailyChallenge) {
        populateDailyChallengeFragment(dailyChallenge);
      }

      @Override
      public void injectBattleTabFragment(BattleTabFragment battle) {
        populateBattleTabFragment(battle);
      }

      @Override
      public void injectProfileTabFragment(ProfileTabFragment profile) {
        populateProfileTabFragment(profile);
      }

      @Override
      public void injectHomeFragment(HomeFragment home) {
        populateHomeFragment(home);
      }

      @Override
      public void injectBattleResultFragment(BattleResultFragment battle) {
        populateBattleResultFragment(battle);
      }

      @Override
      public void injectDailySudokuResultFragment(DailySudokuResultFragment dailySudoku) {
        populateDailySudokuResultFragment(dailySudoku);
      }

      @Override
      public void injectResultFragment(ResultFragment result) {
        populateResultFragment(result);
      }

      @Override
      public void injectUserCenterFragment(UserCenterFragment userCenter) {
        populateUserCenterFragment(userCenter);
      }
    }
  }
}
