package injection;

import com.minovex.App;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.ScreenWakeLockManager;
import com.minovex.iap.hepler.UserRightsHandler;
import com.minovex.ui.dialog.NewGameDialog;

import app.dialog4.SimulateScoreDialog;

import app.dialog5.ActiveOverDialog;

import app.sync2.ResourceTask;
import app.sync2.SyncManager;

import app.di.ViewModelModule;

import app.sudoku.rule.StartPlugin;

import active.service.ActiveService;

import battle.BattleManager;

import app.res.StartupTask;

import difficulty.DynamicDifficulty;

import app.game.GameTimeTracker;

import app.statistics2.StatisticDialog;

import update.UpdateTask;

/**
 * App-wide injection entry points. Method names do not match their parameter types, so choose a
 * method by the type it accepts. Each method accepts only that one type.
 */
public interface AppComponent {

  void injectMainComponent(ResourceTask instance);

  void injectNoticeView(ActiveService instance);

  void injectPushView(StartPlugin instance);

  void injectMenuView(BattleManager instance);

  void injectAnalyze(SudokuAnalyze instance);

  void injectApp(App instance);

  void injectDialogView(StartupTask instance);

  void injectBannerView(DynamicDifficulty instance);

  /**
   * Each call returns a separate activity injector whose view-model providers are built from the
   * given module. The app-level providers are shared across all of them.
   */
  ActivityInjector newActivityInjector(ViewModelModule module);

  void injectUtilsView(ScreenWakeLockManager instance);

  void injectTrophyView(StatisticDialog instance);

  void injectGameView(SyncManager instance);

  void injectAdView(UpdateTask instance);

  void injectLevelView(ActiveOverDialog instance);

  void injectDialog(NewGameDialog instance);

  void injectPurchaseHelper(UserRightsHandler instance);

  void injectEventView(GameTimeTracker instance);

  void injectTaskView(SimulateScoreDialog instance);

  // The callers name every injection inject(this); each goes to the method for its type.
  default void inject(ResourceTask instance) { injectMainComponent(instance); }

  default void inject(ActiveService instance) { injectNoticeView(instance); }

  default void inject(StartPlugin instance) { injectPushView(instance); }

  default void inject(BattleManager instance) { injectMenuView(instance); }

  default void inject(SudokuAnalyze instance) { injectAnalyze(instance); }

  default void inject(App instance) { injectApp(instance); }

  default void inject(StartupTask instance) { injectDialogView(instance); }

  default void inject(DynamicDifficulty instance) { injectBannerView(instance); }

  default void inject(ScreenWakeLockManager instance) { injectUtilsView(instance); }

  default void inject(StatisticDialog instance) { injectTrophyView(instance); }

  default void injectStatisticsController(StatisticDialog instance) { injectTrophyView(instance); }

  default void inject(SyncManager instance) { injectGameView(instance); }

  /**
   * SyncManager reaches its injection through App.getComponent().getSyncComponent().
   */
  default AppComponent getSyncComponent() { return this; }

  default void inject(UpdateTask instance) { injectAdView(instance); }

  default void inject(ActiveOverDialog instance) { injectLevelView(instance); }

  default void inject(NewGameDialog instance) { injectDialog(instance); }

  default void inject(UserRightsHandler instance) { injectPurchaseHelper(instance); }

  default void inject(GameTimeTracker instance) { injectEventView(instance); }

  default void inject(SimulateScoreDialog instance) { injectTaskView(instance); }
}
