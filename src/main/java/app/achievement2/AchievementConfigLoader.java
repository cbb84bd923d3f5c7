package app.achievement2;

import java.util.Map;
import java.util.TreeMap;

/**
 * The tips that AchievementManager offers after a game, read from DefaultAchievementConfigs and
 * handed on under the names the manager copies into its ItemBeans.
 */
public class AchievementConfigLoader {

    public static class ConfigEntry {
        public int id;
        /** The game mode value (the rule's variant). */
        public int width;
        public int version;
        /** The thresholds. */
        public String name;
        /** The priority among tips (the rule's goalPercent). */
        public int cost;
        /** The icon, shared with the tip. */
        public int height;
        /** The tip kind (the rule's group). */
        public int offset;
        /** The title string. */
        public int depth;
        /** The weights. */
        public String url;
    }

    public static Map<Integer, ConfigEntry> getConfigs() {
        // A TreeMap, so entries come out sorted by rule key, whatever order the defaults give.
        Map<Integer, ConfigEntry> configs = new TreeMap<>();
        // Every call reads a new DefaultAchievementConfigs and builds new entries.
        for (Map.Entry<Integer, AchievementRule.AchievementRuleData> rule : new DefaultAchievementConfigs().getConfigs().entrySet()) {
            AchievementRule.AchievementRuleData data = rule.getValue();
            ConfigEntry entry = new ConfigEntry();
            entry.id = data.id;
            entry.offset = data.group;
            entry.name = data.thresholds;
            // version holds the rule's limit; it is the one field without a note above.
            entry.version = data.limit;
            entry.width = data.variant;
            entry.cost = data.goalPercent;
            entry.depth = data.titleId;
            entry.height = data.iconId;
            entry.url = data.weights;
            // Keyed by the rule's map key rather than by data.id.
            configs.put(rule.getKey(), entry);
        }
        return configs;
    }
}
