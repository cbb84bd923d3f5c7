package config;

import app.init.ConfigManager;

/**
 * Stand-in for the push SDK's local-push settings holder (the maker's push SDK is not served):
 * keeps the settings ConfigManager.init hands it (icon, colour and push filter).
 */
public class BattleSeasonDao {
    private static final BattleSeasonDao instance = new BattleSeasonDao();
    private ConfigManager.ConfigBuilder config;

    public static BattleSeasonDao getInstance() {
        return instance;
    }

    public void init(ConfigManager.ConfigBuilder config) {
        this.config = config;
    }
}
