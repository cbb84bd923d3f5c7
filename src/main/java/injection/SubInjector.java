/*
 * Declares injection for fragment screens: one injectX per fragment type and a matching default
 * inject overload. A fragment can call inject(this) and be routed by its compile-time type.
 * AppComponentImpl's activity injector returns implementations from newFragmentInjector, which
 * fill each fragment from that activity injector's cached view models.
 */
package injection;

import app.battle.result.BattleResultFragment;
import app.battle.result.DailySudokuResultFragment;
import app.battle.result.HomeFragment;
import app.battle.result.ResultFragment;
import app.battle.result.UserCenterFragment;
import app.statistics.StatisticsFragment;

import profile.AchievementFragment;
import profile.DailyChallengeFragment;
import profile.ProfileTabFragment;

import battlepage.BattleFragment;
import battlepage.BattleTabFragment;

public interface SubInjector {

  void injectStatisticsFragment(StatisticsFragment instance);

  void injectBattleFragment(BattleFragment instance);

  void injectAchievementFragment(AchievementFragment instance);

  void injectDailyChallengeFragment(DailyChallengeFragment instance);

  void injectBattleTabFragment(BattleTabFragment instance);

  void injectProfileTabFragment(ProfileTabFragment instance);

  /**
   * HomeFragment injection sets three view models, the most of any fragment here; every other
   * fragment gets one.
   */
  void injectHomeFragment(HomeFragment instance);

  void injectBattleResultFragment(BattleResultFragment instance);

  void injectDailySudokuResultFragment(DailySudokuResultFragment instance);

  void injectResultFragment(ResultFragment instance);

  void injectUserCenterFragment(UserCenterFragment instance);

  // The fragments call inject(this); each goes to the method for its type.
  default void inject(StatisticsFragment instance) { injectStatisticsFragment(instance); }

  /**
   * An argument typed as a common supertype matches none of these overloads and does not compile,
   * and a bare null is ambiguous. Callers must pass the concrete fragment type.
   */
  default void inject(BattleFragment instance) { injectBattleFragment(instance); }

  default void inject(AchievementFragment instance) { injectAchievementFragment(instance); }

  default void inject(DailyChallengeFragment instance) { injectDailyChallengeFragment(instance); }

  default void inject(BattleTabFragment instance) { injectBattleTabFragment(instance); }

  default void inject(ProfileTabFragment instance) { injectProfileTabFragment(instance); }

  default void inject(HomeFragment instance) { injectHomeFragment(instance); }

  default void inject(BattleResultFragment instance) { injectBattleResultFragment(instance); }

  default void inject(DailySudokuResultFragment instance) { injectDailySudokuResultFragment(instance); }

  default void inject(ResultFragment instance) { injectResultFragment(instance); }

  default void inject(UserCenterFragment instance) { injectUserCenterFragment(instance); }

}
