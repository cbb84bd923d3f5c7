/*
 * Declares the injection entry points for activity screens: each method fills the given activity's
 * fields, and newFragmentInjector hands out a SubInjector for fragments. AppComponentImpl
 * implements it as an inner class made on each newActivityInjector call. As a result, an activity
 * and the fragments injected through the same injector share view model instances.
 */
package injection;

import com.minovex.active.activity.ActiveJigsawActivity;
import com.minovex.active.activity.TowerActiveActivity;
import com.minovex.active.activity.TripActivity;
import com.minovex.battle.activity.BattleTrophyActivity;
import com.minovex.quanerio.activity.QuaneRioActivity;
import com.minovex.statistics.view.StatisticsActivity;
import com.minovex.trophy.activity.AchievementActivity;
import com.minovex.trophy.activity.ActiveTrophyActivity;
import com.minovex.trophy.activity.DCTrophyActivity;
import com.minovex.ui.activity.GameResultActivity;
import com.minovex.ui.activity.HomeActivity;
import com.minovex.ui.activity.MainActivity;
import com.minovex.ui.activity.SettingActivity;
import com.minovex.ui.activity.SplashActivity;
import com.minovex.ui.dc.activity.DcActivity;

public interface ActivityInjector {

  void injectMainActivity(MainActivity instance);

  void injectGameResultActivity(GameResultActivity instance);

  void injectActiveTrophyActivity(ActiveTrophyActivity instance);

  void injectTripActivity(TripActivity instance);

  void injectDcActivity(DcActivity instance);

  void injectBattleTrophyActivity(BattleTrophyActivity instance);

  void injectSettingActivity(SettingActivity instance);

  void injectSplashActivity(SplashActivity instance);

  void injectActiveJigsawActivity(ActiveJigsawActivity instance);

  void injectTowerActiveActivity(TowerActiveActivity instance);

  void injectHomeActivity(HomeActivity instance);

  void injectDCTrophyActivity(DCTrophyActivity instance);

  void injectQuaneRioActivity(QuaneRioActivity instance);

  /**
   * Returns a new fragment injector on each call. In AppComponentImpl that injector has no
   * providers of its own; it reads this activity injector's cached view model providers.
   */
  SubInjector newFragmentInjector();

  void injectStatisticsActivity(StatisticsActivity instance);

  void injectAchievementActivity(AchievementActivity instance);
}
