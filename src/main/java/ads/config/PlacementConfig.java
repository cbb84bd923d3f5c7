/*
 * Finds one placement in the shared config by its mediation id and turns the config's JSON
 * sections into lookup tables for units, network credentials and timeouts per ad type. Callers run
 * load first; until it finds a match, the getters return null, an empty list, UNKNOWN or a default
 * timeout. load copies the timeout, network and extra sections into fields before the three parse
 * steps read those fields, so the assignments must come first. The unit lists are filtered on each
 * call from the held placement, while lookups by id use the index built during load.
 */
package ads.config;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.minovex.adsdk.inhouse.core.AdType;
import com.minovex.adsdk.inhouse.core.config.model.AdConfig;
import com.minovex.adsdk.inhouse.core.config.model.AdPlacementAdUnit;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.core.config.model.ExtraInfo;
import com.minovex.adsdk.inhouse.core.config.model.NetworkConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ads.mediation.AdapterManager;

public class PlacementConfig {

    private AdPlacementAdUnit placement;
    private final Map<String, AdUnit> unitsById = new HashMap<>();
    private final Map<AdType, Integer> auctionTimeouts = new HashMap<>();
    private final Map<AdType, Integer> loadTimeouts = new HashMap<>();
    private JsonObject networkJson;
    private JsonObject timeoutJson;
    private final Map<String, NetworkConfig> networkConfigs = new HashMap<>();
    private ExtraInfo extraInfo;

    /**
     * True only when the key is present and its value is not JSON null, so getAsString is never
     * called on a JSON null.
     */
    private boolean hasNonNullProperty(JsonObject jsonObject, String propertyName) {
        return jsonObject.has(propertyName) && !jsonObject.get(propertyName).isJsonNull();
    }

    /**
     * Keyed by ad unit id; when two units share an id, the later one in the list replaces the
     * earlier one.
     */
    private void indexUnits() {
        if (placement != null && placement.getSubIds() != null) {
            for (AdUnit auds : placement.getSubIds()) {
                unitsById.put(auds.getAdUnitId(), auds);
            }
        }
    }

    private void parseNetworkConfigs() {
        if (networkJson != null) {
            Set<Map.Entry<String, JsonElement>> entrySet = networkJson.entrySet();
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                String name = entry.getKey();
                JsonElement jsonElement = entry.getValue();
                // Entries that are not objects are skipped; a missing or null appId or appKey
                // becomes a null field in the NetworkConfig.
                if (jsonElement.isJsonObject()) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    String appId = hasNonNullProperty(jsonObject, "appId") ? jsonObject.get("appId").getAsString() : null;
                    String appKey = hasNonNullProperty(jsonObject, "appKey") ? jsonObject.get("appKey").getAsString() : null;

                    NetworkConfig config = new NetworkConfig(appId, appKey);
                    networkConfigs.put(name, config);
                }
            }
        }
    }

    private void parseTimeouts() {
        if (timeoutJson != null) {
            Set<Map.Entry<String, JsonElement>> entrySet = timeoutJson.entrySet();
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                String key = entry.getKey();
                AdType adType = AdType.fromValue(key);
                // Each entry is guarded on its own, so a non-object entry or a non-numeric value
                // is printed and skipped without stopping later entries; an auction value stored
                // before a bad load value is kept.
                try {
                    JsonObject timeoutObj = timeoutJson.getAsJsonObject(key);
                    if (timeoutObj.has("auction")) {
                        int auctionValue = timeoutObj.get("auction").getAsInt();
                        auctionTimeouts.put(adType, auctionValue);
                    }
                    if (timeoutObj.has("load")) {
                        int loadValue = timeoutObj.get("load").getAsInt();
                        loadTimeouts.put(adType, loadValue);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    /**
     * Configured values are in seconds and are scaled to milliseconds, so "load": 10 returns
     * 10000; without a configured value, the default table, already in milliseconds, is used.
     */
    public int getLoadTimeout(AdType adType) {
        Integer v = loadTimeouts.get(adType);
        if (v == null) {
            return AdConfigManager2.getDefaultLoadTimeout(adType);
        }
        return v * 1000;
    }

    public AdPlacementAdUnit getPlacement() {
        return placement;
    }

    public AdUnit getUnit(String adUnitId) {
        return unitsById.get(adUnitId);
    }

    /**
     * Returns a new list of the non-null units flagged for network bidding; it is empty when no
     * placement was matched.
     */
    public List<AdUnit> getEnabledUnits() {
        List<AdUnit> units = new ArrayList<>();
        if (placement != null && placement.getSubIds() != null) {
            for (AdUnit unit : placement.getSubIds()) {
                if (unit != null && unit.isNetworkBidding()) {
                    units.add(unit);
                }
            }
        }
        return units;
    }

    public int getAuctionTimeout(AdType adType) {
        Integer v = auctionTimeouts.get(adType);
        if (v == null) {
            return AdConfigManager2.getDefaultAuctionTimeout(adType);
        }
        return v * 1000;
    }

    public NetworkConfig getNetworkConfig(String name) {
        return networkConfigs.get(name);
    }

    /**
     * Keeps the non-null units flagged by isOther whose platform has an adapter in AdapterManager,
     * so units of platforms without an adapter are dropped.
     */
    public List<AdUnit> getAvailableUnits() {
        List<AdUnit> units = new ArrayList<>();
        if (placement != null && placement.getSubIds() != null) {
            for (AdUnit unit : placement.getSubIds()) {
                if (unit != null && AdapterManager.getInstance().getAdapter(unit.getPlatform()) != null) {
                    if (unit.isOther()) {
                        units.add(unit);
                    }
                }
            }
        }
        return units;
    }

    /**
     * Reads a copy of the shared config, not the live object; an empty id or a missing config
     * returns before any field changes.
     */
    public void load(String adPosId) {
        try {
            if (TextUtils.isEmpty(adPosId)) {
                return;
            }
            AdConfig adConfig = AdConfigManager2.getInstance().getCurrentAdConfig();
            if (adConfig == null) {
                return;
            }
            timeoutJson = adConfig.getTimeoutConfig();
            networkJson = adConfig.getNetworkConfigMap();
            extraInfo = adConfig.getExtra();
            List<AdPlacementAdUnit> placements = adConfig.getAdInfo();
            if (placements != null && !placements.isEmpty()) {
                // The first placement whose mediation id equals adPosId wins; with no match,
                // placement keeps whatever it held before.
                for (AdPlacementAdUnit placement : placements) {
                    if (adPosId.equals(placement.getMediationId())) {
                        this.placement = placement;
                        break;
                    }
                }
            }
            // The tables are not cleared first, so entries from an earlier load stay unless
            // overwritten; an exception in one step is printed and the later steps do not run.
            parseNetworkConfigs();
            indexUnits();
            parseTimeouts();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to UNKNOWN when load matched no placement.
     */
    public AdType getAdType() {
        if (placement != null) {
            return AdType.fromValue(placement.getPlacementType());
        }
        return AdType.UNKNOWN;
    }
}
