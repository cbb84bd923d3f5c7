/*
 * Hard-codes the default table of achievement rules, one AchievementRuleData per id, returned in a
 * map ordered by id. Each entry pairs comma-separated thresholds with a weights list of the same
 * length. It also sets group, variant, goal percentage, limit, and title and icon resource keys.
 * Entries that share a group differ by variant: group 3 uses variants 0 to 4, group 5 uses 1 to 3
 * and group 6 uses 0 to 3. The single-entry groups 1, 2 and 4 use 999.
 */
package app.achievement2;

import app.res.DrawableRes2;
import app.res.StringIds;

import java.util.TreeMap;

public class DefaultAchievementConfigs extends AchievementConfigs {
    @Override
    protected TreeMap<Integer, AchievementRule.AchievementRuleData> buildConfigs() {
        // The comparator sorts keys ascending, so iteration runs 1 to 15 even though id 8 is put
        // before ids 2 through 7.
        TreeMap<Integer, AchievementRule.AchievementRuleData> data = new TreeMap<>(
                (o1, o2) -> o1 - o2);
        // One variable is reused, but a new object is created before each block; the map keeps the
        // reference, so refilling the same object would change the entry already put.
        AchievementRule.AchievementRuleData item = new AchievementRule.AchievementRuleData();
        item.id = 1;
        item.group = 1;
        // Seven thresholds here match the seven weights below; every entry in this table keeps the
        // two lists the same length, down to the single-value entries 12 to 15.
        item.thresholds = "3,7,14,30,60,180,365";
        // Only this entry has a limit of 1; all the others use 999.
        item.limit = 1;
        item.variant = 999;
        item.goalPercent = 30;
        item.titleId = StringIds.key_achievement_dc_continuous;
        item.iconId = DrawableRes2.key_achievement_dc_continuous;
        item.weights = "6065,2410,1371,330,19,14,13";
        // The map key repeats item.id; keep the two equal when adding or renumbering entries.
        data.put(1, item);

        // Entry 8 is declared here out of numeric order; the comparator still places it after 7.
        item = new AchievementRule.AchievementRuleData();
        item.id = 8;
        item.group = 4;
        item.thresholds = "7,14,30,60,180,365";
        item.limit = 999;
        item.variant = 999;
        item.goalPercent = 40;
        item.titleId = StringIds.key_achievement_total_days;
        item.iconId = DrawableRes2.key_achievement_total_days;
        item.weights = "5264,3365,1183,21,16,11";
        data.put(8, item);

        item = new AchievementRule.AchievementRuleData();
        item.id = 2;
        item.group = 2;
        item.thresholds = "3,7,14,30,60";
        item.limit = 999;
        item.variant = 999;
        item.goalPercent = 70;
        item.titleId = StringIds.key_achievement_winning_streak;
        item.iconId = DrawableRes2.key_achievement_winning_streak;
        item.weights = "19648,10621,5011,1733,45";
        data.put(2, item);

        // Ids 3 to 7 form group 3 and share goal percentage 60; the variant tells them apart, 0
        // through 4 in id order.
        item = new AchievementRule.AchievementRuleData();
        item.id = 3;
        item.group = 3;
        item.thresholds = "5,10,20,50,100";
        item.limit = 999;
        item.variant = 0;
        item.goalPercent = 60;
        item.titleId = StringIds.key_achievement_complete_easy;
        item.iconId = DrawableRes2.key_achievement_complete_easy;
        item.weights = "3743,2256,1237,580,260";
        data.put(3, item);

        item = new AchievementRule.AchievementRuleData();
        item.id = 4;
        item.group = 3;
        item.thresholds = "5,10,20,50,100";
        item.limit = 999;
        item.variant = 1;
        item.goalPercent = 60;
        item.titleId = StringIds.key_achievement_complete_medium;
        item.iconId = DrawableRes2.key_achievement_complete_medium;
        item.weights = "3686,2517,1698,848,373";
        data.put(4, item);

        item = new AchievementRule.AchievementRuleData();
        item.id = 5;
        item.group = 3;
        // Ids 5 and 6 start their thresholds at 1, giving six steps against five for ids 3, 4 and
        // 7.
        item.thresholds = "1,5,10,20,50,100";
        item.limit = 999;
        item.variant = 2;
        item.goalPercent = 60;
        item.titleId = StringIds.key_achievement_complete_hard;
        item.iconId = DrawableRes2.key_achievement_complete_hard;
        item.weights = "5652,2104,1503,1128,454,221";
        data.put(5, item);

        item = new AchievementRule.AchievementRuleData();
        item.id = 6;
        item.group = 3;
        item.thresholds = "1,5,10,20,50,100";
        item.limit = 999;
        item.variant = 3;
        item.goalPercent = 60;
        item.titleId = StringIds.key_achievement_complete_expert;
        item.iconId = DrawableRes2.key_achievement_complete_expert;
        item.weights = "3312,1612,1209,931,466,176";
        data.put(6, item);

        item = new AchievementRule.AchievementRuleData();
        item.id = 7;
        item.group = 3;
        item.thresholds = "5,10,20,50,100";
        item.limit = 999;
        item.variant = 4;
        item.goalPercent = 60;
        item.titleId = StringIds.key_achievement_complete_16x16;
        item.iconId = DrawableRes2.key_achievement_complete_16x16;
        item.weights = "434,208,122,42,17";
        data.put(7, item);

        item = new AchievementRule.AchievementRuleData();
        item.id = 9;
        item.group = 5;
        item.thresholds = "1,5,10,20,50,100";
        item.limit = 999;
        item.variant = 1;
        // Group 5 (ids 9 to 11) uses goal percentage 100 and variants 1 to 3.
        item.goalPercent = 100;
        item.titleId = StringIds.key_achievement_medium_perfect;
        item.iconId = DrawableRes2.key_achievement_medium_perfect;
        item.weights = "16465,5246,2606,1054,252,84";
        data.put(9, item);

        item = new AchievementRule.AchievementRuleData();
        item.id = 10;
        item.group = 5;
        item.thresholds = "1,5,10,20,50,100";
        item.limit = 999;
        item.variant = 2;
        item.goalPercent = 100;
        item.titleId = StringIds.key_achievement_hard_perfect;
        // Ids 9 to 11 share one icon key while their title keys differ.
        item.iconId = DrawableRes2.key_achievement_medium_perfect;
        item.weights = "10235,2535,1118,380,80,22";
        data.put(10, item);

        item = new AchievementRule.AchievementRuleData();
        item.id = 11;
        item.group = 5;
        item.thresholds = "1,5,10,20,50,100";
        item.limit = 999;
        item.variant = 3;
        item.goalPercent = 100;
        item.titleId = StringIds.key_achievement_expert_perfect;
        item.iconId = DrawableRes2.key_achievement_medium_perfect;
        item.weights = "7656,1698,657,187,33,14";
        data.put(11, item);

        item = new AchievementRule.AchievementRuleData();
        item.id = 12;
        item.group = 6;
        // Group 6 entries (ids 12 to 15) each have a single threshold of 1, a single weight, goal
        // percentage 90 and variants 0 to 3.
        item.thresholds = "1";
        item.limit = 999;
        item.variant = 0;
        item.goalPercent = 90;
        item.titleId = StringIds.easy_beat_80;
        item.iconId = DrawableRes2.easy_beat_80;
        item.weights = "15416";
        data.put(12, item);

        item = new AchievementRule.AchievementRuleData();
        item.id = 13;
        item.group = 6;
        item.thresholds = "1";
        item.limit = 999;
        item.variant = 1;
        item.goalPercent = 90;
        item.titleId = StringIds.medium_beat_80;
        // Ids 13 to 15 reuse the icon key of id 12 while their title keys differ.
        item.iconId = DrawableRes2.easy_beat_80;
        item.weights = "3002";
        data.put(13, item);

        item = new AchievementRule.AchievementRuleData();
        item.id = 14;
        item.group = 6;
        item.thresholds = "1";
        item.limit = 999;
        item.variant = 2;
        item.goalPercent = 90;
        item.titleId = StringIds.hard_beat_80;
        item.iconId = DrawableRes2.easy_beat_80;
        item.weights = "1298";
        data.put(14, item);

        item = new AchievementRule.AchievementRuleData();
        item.id = 15;
        item.group = 6;
        item.thresholds = "1";
        item.limit = 999;
        item.variant = 3;
        item.goalPercent = 90;
        item.titleId = StringIds.expert_beat_80;
        item.iconId = DrawableRes2.easy_beat_80;
        item.weights = "1871";
        data.put(15, item);
        // A new map is built on every call, so each caller gets its own instance.
        return data;
    }
}
