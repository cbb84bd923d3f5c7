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
}
