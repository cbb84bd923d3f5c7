package injection;

import app.battle.result.BattleResultFragment;
import app.battle.result.HomeFragment;
import app.battle.result.ResultFragment;
import app.battle.result.DailySudokuResultFragment;
import app.battle.result.UserCenterFragment;
import app.statistics.StatisticsFragment;

import profile.AchievementFragment;
import profile.DailyChallengeFragment;
import profile.ProfileTabFragment;

import battlepage.BattleFragment;
import battlepage.BattleTabFragment;

/**
 * Fills the injected members of each listed fragment type. It is obtained from
 * ActivityInjector.newFragmentInjector, so its view models come from that activity injector's
 * providers.
 */
public interface SubInjector {

  void injectStatisticsFragment(StatisticsFragment instance);

  void injectBattleFragment(BattleFragment instance);

  void injectAchievementFragment(AchievementFragment instance);

  void injectDailyChallengeFragment(DailyChallengeFragment instance);

  void injectBattleTabFragment(BattleTabFragment instance);

  void injectProfileTabFragment(ProfileTabFragment instance);

  void injectHomeFragment(HomeFragment instance);

  void injectBattleResultFragment(BattleResultFragment instance);

  void injectDailySudokuResultFragment(DailySudokuResultFragment instance);

  void injectResultFragment(ResultFragment instance);

  void injectUserCenterFragment(UserCenterFragment instance);
}
