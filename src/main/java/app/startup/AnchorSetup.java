/*
 * Builds the app's startup services and runs their initialisation as a dependency graph.
 * initComponents constructs the provider objects, passing shared instances through their
 * constructors, and registers each in ServiceLocator under a startup class's name. startAnchors
 * then sets the A/B test mode and hands AnchorDispatch one task per key, plus StartupTask. Each
 * task resolves its key from the locator once the tasks it names as dependencies have finished.
 * The key is only a lookup name: the object behind it can be of another type, so the
 * NotificationScheduler key holds a ConfigProvider. initComponents must therefore run before
 * startAnchors.
 */
package app.startup;

import androidx.annotation.NonNull;

import com.minovex.App;
import com.minovex.abtest.AbTestService;
import com.minovex.anchortask.AnchorDispatch;
import com.minovex.anchortask.AnchorTask;
import com.minovex.common.utils.GameStarManager;
import com.minovex.common.utils.TipProvider;
import com.minovex.common.utils.ScreenWakeLockManager;
import com.minovex.iap.hepler.PurchaseManager2;
import com.minovex.iap.hepler.UserRightsHandler;

import app.provider.AbTestManager2;
import app.provider.AdManager;
import app.provider.AnalyticsReporter;
import app.provider.AppServiceProvider;
import app.provider.BannerManager;
import app.provider.CacheManager;
import app.provider.ChannelManager;
import app.provider.ConfigProvider;
import app.provider.ConnectionManager;
import app.provider.DataSyncCoordinator;
import app.provider.EventRecorder;
import app.provider.FileManager;
import app.provider.IceSudokuHelperProvider;
import app.provider.IapSyncManager;
import app.provider.ItemManager;
import app.provider.NetworkMonitor;
import app.provider.OrderManager;
import app.provider.PreferenceStore;
import app.provider.PushManager;
import app.provider.RemoteConfigLoader;
import app.provider.ReportManager;
import app.provider.SettingsManager;
import app.provider.SoundLoader;
import app.provider.StatsCollector;
import app.provider.TaskLauncher;
import app.provider.ThemeManager;
import app.provider.UserDataManager;

import app.res.ServiceLocator;
import app.res.StartupTask;

import app.settings.ListenerRegistry;
import app.settings.NumberSizeManager;

import app.achievement2.KeyValueStore;
import app.achievement2.GameDataSaver;

import app.sync2.ResourceTask;
import app.sync2.SyncManager;
import app.sync.UserSyncStore;

import app.crash.CrashReporter;
import app.game.GameTimeTracker;
import app.statistics2.GameProgress;
import app.statistics2.StatisticDialog;

