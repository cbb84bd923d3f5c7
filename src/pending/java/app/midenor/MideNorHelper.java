/*
 * Maps a date to a month-specific gold cup drawable and also exposes one fixed gold reward
 * drawable.
 */
package app.midenor;

import res.DrawableRes;

import org.joda.time.DateTime;

public class MideNorHelper {
    public static int[] cupGoldIcons = {DrawableRes.dc_cup_01_gold, DrawableRes.dc_cup_02_gold, DrawableRes.dc_cup_03_gold, DrawableRes.dc_cup_04_gold,
            DrawableRes.dc_cup_05_gold, DrawableRes.dc_cup_06_gold, DrawableRes.dc_cup_07_gold, DrawableRes.dc_cup_08_gold, DrawableRes.dc_cup_09_gold,
            DrawableRes.dc_cup_10_gold, DrawableRes.dc_cup_11_gold, DrawableRes.dc_cup_12_gold};

    /**
     * getMonthOfYear returns 1 to 12, so subtracting one indexes the twelve-entry array; March
     * gives index 2, dc_cup_03_gold.
     */
    public static int getCupGoldIcon(DateTime time) {
        return cupGoldIcons[time.getMonthOfYear() - 1];
    }

    public static int getRewardGoldIcon() {
        return DrawableRes.dc_reward_gold;
    }
}
