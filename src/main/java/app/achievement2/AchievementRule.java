package app.achievement2;

/**
 * The tip rules after a finished game, as DefaultAchievementConfigs lists them.
 */
public class AchievementRule {

    /**
     * Public fields; weights pairs with thresholds by position, so both lists need the same count.
     */
    public static class AchievementRuleData {
        public int id;
        /** The tip kind, 1 to 6. */
        public int group;
        /** Comma list of the counts that raise the tip. */
        public String thresholds;
        public int limit;
        /** The game mode value the tip is for, 999 for any. */
        public int variant;
        public int goalPercent;
        public int titleId;
        public int iconId;
        /** Comma list of weights, one per threshold. */
        public String weights;
    }
}