import active.service.ActiveService;
import battle.BattleManager;
import difficulty.DynamicDifficulty;
import notification.NotificationScheduler;
import share.ShareLauncher;
import update.UpdateTask;
import api.ApiTask;
import abtest.AbTestTask;
import props.PropsManager;
import ice.IceSudokuHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AnchorSetup {

    /**
     * Each task is named after clazz, and dependencies are matched by those names. Its only work
     * is asking ServiceLocator for clazz, so initialisation happens inside whatever object was
     * registered under that name.
     */
    private static AnchorTask createAnchorTask(Class<?> clazz, boolean isMainTask, Class<?>... dependencies) {
        return new AnchorTask(clazz.getName()) {
            @Override
            public void run() {
                ServiceLocator.getService(clazz);
            }

            @Override
            public boolean isMainTask() {
                return isMainTask;
            }

            @Override
            @NonNull
            public List<String> getDependencies() {
                // With no dependencies given, the task keeps the base class's default list rather
                // than an empty one built here.
                if (dependencies.length == 0) {
                    return super.getDependencies();
                }
                // Names come from Class.getName so they match the names given to other tasks here
                // and to StartupTask, which is added under its own class name.
                List<String> dependencyNames = new ArrayList<>();
                for (Class<?> dep : dependencies) {
                    dependencyNames.add(dep.getName());
                }
                return dependencyNames;
            }
        };
    }

    public static void startAnchors(int mode) {
        // This relies on initComponents having registered an AbTestManager2 under the
        // AbTestService key. setMode replaces the -1 given there before any task runs.
        AbTestManager2 manager = (AbTestManager2) ServiceLocator.getInstance().lookupService(AbTestService.class.getName());
        manager.setMode(mode);

        AnchorDispatch.Builder builder = new AnchorDispatch.Builder();

        // StartupTask is added directly, not through createAnchorTask, and several later tasks
        // list StartupTask.class so they wait for it.
        builder.addTask(new StartupTask(StartupTask.class.getName()));
        builder.addTask(createAnchorTask(CrashReporter.class, false));
        builder.addTask(createAnchorTask(NotificationScheduler.class, false));
        builder.addTask(createAnchorTask(KeyValueStore.class, false));
        // Dependencies form chains. KeyValueStore runs first, then PurchaseManager2, which waits
        // on it; AbTestService waits on PurchaseManager2 and CrashReporter, and DynamicDifficulty
        // and AbTestTask in turn wait on AbTestService.
        builder.addTask(createAnchorTask(AbTestService.class, false, CrashReporter.class, PurchaseManager2.class));
        builder.addTask(createAnchorTask(GameProgress.class, false, KeyValueStore.class));
        builder.addTask(createAnchorTask(GameDataSaver.class, false, KeyValueStore.class, CrashReporter.class));
        // This is one of the tasks that passes true as isMainTask; the others are PropsManager,
        // BattleManager, UpdateTask, GameStarManager and UserSyncStore.
        builder.addTask(createAnchorTask(PurchaseManager2.class, true, KeyValueStore.class));
        builder.addTask(createAnchorTask(NumberSizeManager.class, false, KeyValueStore.class));
        builder.addTask(createAnchorTask(ListenerRegistry.class, false));
        builder.addTask(createAnchorTask(PropsManager.class, true));
        // BattleManager waits on PropsManager, KeyValueStore and StartupTask, and SyncManager
        // waits on BattleManager, so those three also come before SyncManager.
        builder.addTask(createAnchorTask(BattleManager.class, true, PropsManager.class, KeyValueStore.class, StartupTask.class));
        builder.addTask(createAnchorTask(ActiveService.class, false, KeyValueStore.class));
        builder.addTask(createAnchorTask(DynamicDifficulty.class, false, KeyValueStore.class, AbTestService.class, StartupTask.class));
        builder.addTask(createAnchorTask(UpdateTask.class, true, KeyValueStore.class, StartupTask.class));
        builder.addTask(createAnchorTask(GameTimeTracker.class, false, KeyValueStore.class, StartupTask.class));
        builder.addTask(createAnchorTask(GameStarManager.class, true, KeyValueStore.class));
        builder.addTask(createAnchorTask(StatisticDialog.class, false, StartupTask.class));
        builder.addTask(createAnchorTask(UserRightsHandler.class, false, PurchaseManager2.class, PropsManager.class));
        builder.addTask(createAnchorTask(ApiTask.class, false));
        builder.addTask(createAnchorTask(UserSyncStore.class, true, KeyValueStore.class));
        // SyncManager has the longest dependency list and waits on seven tasks, so it is one of
        // the last to run.
        builder.addTask(createAnchorTask(SyncManager.class, false, UserSyncStore.class, KeyValueStore.class, CrashReporter.class, BattleManager.class, PropsManager.class, GameStarManager.class, StartupTask.class));
        builder.addTask(createAnchorTask(TipProvider.class, false));
        builder.addTask(createAnchorTask(ScreenWakeLockManager.class, false));
        builder.addTask(createAnchorTask(AbTestTask.class, false, AbTestService.class));
        builder.addTask(createAnchorTask(ShareLauncher.class, false));

        // With an unbounded LinkedBlockingQueue, ThreadPoolExecutor never grows past its 5 core
        // threads: extra ready tasks wait in the queue, so the maximum of 10 and the 5-second
        // keep-alive never come into play. The dispatcher starts as soon as it is built.
        builder.setThreadPoolExecutor(new ThreadPoolExecutor(5, 10,
                        5, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>()))
                .build()
                .start();
    }

    /**
     * Objects are created in constructor order, and each one can only take objects made above it.
     * For example, storage comes before networkService, and dailyEventService comes before
     * energyService. One PreferenceStore instance is shared by most providers and is also
     * registered as the KeyValueStore service.
     */
    public static void initComponents(App app) {
        AppServiceProvider crashReporter = new AppServiceProvider(app);
        ConfigProvider configLoader = new ConfigProvider();
        PreferenceStore storage = new PreferenceStore(app);
        ConnectionManager networkService = new ConnectionManager(app, storage);
        // -1 is the initial mode, which startAnchors overwrites through setMode.
        AbTestManager2 abTestService = new AbTestManager2(app, crashReporter, networkService, -1);
        RemoteConfigLoader iapService = new RemoteConfigLoader(storage);
        UserDataManager achievementService = new UserDataManager(app, storage, crashReporter);
        SoundLoader statisticsService = new SoundLoader(storage);
        StatsCollector listenerService = new StatsCollector();
        EventRecorder dailyEventService = new EventRecorder();
        IapSyncManager energyService = new IapSyncManager(dailyEventService, storage);
        CacheManager activeManager = new CacheManager(storage);
        ItemManager propsManager = new ItemManager(app, storage, abTestService);
        SettingsManager sizeService = new SettingsManager(storage);
        AdManager gameTimeService = new AdManager(app, storage);
        ThemeManager gameStarService = new ThemeManager(storage);
        NetworkMonitor tipService = new NetworkMonitor();
        OrderManager userRightsService = new OrderManager(networkService, dailyEventService);
        AnalyticsReporter apiTaskService = new AnalyticsReporter();
        FileManager userSyncService = new FileManager(storage);
        // statisticDialogService shares the same userSyncService, storage, energyService,
        // dailyEventService and gameStarService instances already given to other providers, so
        // state held in those objects is seen by all of them.
        ChannelManager statisticDialogService = new ChannelManager(app, userSyncService, storage, crashReporter, energyService, dailyEventService, gameStarService);
        // battleService receives ten providers built above, so every argument must be constructed
        // before this line.
        DataSyncCoordinator battleService = new DataSyncCoordinator(userSyncService, storage, energyService, dailyEventService, gameStarService, achievementService, propsManager, gameTimeService, iapService, activeManager);
        TaskLauncher tipProvider = new TaskLauncher();
        PushManager syncService = new PushManager();
        BannerManager abTestTask = new BannerManager();
        ReportManager shareLauncher = new ReportManager();

        // Lookup is by the key string alone. Registering an object under the wrong key goes
        // unnoticed here and only shows when that key is resolved, as in the AbTestManager2 cast
        // in startAnchors.
        ServiceLocator locator = ServiceLocator.getInstance();
        locator.register(CrashReporter.class.getName(), crashReporter);
        locator.register(NotificationScheduler.class.getName(), configLoader);
        locator.register(KeyValueStore.class.getName(), storage);
        locator.register(AbTestService.class.getName(), abTestService);
        locator.register(GameProgress.class.getName(), iapService);
        locator.register(GameDataSaver.class.getName(), achievementService);
        locator.register(PurchaseManager2.class.getName(), networkService);
        locator.register(NumberSizeManager.class.getName(), statisticsService);
        locator.register(ListenerRegistry.class.getName(), listenerService);
        locator.register(PropsManager.class.getName(), dailyEventService);
        locator.register(BattleManager.class.getName(), energyService);
        locator.register(ActiveService.class.getName(), activeManager);
        locator.register(DynamicDifficulty.class.getName(), propsManager);
        locator.register(UpdateTask.class.getName(), sizeService);
        locator.register(GameTimeTracker.class.getName(), gameTimeService);
        locator.register(GameStarManager.class.getName(), gameStarService);
        locator.register(StatisticDialog.class.getName(), tipService);
        locator.register(UserRightsHandler.class.getName(), userRightsService);
        locator.register(ApiTask.class.getName(), apiTaskService);
        locator.register(UserSyncStore.class.getName(), userSyncService);
        locator.register(SyncManager.class.getName(), statisticDialogService);
        // ResourceTask gets no task in startAnchors, so it is registered here but not resolved
        // during anchor startup.
        locator.register(ResourceTask.class.getName(), battleService);
        locator.register(TipProvider.class.getName(), syncService);
        locator.register(ScreenWakeLockManager.class.getName(), tipProvider);
        locator.register(AbTestTask.class.getName(), abTestTask);
        locator.register(ShareLauncher.class.getName(), shareLauncher);
        // IceSudokuHelper gets a provider created inline and has no task in startAnchors, so
        // anchor startup does not resolve it.
        locator.register(IceSudokuHelper.class.getName(), new IceSudokuHelperProvider());
    }
}
