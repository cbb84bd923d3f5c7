/*
 * Declares the application-level injection entry points for tasks, services, dialogs and the App
 * object, plus the factory for activity injectors. Each abstract injectX method fills one type's
 * fields. The default inject overloads let a caller write inject(this), and Java picks the
 * matching injectX by the argument's static type. AppComponentImpl, obtained through its Builder,
 * supplies the implementation.
 */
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

public interface AppComponent {

  void injectResourceTask(ResourceTask instance);

  void injectActiveService(ActiveService instance);

  void injectStartPlugin(StartPlugin instance);

  void injectBattleManager(BattleManager instance);

  void injectAnalyze(SudokuAnalyze instance);

  void injectApp(App instance);

  void injectStartupTask(StartupTask instance);

  void injectDynamicDifficulty(DynamicDifficulty instance);

  /**
   * Each call yields a new ActivityInjector bound to the given module. In AppComponentImpl its
   * view models are cached per returned injector, while app-wide dependencies such as the
   * repository come from this component and are shared by all of them.
   */
  ActivityInjector newActivityInjector(ViewModelModule module);

  void injectScreenWakeLockManager(ScreenWakeLockManager instance);

  void injectStatisticDialog(StatisticDialog instance);

  void injectSyncManager(SyncManager instance);

  void injectUpdateTask(UpdateTask instance);

  void injectActiveOverDialog(ActiveOverDialog instance);

  void injectNewGameDialog(NewGameDialog instance);

  void injectPurchaseHelper(UserRightsHandler instance);

  void injectGameTimeTracker(GameTimeTracker instance);

  void injectSimulateScoreDialog(SimulateScoreDialog instance);

  // The callers name every injection inject(this); each goes to the method for its type.
  default void inject(ResourceTask instance) { injectResourceTask(instance); }

  /**
   * Overload choice uses the argument's compile-time type. A bare null matches several overloads
   * and is ambiguous, and a reference typed as a common supertype matches none, so either fails to
   * compile.
   */
  default void inject(ActiveService instance) { injectActiveService(instance); }

  default void inject(StartPlugin instance) { injectStartPlugin(instance); }

  default void inject(BattleManager instance) { injectBattleManager(instance); }

  default void inject(SudokuAnalyze instance) { injectAnalyze(instance); }

  default void inject(App instance) { injectApp(instance); }

  default void inject(StartupTask instance) { injectStartupTask(instance); }

  default void inject(DynamicDifficulty instance) { injectDynamicDifficulty(instance); }

  default void inject(ScreenWakeLockManager instance) { injectScreenWakeLockManager(instance); }

  default void inject(StatisticDialog instance) { injectStatisticDialog(instance); }

  /**
   * A second entry for StatisticDialog under another name; it reaches injectStatisticDialog
   * exactly as inject(StatisticDialog) does.
   */
  default void injectStatisticsController(StatisticDialog instance) { injectStatisticDialog(instance); }

  default void inject(SyncManager instance) { injectSyncManager(instance); }

  /**
   * SyncManager reaches its injection through App.getComponent().getSyncComponent().
   */
  default AppComponent getSyncComponent() { return this; }

  default void inject(UpdateTask instance) { injectUpdateTask(instance); }

  default void inject(ActiveOverDialog instance) { injectActiveOverDialog(instance); }

  default void inject(NewGameDialog instance) { injectNewGameDialog(instance); }

  /**
   * Routes a UserRightsHandler to injectPurchaseHelper. The target's name does not follow the
   * type's name, so trace it by the parameter type.
   */
  default void inject(UserRightsHandler instance) { injectPurchaseHelper(instance); }

  default void inject(GameTimeTracker instance) { injectGameTimeTracker(instance); }

  default void inject(SimulateScoreDialog instance) { injectSimulateScoreDialog(instance); }
}
