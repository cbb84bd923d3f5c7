/*
 * getAchievements hands back whatever the subclass's buildAchievements returns on that call, an
 * achievement map keyed by integer id.
 */
package app.achievement2;

import java.util.TreeMap;

public abstract class AchievementProvider {
    public TreeMap<Integer, AchievementTemplates.Achievement> getAchievements() {
        return buildAchievements();
    }

    protected abstract TreeMap<Integer, AchievementTemplates.Achievement> buildAchievements();
}
