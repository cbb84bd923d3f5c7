/*
 * Builds the fixed achievement catalogue: fifty Achievement entries with ids 1 to 50, put into a
 * TreeMap keyed by id. The entries form eight groups, each a parent whose subIds names the
 * consecutive ids that follow it, and those children hold the actual goal in conditionType,
 * minValue, maxValue and target. Every parent has type 0 and -1 in all three rule fields, and
 * every child has a null subIds. Each call creates a new map and new entries, so a caller that
 * edits the result does not change what later calls return.
 */
package app.achievement2;

import app.res.DrawableRes2;

import app.res.StringIds;

import java.util.Comparator;
import java.util.TreeMap;

public class DefaultAchievementProvider extends AchievementProvider {
    /**
     * Every value set below is a literal or a StringIds or DrawableRes2 constant, so repeated
     * calls produce maps with the same contents; blocks are written in ascending id order, but the
     * TreeMap would sort them by key even if the blocks were reordered.
     */
    @Override
    protected TreeMap<Integer, AchievementTemplates.Achievement> buildAchievements() {
        // Ordered by achievement id; each group entry lists its members in subIds
        Comparator<Integer> comparator = (o1, o2) -> o1 - o2;
        // The comparator sorts ids in ascending order, which for ids 1 to 50 matches Integer's
        // natural ordering, so iteration starts at the First move parent (id 1) and ends at the
        // last Ranger child (id 50).
        TreeMap<Integer, AchievementTemplates.Achievement> achievements = new TreeMap<>(comparator);

        // First move
        AchievementTemplates.Achievement beginner = new AchievementTemplates.Achievement();
        // Ids must stay unique across all groups: put replaces an earlier entry with the same key
        // without any error, so reusing an id would silently drop an achievement. The next free id
        // after this method is 51.
        beginner.id = 1;
        beginner.titleRes = StringIds.first_move;
        beginner.type = 0;
        beginner.iconRes = DrawableRes2.ic_first_move;
        // A parent's target equals the number of ids in its subIds: five for the first six groups
        // and six for Perseverance and Ranger; every group here keeps the two values in step.
        beginner.target = 5;
        // The list is comma-separated with no spaces and names ids 2 to 6, the five entries put
        // straight after this one; every id named in any subIds in this method exists in the map.
        beginner.subIds = "2,3,4,5,6";
        // The -1 triple marks a parent: all eight parents use it, while every child carries its
        // own condition and bounds.
        beginner.conditionType = -1;
        beginner.minValue = -1;
        beginner.maxValue = -1;
        // put reads the key from the id field, so id must be assigned before this call; every
        // block in the method keeps that order.
        achievements.put(beginner.id, beginner);

        // The five First move children share one rule: target 1, conditionType 1 and 999 as both
        // minValue and maxValue, so only title and icon tell them apart.
        AchievementTemplates.Achievement beginnerSub1 = new AchievementTemplates.Achievement();
        beginnerSub1.id = 2;
        beginnerSub1.titleRes = StringIds.first_number_solved;
        // First move children keep type 0, the same value as their parent; the children of every
        // later group use type 1 instead.
        beginnerSub1.type = 0;
        beginnerSub1.iconRes = DrawableRes2.ic_first_number_solved;
        beginnerSub1.target = 1;
        beginnerSub1.subIds = null;
        beginnerSub1.conditionType = 1;
        beginnerSub1.minValue = 999;
        beginnerSub1.maxValue = 999;
        achievements.put(beginnerSub1.id, beginnerSub1);

        AchievementTemplates.Achievement beginnerSub2 = new AchievementTemplates.Achievement();
        beginnerSub2.id = 3;
        // Same rule fields as id 2; only the title and icon change.
        beginnerSub2.titleRes = StringIds.first_row_solved;
        beginnerSub2.type = 0;
        beginnerSub2.iconRes = DrawableRes2.ic_first_row_solved;
        beginnerSub2.target = 1;
        beginnerSub2.subIds = null;
        beginnerSub2.conditionType = 1;
        beginnerSub2.minValue = 999;
        beginnerSub2.maxValue = 999;
        achievements.put(beginnerSub2.id, beginnerSub2);

        AchievementTemplates.Achievement beginnerSub3 = new AchievementTemplates.Achievement();
        beginnerSub3.id = 4;
        beginnerSub3.titleRes = StringIds.first_column_solved;
        beginnerSub3.type = 0;
        beginnerSub3.iconRes = DrawableRes2.ic_first_column_solved;
        beginnerSub3.target = 1;
        beginnerSub3.subIds = null;
        beginnerSub3.conditionType = 1;
        beginnerSub3.minValue = 999;
        beginnerSub3.maxValue = 999;
        achievements.put(beginnerSub3.id, beginnerSub3);

        AchievementTemplates.Achievement beginnerSub4 = new AchievementTemplates.Achievement();
        beginnerSub4.id = 5;
        beginnerSub4.titleRes = StringIds.first_box_solved;
        beginnerSub4.type = 0;
        beginnerSub4.iconRes = DrawableRes2.ic_first_box_solved;
        beginnerSub4.target = 1;
        beginnerSub4.subIds = null;
        beginnerSub4.conditionType = 1;
        beginnerSub4.minValue = 999;
        beginnerSub4.maxValue = 999;
        achievements.put(beginnerSub4.id, beginnerSub4);

        AchievementTemplates.Achievement beginnerSub5 = new AchievementTemplates.Achievement();
        beginnerSub5.id = 6;
        // Id 6 closes the First move group: the parent's subIds ends at 6, and the next parent
        // takes id 7.
        beginnerSub5.titleRes = StringIds.first_sudoku_solved;
        beginnerSub5.type = 0;
        beginnerSub5.iconRes = DrawableRes2.ic_first_sudoku_solved;
        beginnerSub5.target = 1;
        beginnerSub5.subIds = null;
        beginnerSub5.conditionType = 1;
        beginnerSub5.minValue = 999;
        beginnerSub5.maxValue = 999;
        achievements.put(beginnerSub5.id, beginnerSub5);

        // Rookie
        AchievementTemplates.Achievement rookie = new AchievementTemplates.Achievement();
        // Each parent id is one past the previous group's last child, giving parents at 1, 7, 13,
        // 19, 25, 31, 37 and 44.
        rookie.id = 7;
        rookie.titleRes = StringIds.rookie;
        rookie.type = 0;
        rookie.iconRes = DrawableRes2.ic_rookie;
        rookie.target = 5;
        // Ids 8 to 12 are the five Rookie children, one for each of the easy, medium, hard, expert
        // and daily titles.
        rookie.subIds = "8,9,10,11,12";
        rookie.conditionType = -1;
        rookie.minValue = -1;
        rookie.maxValue = -1;
        achievements.put(rookie.id, rookie);

        AchievementTemplates.Achievement rookieSub1 = new AchievementTemplates.Achievement();
        rookieSub1.id = 8;
        rookieSub1.titleRes = StringIds.easy_sudoku_solved;
        // Type 1 appears here for the first time and stays the child type for every remaining
        // group.
        rookieSub1.type = 1;
        rookieSub1.iconRes = DrawableRes2.ic_easy_sudoku_solved;
        // Every Rookie child has target 1; the four tiered groups below reuse the easy, medium,
        // hard and expert rules with targets from 5 to 100.
        rookieSub1.target = 1;
        rookieSub1.subIds = null;
        // conditionType 2 always comes with minValue 0, and maxValue follows the title: 0 with the
        // easy title, 1 medium, 2 hard and 3 expert, both here and in all the tiered groups below.
        rookieSub1.conditionType = 2;
        rookieSub1.minValue = 0;
        rookieSub1.maxValue = 0;
        achievements.put(rookieSub1.id, rookieSub1);

        AchievementTemplates.Achievement rookieSub2 = new AchievementTemplates.Achievement();
        rookieSub2.id = 9;
        rookieSub2.titleRes = StringIds.medium_sudoku_solved;
        rookieSub2.type = 1;
        // This entry uses the unsuffixed medium icon; the Intermediate tiers use the numbered set
        // ending in 0 to 4, so the two never share an icon.
        rookieSub2.iconRes = DrawableRes2.ic_medium_sudoku_solved;
        rookieSub2.target = 1;
        rookieSub2.subIds = null;
        rookieSub2.conditionType = 2;
        rookieSub2.minValue = 0;
        // maxValue 1 with conditionType 2 is the same rule the Intermediate children, ids 20 to
        // 24, repeat with larger targets.
        rookieSub2.maxValue = 1;
        achievements.put(rookieSub2.id, rookieSub2);

        AchievementTemplates.Achievement rookieSub3 = new AchievementTemplates.Achievement();
        rookieSub3.id = 10;
        rookieSub3.titleRes = StringIds.hard_sudoku_solved;
        rookieSub3.type = 1;
        rookieSub3.iconRes = DrawableRes2.ic_hard_sudoku_solved;
        rookieSub3.target = 1;
        rookieSub3.subIds = null;
        rookieSub3.conditionType = 2;
        rookieSub3.minValue = 0;
        // maxValue 2 is the rule repeated by the Higher Order children, ids 26 to 30.
        rookieSub3.maxValue = 2;
        achievements.put(rookieSub3.id, rookieSub3);

        AchievementTemplates.Achievement rookieSub4 = new AchievementTemplates.Achievement();
        rookieSub4.id = 11;
        rookieSub4.titleRes = StringIds.expert_sudoku_solved;
        rookieSub4.type = 1;
        rookieSub4.iconRes = DrawableRes2.ic_expert_sudoku_solved;
        rookieSub4.target = 1;
        rookieSub4.subIds = null;
        rookieSub4.conditionType = 2;
        rookieSub4.minValue = 0;
        // maxValue 3 is the rule repeated by the Bachelor children, ids 32 to 36.
        rookieSub4.maxValue = 3;
        achievements.put(rookieSub4.id, rookieSub4);

        AchievementTemplates.Achievement rookieSub5 = new AchievementTemplates.Achievement();
        rookieSub5.id = 12;
        rookieSub5.titleRes = StringIds.daily_sudoku_solved;
        rookieSub5.type = 1;
        // The daily title and icon are used by this entry only.
        rookieSub5.iconRes = DrawableRes2.ic_daily_sudoku_solved;
        rookieSub5.target = 1;
        rookieSub5.subIds = null;
        // The daily-titled child breaks the Rookie pattern: conditionType 1 with minValue 1 and
        // maxValue 999, unlike the 999 and 999 bounds of the First move children that also use
        // conditionType 1.
        rookieSub5.conditionType = 1;
        rookieSub5.minValue = 1;
        rookieSub5.maxValue = 999;
        achievements.put(rookieSub5.id, rookieSub5);

        // Advanced
        AchievementTemplates.Achievement advanced = new AchievementTemplates.Achievement();
        // Advanced, Intermediate, Higher Order and Bachelor share one layout: five children with
        // one title and one condition, and targets rising 5, 10, 20, 50, 100 in id order.
        advanced.id = 13;
        advanced.titleRes = StringIds.advanced;
        advanced.type = 0;
        advanced.iconRes = DrawableRes2.ic_advanced;
        advanced.target = 5;
        advanced.subIds = "14,15,16,17,18";
        advanced.conditionType = -1;
        advanced.minValue = -1;
        advanced.maxValue = -1;
        achievements.put(advanced.id, advanced);

        AchievementTemplates.Achievement advancedSub1 = new AchievementTemplates.Achievement();
        advancedSub1.id = 14;
        // All five Advanced children reuse the easy title, so only target and icon tell them
        // apart; their icons run ic_easy_sudoku_solved0 to 4, separate from the unsuffixed icon
        // used by id 8.
        advancedSub1.titleRes = StringIds.easy_sudoku_solved;
        advancedSub1.type = 1;
        advancedSub1.iconRes = DrawableRes2.ic_easy_sudoku_solved0;
        // Worked tiers: ids 14, 15, 16, 17 and 18 carry targets 5, 10, 20, 50 and 100 under the
        // same condition as id 8, whose target is 1.
        advancedSub1.target = 5;
        advancedSub1.subIds = null;
        advancedSub1.conditionType = 2;
        advancedSub1.minValue = 0;
        // minValue 0 and maxValue 0 repeat id 8's bounds exactly, so changing them here without
        // changing id 8 would make the two easy-titled rules differ.
        advancedSub1.maxValue = 0;
        achievements.put(advancedSub1.id, advancedSub1);

        AchievementTemplates.Achievement advancedSub2 = new AchievementTemplates.Achievement();
        advancedSub2.id = 15;
        advancedSub2.titleRes = StringIds.easy_sudoku_solved;
        advancedSub2.type = 1;
        advancedSub2.iconRes = DrawableRes2.ic_easy_sudoku_solved1;
        // Target 10 is the second tier in every five-tier group: ids 15, 21, 27 and 33.
        advancedSub2.target = 10;
        advancedSub2.subIds = null;
        advancedSub2.conditionType = 2;
        advancedSub2.minValue = 0;
        advancedSub2.maxValue = 0;
        achievements.put(advancedSub2.id, advancedSub2);

        AchievementTemplates.Achievement advancedSub3 = new AchievementTemplates.Achievement();
        advancedSub3.id = 16;
        advancedSub3.titleRes = StringIds.easy_sudoku_solved;
        advancedSub3.type = 1;
        advancedSub3.iconRes = DrawableRes2.ic_easy_sudoku_solved2;
        // Target 20 is the third tier in every five-tier group: ids 16, 22, 28 and 34.
        advancedSub3.target = 20;
        advancedSub3.subIds = null;
        advancedSub3.conditionType = 2;
        advancedSub3.minValue = 0;
        advancedSub3.maxValue = 0;
        achievements.put(advancedSub3.id, advancedSub3);

        AchievementTemplates.Achievement advancedSub4 = new AchievementTemplates.Achievement();
        advancedSub4.id = 17;
        advancedSub4.titleRes = StringIds.easy_sudoku_solved;
        advancedSub4.type = 1;
        advancedSub4.iconRes = DrawableRes2.ic_easy_sudoku_solved3;
        // Target 50 is the fourth tier in every five-tier group: ids 17, 23, 29 and 35.
        advancedSub4.target = 50;
        advancedSub4.subIds = null;
        advancedSub4.conditionType = 2;
        advancedSub4.minValue = 0;
        advancedSub4.maxValue = 0;
        achievements.put(advancedSub4.id, advancedSub4);

        AchievementTemplates.Achievement advancedSub5 = new AchievementTemplates.Achievement();
        advancedSub5.id = 18;
        advancedSub5.titleRes = StringIds.easy_sudoku_solved;
        advancedSub5.type = 1;
        advancedSub5.iconRes = DrawableRes2.ic_easy_sudoku_solved4;
        // Target 100 is the top tier in every five-tier group: ids 18, 24, 30 and 36.
        advancedSub5.target = 100;
        advancedSub5.subIds = null;
        advancedSub5.conditionType = 2;
        advancedSub5.minValue = 0;
        advancedSub5.maxValue = 0;
        achievements.put(advancedSub5.id, advancedSub5);

        // Intermediate
        AchievementTemplates.Achievement intermediate = new AchievementTemplates.Achievement();
        intermediate.id = 19;
        intermediate.titleRes = StringIds.intermediate;
        intermediate.type = 0;
        intermediate.iconRes = DrawableRes2.ic_intermediate;
        intermediate.target = 5;
        // Ids 20 to 24 are the medium tiers; their rule matches id 9, conditionType 2 with bounds
        // 0 and 1.
        intermediate.subIds = "20,21,22,23,24";
        intermediate.conditionType = -1;
        intermediate.minValue = -1;
        intermediate.maxValue = -1;
        achievements.put(intermediate.id, intermediate);

        AchievementTemplates.Achievement intermediateSub1 = new AchievementTemplates.Achievement();
        intermediateSub1.id = 20;
        intermediateSub1.titleRes = StringIds.medium_sudoku_solved;
        intermediateSub1.type = 1;
        intermediateSub1.iconRes = DrawableRes2.ic_medium_sudoku_solved0;
        // First tier with target 5; the icon suffixes 0 to 4 advance in step with the targets 5 to
        // 100.
        intermediateSub1.target = 5;
        intermediateSub1.subIds = null;
        intermediateSub1.conditionType = 2;
        intermediateSub1.minValue = 0;
        intermediateSub1.maxValue = 1;
        achievements.put(intermediateSub1.id, intermediateSub1);

        AchievementTemplates.Achievement intermediateSub2 = new AchievementTemplates.Achievement();
        intermediateSub2.id = 21;
        intermediateSub2.titleRes = StringIds.medium_sudoku_solved;
        intermediateSub2.type = 1;
        intermediateSub2.iconRes = DrawableRes2.ic_medium_sudoku_solved1;
        intermediateSub2.target = 10;
        intermediateSub2.subIds = null;
        intermediateSub2.conditionType = 2;
        intermediateSub2.minValue = 0;
        intermediateSub2.maxValue = 1;
        achievements.put(intermediateSub2.id, intermediateSub2);

        AchievementTemplates.Achievement intermediateSub3 = new AchievementTemplates.Achievement();
        intermediateSub3.id = 22;
        intermediateSub3.titleRes = StringIds.medium_sudoku_solved;
        intermediateSub3.type = 1;
        intermediateSub3.iconRes = DrawableRes2.ic_medium_sudoku_solved2;
        intermediateSub3.target = 20;
        intermediateSub3.subIds = null;
        intermediateSub3.conditionType = 2;
        intermediateSub3.minValue = 0;
        intermediateSub3.maxValue = 1;
        achievements.put(intermediateSub3.id, intermediateSub3);

        AchievementTemplates.Achievement intermediateSub4 = new AchievementTemplates.Achievement();
        intermediateSub4.id = 23;
        intermediateSub4.titleRes = StringIds.medium_sudoku_solved;
        intermediateSub4.type = 1;
        intermediateSub4.iconRes = DrawableRes2.ic_medium_sudoku_solved3;
        intermediateSub4.target = 50;
        intermediateSub4.subIds = null;
        intermediateSub4.conditionType = 2;
        intermediateSub4.minValue = 0;
        intermediateSub4.maxValue = 1;
        achievements.put(intermediateSub4.id, intermediateSub4);

        AchievementTemplates.Achievement intermediateSub5 = new AchievementTemplates.Achievement();
        intermediateSub5.id = 24;
        intermediateSub5.titleRes = StringIds.medium_sudoku_solved;
        intermediateSub5.type = 1;
        intermediateSub5.iconRes = DrawableRes2.ic_medium_sudoku_solved4;
        intermediateSub5.target = 100;
        intermediateSub5.subIds = null;
        intermediateSub5.conditionType = 2;
        intermediateSub5.minValue = 0;
        intermediateSub5.maxValue = 1;
        achievements.put(intermediateSub5.id, intermediateSub5);

        // Higher Order
        AchievementTemplates.Achievement higherOrder = new AchievementTemplates.Achievement();
        higherOrder.id = 25;
        higherOrder.titleRes = StringIds.high_order;
        higherOrder.type = 0;
        higherOrder.iconRes = DrawableRes2.ic_high_order;
        higherOrder.target = 5;
        // Ids 26 to 30 are the hard tiers, each matching id 10's rule with maxValue 2.
        higherOrder.subIds = "26,27,28,29,30";
        higherOrder.conditionType = -1;
        higherOrder.minValue = -1;
        higherOrder.maxValue = -1;
        achievements.put(higherOrder.id, higherOrder);

        AchievementTemplates.Achievement higherOrderSub1 = new AchievementTemplates.Achievement();
        higherOrderSub1.id = 26;
        higherOrderSub1.titleRes = StringIds.hard_sudoku_solved;
        higherOrderSub1.type = 1;
        higherOrderSub1.iconRes = DrawableRes2.ic_hard_sudoku_solved0;
        // Targets run 5, 10, 20, 50, 100 across ids 26 to 30, paired with icons
        // ic_hard_sudoku_solved0 to 4.
        higherOrderSub1.target = 5;
        higherOrderSub1.subIds = null;
        higherOrderSub1.conditionType = 2;
        higherOrderSub1.minValue = 0;
        higherOrderSub1.maxValue = 2;
        achievements.put(higherOrderSub1.id, higherOrderSub1);

        AchievementTemplates.Achievement higherOrderSub2 = new AchievementTemplates.Achievement();
        higherOrderSub2.id = 27;
        higherOrderSub2.titleRes = StringIds.hard_sudoku_solved;
        higherOrderSub2.type = 1;
        higherOrderSub2.iconRes = DrawableRes2.ic_hard_sudoku_solved1;
        higherOrderSub2.target = 10;
        higherOrderSub2.subIds = null;
        higherOrderSub2.conditionType = 2;
        higherOrderSub2.minValue = 0;
        higherOrderSub2.maxValue = 2;
        achievements.put(higherOrderSub2.id, higherOrderSub2);

        AchievementTemplates.Achievement higherOrderSub3 = new AchievementTemplates.Achievement();
        higherOrderSub3.id = 28;
        higherOrderSub3.titleRes = StringIds.hard_sudoku_solved;
        higherOrderSub3.type = 1;
        higherOrderSub3.iconRes = DrawableRes2.ic_hard_sudoku_solved2;
        higherOrderSub3.target = 20;
        higherOrderSub3.subIds = null;
        higherOrderSub3.conditionType = 2;
        higherOrderSub3.minValue = 0;
        higherOrderSub3.maxValue = 2;
        achievements.put(higherOrderSub3.id, higherOrderSub3);

        AchievementTemplates.Achievement higherOrderSub4 = new AchievementTemplates.Achievement();
        higherOrderSub4.id = 29;
        higherOrderSub4.titleRes = StringIds.hard_sudoku_solved;
        higherOrderSub4.type = 1;
        higherOrderSub4.iconRes = DrawableRes2.ic_hard_sudoku_solved3;
        higherOrderSub4.target = 50;
        higherOrderSub4.subIds = null;
        higherOrderSub4.conditionType = 2;
        higherOrderSub4.minValue = 0;
        higherOrderSub4.maxValue = 2;
        achievements.put(higherOrderSub4.id, higherOrderSub4);

        AchievementTemplates.Achievement higherOrderSub5 = new AchievementTemplates.Achievement();
        higherOrderSub5.id = 30;
        higherOrderSub5.titleRes = StringIds.hard_sudoku_solved;
        higherOrderSub5.type = 1;
        higherOrderSub5.iconRes = DrawableRes2.ic_hard_sudoku_solved4;
        higherOrderSub5.target = 100;
        higherOrderSub5.subIds = null;
        higherOrderSub5.conditionType = 2;
        higherOrderSub5.minValue = 0;
        higherOrderSub5.maxValue = 2;
        achievements.put(higherOrderSub5.id, higherOrderSub5);

        // Bachelor
        AchievementTemplates.Achievement bachelor = new AchievementTemplates.Achievement();
        bachelor.id = 31;
        bachelor.titleRes = StringIds.bachelor;
        bachelor.type = 0;
        bachelor.iconRes = DrawableRes2.ic_bachelor;
        bachelor.target = 5;
        // Ids 32 to 36 are the expert tiers, each matching id 11's rule with maxValue 3.
        bachelor.subIds = "32,33,34,35,36";
        bachelor.conditionType = -1;
        bachelor.minValue = -1;
        bachelor.maxValue = -1;
        achievements.put(bachelor.id, bachelor);

        AchievementTemplates.Achievement bachelorSub1 = new AchievementTemplates.Achievement();
        bachelorSub1.id = 32;
        bachelorSub1.titleRes = StringIds.expert_sudoku_solved;
        bachelorSub1.type = 1;
        bachelorSub1.iconRes = DrawableRes2.ic_expert_sudoku_solved0;
        // Targets 5 to 100 again; only the expert title, maxValue 3 and the icon set separate
        // these from the three tiered groups above.
        bachelorSub1.target = 5;
        bachelorSub1.subIds = null;
        bachelorSub1.conditionType = 2;
        bachelorSub1.minValue = 0;
        bachelorSub1.maxValue = 3;
        achievements.put(bachelorSub1.id, bachelorSub1);

        AchievementTemplates.Achievement bachelorSub2 = new AchievementTemplates.Achievement();
        bachelorSub2.id = 33;
        bachelorSub2.titleRes = StringIds.expert_sudoku_solved;
        bachelorSub2.type = 1;
        bachelorSub2.iconRes = DrawableRes2.ic_expert_sudoku_solved1;
        bachelorSub2.target = 10;
        bachelorSub2.subIds = null;
        bachelorSub2.conditionType = 2;
        bachelorSub2.minValue = 0;
        bachelorSub2.maxValue = 3;
        achievements.put(bachelorSub2.id, bachelorSub2);

        AchievementTemplates.Achievement bachelorSub3 = new AchievementTemplates.Achievement();
        bachelorSub3.id = 34;
        bachelorSub3.titleRes = StringIds.expert_sudoku_solved;
        bachelorSub3.type = 1;
        bachelorSub3.iconRes = DrawableRes2.ic_expert_sudoku_solved2;
        bachelorSub3.target = 20;
        bachelorSub3.subIds = null;
        bachelorSub3.conditionType = 2;
        bachelorSub3.minValue = 0;
        bachelorSub3.maxValue = 3;
        achievements.put(bachelorSub3.id, bachelorSub3);

        AchievementTemplates.Achievement bachelorSub4 = new AchievementTemplates.Achievement();
        bachelorSub4.id = 35;
        bachelorSub4.titleRes = StringIds.expert_sudoku_solved;
        bachelorSub4.type = 1;
        bachelorSub4.iconRes = DrawableRes2.ic_expert_sudoku_solved3;
        bachelorSub4.target = 50;
        bachelorSub4.subIds = null;
        bachelorSub4.conditionType = 2;
        bachelorSub4.minValue = 0;
        bachelorSub4.maxValue = 3;
        achievements.put(bachelorSub4.id, bachelorSub4);

        AchievementTemplates.Achievement bachelorSub5 = new AchievementTemplates.Achievement();
        bachelorSub5.id = 36;
        bachelorSub5.titleRes = StringIds.expert_sudoku_solved;
        bachelorSub5.type = 1;
        bachelorSub5.iconRes = DrawableRes2.ic_expert_sudoku_solved4;
        bachelorSub5.target = 100;
        bachelorSub5.subIds = null;
        bachelorSub5.conditionType = 2;
        bachelorSub5.minValue = 0;
        bachelorSub5.maxValue = 3;
        achievements.put(bachelorSub5.id, bachelorSub5);

        // Perseverance
        AchievementTemplates.Achievement perseverance = new AchievementTemplates.Achievement();
        perseverance.id = 37;
        perseverance.titleRes = StringIds.perseverance;
        perseverance.type = 0;
        perseverance.iconRes = DrawableRes2.ic_perseverance;
        // Target 6 matches the six ids in subIds; Perseverance and Ranger are the only groups with
        // six children.
        perseverance.target = 6;
        perseverance.subIds = "38,39,40,41,42,43";
        perseverance.conditionType = -1;
        perseverance.minValue = -1;
        perseverance.maxValue = -1;
        achievements.put(perseverance.id, perseverance);

        AchievementTemplates.Achievement perseveranceSub1 = new AchievementTemplates.Achievement();
        perseveranceSub1.id = 38;
        perseveranceSub1.titleRes = StringIds.play_sudoku_for_days;
        perseveranceSub1.type = 1;
        perseveranceSub1.iconRes = DrawableRes2.ic_play_sudoku_for_days;
        // Targets for ids 38 to 43 run 7, 14, 30, 60, 180 and 365, rather than the 5 to 100 steps
        // of the four groups above.
        perseveranceSub1.target = 7;
        perseveranceSub1.subIds = null;
        // conditionType 5 is used only in this group, always with 999 for both bounds, the same
        // bound values the First move children pair with conditionType 1.
        perseveranceSub1.conditionType = 5;
        perseveranceSub1.minValue = 999;
        perseveranceSub1.maxValue = 999;
        achievements.put(perseveranceSub1.id, perseveranceSub1);

        AchievementTemplates.Achievement perseveranceSub2 = new AchievementTemplates.Achievement();
        perseveranceSub2.id = 39;
        perseveranceSub2.titleRes = StringIds.play_sudoku_for_days;
        perseveranceSub2.type = 1;
        // Icon suffixes start at 0 on the second child because id 38 uses the unsuffixed icon, so
        // ids 39 to 43 use suffixes 0 to 4.
        perseveranceSub2.iconRes = DrawableRes2.ic_play_sudoku_for_days0;
        perseveranceSub2.target = 14;
        perseveranceSub2.subIds = null;
        perseveranceSub2.conditionType = 5;
        perseveranceSub2.minValue = 999;
        perseveranceSub2.maxValue = 999;
        achievements.put(perseveranceSub2.id, perseveranceSub2);

        AchievementTemplates.Achievement perseveranceSub3 = new AchievementTemplates.Achievement();
        perseveranceSub3.id = 40;
        perseveranceSub3.titleRes = StringIds.play_sudoku_for_days;
        perseveranceSub3.type = 1;
        perseveranceSub3.iconRes = DrawableRes2.ic_play_sudoku_for_days1;
        perseveranceSub3.target = 30;
        perseveranceSub3.subIds = null;
        perseveranceSub3.conditionType = 5;
        perseveranceSub3.minValue = 999;
        perseveranceSub3.maxValue = 999;
        achievements.put(perseveranceSub3.id, perseveranceSub3);

        AchievementTemplates.Achievement perseveranceSub4 = new AchievementTemplates.Achievement();
        perseveranceSub4.id = 41;
        perseveranceSub4.titleRes = StringIds.play_sudoku_for_days;
        perseveranceSub4.type = 1;
        perseveranceSub4.iconRes = DrawableRes2.ic_play_sudoku_for_days2;
        perseveranceSub4.target = 60;
        perseveranceSub4.subIds = null;
        perseveranceSub4.conditionType = 5;
        perseveranceSub4.minValue = 999;
        perseveranceSub4.maxValue = 999;
        achievements.put(perseveranceSub4.id, perseveranceSub4);

        AchievementTemplates.Achievement perseveranceSub5 = new AchievementTemplates.Achievement();
        perseveranceSub5.id = 42;
        perseveranceSub5.titleRes = StringIds.play_sudoku_for_days;
        perseveranceSub5.type = 1;
        perseveranceSub5.iconRes = DrawableRes2.ic_play_sudoku_for_days3;
        // Target 180 also appears at id 49 in Ranger; the two six-child groups share every target
        // step.
        perseveranceSub5.target = 180;
        perseveranceSub5.subIds = null;
        perseveranceSub5.conditionType = 5;
        perseveranceSub5.minValue = 999;
        perseveranceSub5.maxValue = 999;
        achievements.put(perseveranceSub5.id, perseveranceSub5);

        AchievementTemplates.Achievement perseveranceSub6 = new AchievementTemplates.Achievement();
        perseveranceSub6.id = 43;
        perseveranceSub6.titleRes = StringIds.play_sudoku_for_days;
        perseveranceSub6.type = 1;
        perseveranceSub6.iconRes = DrawableRes2.ic_play_sudoku_for_days4;
        // The top tier, target 365, ends Perseverance at id 43, and the Ranger parent follows at
        // 44.
        perseveranceSub6.target = 365;
        perseveranceSub6.subIds = null;
        perseveranceSub6.conditionType = 5;
        perseveranceSub6.minValue = 999;
        perseveranceSub6.maxValue = 999;
        achievements.put(perseveranceSub6.id, perseveranceSub6);

        // Ranger
        AchievementTemplates.Achievement ranger = new AchievementTemplates.Achievement();
        ranger.id = 44;
        ranger.titleRes = StringIds.ranger;
        ranger.type = 0;
        ranger.iconRes = DrawableRes2.ic_ranger;
        ranger.target = 6;
        // Ranger mirrors Perseverance: six children, ids 45 to 50, with the same 7 to 365 target
        // steps and the same layout of one unsuffixed icon followed by suffixes 0 to 4.
        ranger.subIds = "45,46,47,48,49,50";
        ranger.conditionType = -1;
        ranger.minValue = -1;
        ranger.maxValue = -1;
        achievements.put(ranger.id, ranger);

        AchievementTemplates.Achievement rangerSub1 = new AchievementTemplates.Achievement();
        rangerSub1.id = 45;
        rangerSub1.titleRes = StringIds.play_dc_for_days;
        rangerSub1.type = 1;
        rangerSub1.iconRes = DrawableRes2.ic_play_dc_for_days;
        rangerSub1.target = 7;
        rangerSub1.subIds = null;
        // conditionType 6 appears only in Ranger and, like the daily-titled child at id 12, uses
        // minValue 1 and maxValue 999.
        rangerSub1.conditionType = 6;
        rangerSub1.minValue = 1;
        rangerSub1.maxValue = 999;
        achievements.put(rangerSub1.id, rangerSub1);

        AchievementTemplates.Achievement rangerSub2 = new AchievementTemplates.Achievement();
        rangerSub2.id = 46;
        rangerSub2.titleRes = StringIds.play_dc_for_days;
        rangerSub2.type = 1;
        rangerSub2.iconRes = DrawableRes2.ic_play_dc_for_days0;
        // Second Ranger tier, target 14, paired with id 39 in Perseverance.
        rangerSub2.target = 14;
        rangerSub2.subIds = null;
        rangerSub2.conditionType = 6;
        rangerSub2.minValue = 1;
        rangerSub2.maxValue = 999;
        achievements.put(rangerSub2.id, rangerSub2);

        AchievementTemplates.Achievement rangerSub3 = new AchievementTemplates.Achievement();
        rangerSub3.id = 47;
        rangerSub3.titleRes = StringIds.play_dc_for_days;
        rangerSub3.type = 1;
        rangerSub3.iconRes = DrawableRes2.ic_play_dc_for_days1;
        rangerSub3.target = 30;
        rangerSub3.subIds = null;
        rangerSub3.conditionType = 6;
        rangerSub3.minValue = 1;
        rangerSub3.maxValue = 999;
        achievements.put(rangerSub3.id, rangerSub3);

        AchievementTemplates.Achievement rangerSub4 = new AchievementTemplates.Achievement();
        rangerSub4.id = 48;
        rangerSub4.titleRes = StringIds.play_dc_for_days;
        rangerSub4.type = 1;
        rangerSub4.iconRes = DrawableRes2.ic_play_dc_for_days2;
        rangerSub4.target = 60;
        rangerSub4.subIds = null;
        rangerSub4.conditionType = 6;
        rangerSub4.minValue = 1;
        rangerSub4.maxValue = 999;
        achievements.put(rangerSub4.id, rangerSub4);

        AchievementTemplates.Achievement rangerSub5 = new AchievementTemplates.Achievement();
        rangerSub5.id = 49;
        rangerSub5.titleRes = StringIds.play_dc_for_days;
        rangerSub5.type = 1;
        rangerSub5.iconRes = DrawableRes2.ic_play_dc_for_days3;
        rangerSub5.target = 180;
        rangerSub5.subIds = null;
        rangerSub5.conditionType = 6;
        rangerSub5.minValue = 1;
        rangerSub5.maxValue = 999;
        achievements.put(rangerSub5.id, rangerSub5);

        AchievementTemplates.Achievement rangerSub6 = new AchievementTemplates.Achievement();
        rangerSub6.id = 50;
        rangerSub6.titleRes = StringIds.play_dc_for_days;
        rangerSub6.type = 1;
        rangerSub6.iconRes = DrawableRes2.ic_play_dc_for_days4;
        // Id 50 is the highest id in the map; any entry added after this block needs 51 or above
        // so that put does not overwrite an existing one.
        rangerSub6.target = 365;
        rangerSub6.subIds = null;
        rangerSub6.conditionType = 6;
        rangerSub6.minValue = 1;
        rangerSub6.maxValue = 999;
        achievements.put(rangerSub6.id, rangerSub6);

        // The returned map is the only reference to these entries; the provider keeps no field, so
        // each call allocates all fifty entries again.
        return achievements;
    }
}
