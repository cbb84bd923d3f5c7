/*
 * Holds one process-wide ad configuration parsed from a JSON string, the set of ad platforms named
 * by its ad units, and default timeouts for each ad type. setupConfig must run before the config
 * can be used; until then hasConfig is false, runWhenReady reports an error and getCurrentAdConfig
 * returns null. Readers get the result of AdConfig.copy rather than the held object. getInstance
 * lazily builds the single shared instance.
 */
package ads.config;

import android.text.TextUtils;

import app.analytics.AdLogger;

import com.google.gson.Gson;
import com.minovex.adsdk.inhouse.core.AdType;
import com.minovex.adsdk.inhouse.core.Platform;
import com.minovex.adsdk.inhouse.core.config.model.AdConfig;
import com.minovex.adsdk.inhouse.core.config.model.AdPlacementAdUnit;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdConfigManager2 {

    /**
     * Volatile so that hasConfig, which reads without the lock, sees the value written by
     * setupConfig on another thread.
     */
    private volatile AdConfig config;
    /**
     * Guarded by the instance lock and only grows: setupConfig adds platforms but never removes
     * any, so platforms from an earlier config stay after a new one is set.
     */
    private final Set<Platform> platforms = new HashSet<>();
    private final Gson gson = new Gson();

    private static final Map<AdType, Integer> defaultLoadTimeouts = new HashMap<>();
    private static final Map<AdType, Integer> defaultAuctionTimeouts = new HashMap<>();

    /**
     * Defaults are in milliseconds, the same unit PlacementConfig produces by multiplying its
     * configured seconds by 1000; a type missing from the table, such as AdType.UNKNOWN, gets
     * 5000.
     */
    public static int getDefaultLoadTimeout(AdType adType) {
        Integer timeout = defaultLoadTimeouts.get(adType);
        if (timeout != null) {
            return timeout;
        }
        return 5000;
    }

    /**
     * Checks once and calls back on the caller's thread without waiting for a later setupConfig,
     * so a call made before setup gives onError(-1, "no config").
     */
    public void runWhenReady(ConfigCallback callback) {

        if (hasConfig()) {
            if (callback != null) {
                callback.onReady();
            }
        } else {
            if (callback != null) {
                callback.onError(-1, "no config");
            }
        }
    }

    public synchronized Set<Platform> getPlatforms() {
        return new HashSet<>(platforms);
    }

    public AdConfig getCurrentAdConfig() {
        AdConfig currentConfig;
        synchronized (this) {
            currentConfig = config;
        }
        AdLogger.debug("ConfigManager", "getCurrentAdConfig: " + currentConfig);
        if (currentConfig != null) {
            return AdConfig.copy(currentConfig);
        }
        return null;
    }

    public boolean hasConfig() {
        return config != null;
    }

    public static int getDefaultAuctionTimeout(AdType adType) {
        Integer timeout = defaultAuctionTimeouts.get(adType);
        if (timeout != null) {
            return timeout;
        }
        return 5000;
    }

    public interface ConfigCallback {
        void onReady();

        void onError(int errorCode, String message);
    }


    private static class InstanceHolder {
        private static final AdConfigManager2 instance = new AdConfigManager2();

        static AdConfigManager2 get() {
            return instance;
        }
    }

    public static AdConfigManager2 getInstance() {
        return InstanceHolder.get();
    }

    private AdConfigManager2() {
    }


    /**
     * A null or empty string leaves the previous config in place. If parsing throws, the exception
     * is printed and config also keeps its previous value, but a parse that yields null clears it.
     */
    public synchronized void setupConfig(final String configStr) {
        AdLogger.debug("ConfigManager", "setupConfig: " + configStr);
        if (TextUtils.isEmpty(configStr)) {
            return;
        }
        try {
            config = gson.fromJson(configStr, AdConfig.class);
            AdLogger.debug("ConfigManager", "setupConfig currentConfig: " + config);
            if (config == null) {
                return;
            }
            List<AdPlacementAdUnit> placements = config.getAdInfo();
            if (placements == null || placements.isEmpty()) {
                return;
            }
            for (AdPlacementAdUnit placement : placements) {
                List<AdUnit> units = placement.getSubIds();
                if (units == null || units.isEmpty()) {
                    continue;
                }
                // Collects the platform of every unit across all placements; placements whose unit
                // list is null or empty are skipped.
                for (AdUnit ads : units) {
                    platforms.add(ads.getPlatform());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static {
        // Runs once at class load, so both default getters already see these values on their first
        // call.
        defaultAuctionTimeouts.put(AdType.BANNER, 3000);
        defaultAuctionTimeouts.put(AdType.INTERSTITIAL, 6000);
        defaultAuctionTimeouts.put(AdType.REWARDED, 6000);
        defaultAuctionTimeouts.put(AdType.NATIVE, 3000);

        defaultLoadTimeouts.put(AdType.BANNER, 3000);
        defaultLoadTimeouts.put(AdType.INTERSTITIAL, 15000);
        defaultLoadTimeouts.put(AdType.REWARDED, 15000);
        defaultLoadTimeouts.put(AdType.NATIVE, 3000);
    }
}
