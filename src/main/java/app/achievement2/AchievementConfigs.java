/*
 * Template base: getConfigs returns whatever the subclass's buildConfigs produces, building a
 * fresh map on each call.
 */
package app.achievement2;

import java.util.TreeMap;

public abstract class AchievementConfigs {
    public TreeMap<Integer, AchievementRule.AchievementRuleData> getConfigs(){
       return buildConfigs();
    }

    protected abstract TreeMap<Integer, AchievementRule.AchievementRuleData> buildConfigs();
}
