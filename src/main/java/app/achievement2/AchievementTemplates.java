package app.achievement2;

import java.util.Map;
import java.util.TreeMap;

/**
 * The achievement tree that AchievementManager builds its groups from, read from
 * DefaultAchievementProvider. The provider fills each entry under its own field names; getTemplates
 * copies them to the names the manager reads.
 */
public class AchievementTemplates {

    public static class Achievement {
        public int id;
        public int titleRes;
        public int target;

        // As DefaultAchievementProvider writes them.
        public int type;
        public int iconRes;
        public String subIds;
        public int conditionType;
        public int minValue;
        public int maxValue;

        // As AchievementManager reads them: type becomes the counter kind (1 fixed counter by id,
        // 2 wins per game type and mode, 5 days played, 6 daily-challenge days).
        public int titleFormat;
        public String childIds;
        public int groupIndex;
        public int gameType;
        public int gameMode;
    }

    /**
     * The provider's type says whether the title takes the target; its conditionType is the
     * counter kind, minValue the game type, maxValue the game mode, iconRes the icon.
     */
    public static Map<Integer, Achievement> getTemplates() {
        TreeMap<Integer, Achievement> templates = new DefaultAchievementProvider().getAchievements();
        // Entries are changed in place, so a second pass over the same objects would set
        // titleFormat to the counter kind.
        for (Achievement achievement : templates.values()) {
            // titleFormat has to take type before the next line overwrites type with the counter
            // kind.
            achievement.titleFormat = achievement.type;
            achievement.type = achievement.conditionType;
            achievement.childIds = achievement.subIds;
            achievement.groupIndex = achievement.iconRes;
            achievement.gameType = achievement.minValue;
            achievement.gameMode = achievement.maxValue;
        }
        return templates;
    }
}
