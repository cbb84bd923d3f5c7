/*
 * Holds the SDK's parsed ad configuration as a process-wide singleton and answers lookups from it.
 * loadConfig passes a config result to applyConfig. applyConfig stores the summary strings and
 * maps, registers each network's mediation with AdapterRepository and initializes adapters. It
 * then turns each strategy's plan into MediationUnit objects and one AdSlot per placement.
 * updateConfig later compares the plan text and both mediation sets: if they all match, it only
 * refreshes strategy ids on known units; otherwise it rewrites existing units and slots in place.
 * The mediationUnits map, keyed by mediation id, is shared by both paths and by the getters, so
 * unit objects are reused rather than replaced.
 */
package ads.core;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import adapter.AdapterRepository;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.AppContextHolder;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.Mediation;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.core.config.model.AdConfigResult;
import com.minovex.adsdk.core.config.model.AttachNetwork;
import com.minovex.adsdk.core.config.model.NetworkConfig;
import com.minovex.adsdk.core.config.model.OptionMediationUnit;
import com.minovex.adsdk.core.config.model.Plan;
import com.minovex.adsdk.core.config.model.RetryConfig;
import com.minovex.adsdk.core.config.model.Segment;
import com.minovex.adsdk.core.config.model.TimeOutConfig;

import ads.util.CosmosLog;

import core.DebugFlags;
import common.ConsentStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;

public class AdConfigRepository {

    private static final String TAG = "ADSDK_DataRepository";

    /**
     * Placement name to slot. applyConfig fills it, and updateConfig only updates slots that are
     * already here.
     */
    private final Map<String, AdSlot> placements = new HashMap<>(8);
    private final Map<String, NetworkConfig> networkConfigs = new HashMap<>();
    /**
     * applyConfig merges into this map, while updateConfig clears it and refills it.
     */
    private final Map<String, String> networkMapping = new HashMap<>();
    /**
     * Mediation id to unit. The same objects are held by slots, so changes made through this map
     * are visible through the slots that hold them.
     */
    private final Map<String,MediationUnit> mediationUnits = new HashMap<>();
    /**
     * Keyed by buildPlatformKey; getPlatformCap returns 0 for any key not present.
     */
    private final Map<String,Integer> platformCaps = new HashMap<>();
    /**
     * Not final because it is replaced whole when a config result supplies a non-null retry map;
     * otherwise the previous map is kept.
     */
    private Map<String, RetryConfig> retryConfigs = new HashMap<>();
    /**
     * Placement name to reservation count. Both paths merge with putAll, so names missing from a
     * later result keep their earlier values.
     */
    private final Map<String, Integer> adCacheReservations = new HashMap<>();

    private Map<String, String> keyValueMap;

    private Map<String, TimeOutConfig> timeoutConfigs;
    private Map<String, String> configSourceMap;
    private Map<String, BannerSize> bannerSizes;
    private boolean reportEnabled;
    private boolean initialized;
    /**
     * Starts as an empty string rather than null, so getInitSource returns "" before any config is
     * applied.
     */
    private String initSource = "";
    private String allStrategyInfo;
    private String allPlan;
    private String allBackupPlacement;
    private String abTestTag;

    /**
     * Compared by value in updateConfig, together with mediationIdSet and allPlan, to decide
     * whether a full update is needed.
     */
    private Set<String> mediationMd5Set;

    private Set<String> mediationIdSet;
    private String responseTraceId;

    private AdConfigRepository() {
    }

    /**
     * Holder idiom: class loading creates the instance once, lazily, on the first getInstance
     * call, and the JVM's class initialization makes that creation thread-safe.
     */
    private static class RepositoryHolder {
        private static final AdConfigRepository instance = new AdConfigRepository();
        static AdConfigRepository getInstance() {
            return instance;
        }
    }

    public static AdConfigRepository getInstance() {
        return RepositoryHolder.getInstance();
    }

    /**
     * Concatenates with no separator, e.g. placement "home" and a platform whose name is "net"
     * give "homenet", so different pairs whose joined text matches share a key.
     */
    private String buildPlatformKey(String placementName, Platform platform) {
        return placementName + platform.getName();
    }

    /**
     * Objects.equals treats two nulls as equal and a null against a non-null set as different, so
     * a set missing from both the old and new results counts as unchanged.
     */
    private boolean setsEqual(@Nullable Set<String> a, @Nullable Set<String> b) {
        return Objects.equals(a, b);
    }


    /**
     * Builds state from a full config result; reached through loadConfig.
     */
    private void applyConfig(AdConfigResult adConfigResult) {
        allStrategyInfo = adConfigResult.getAllStrategyInfo();
        allPlan = adConfigResult.getAllPlan();
        allBackupPlacement = adConfigResult.getAllBackupPlacement();
        networkMapping.putAll(adConfigResult.getNetworkMapping());
        timeoutConfigs = adConfigResult.getTimeoutConfigMap();
        mediationMd5Set = adConfigResult.getMediationMd5Set();
        mediationIdSet = adConfigResult.getMediationIdSet();
        configSourceMap = adConfigResult.getConfigSourceMap();
        initSource = adConfigResult.getInitSource();
        adCacheReservations.putAll(adConfigResult.getAdCacheReservationMap());

        // A null retry map leaves the current retryConfigs in place instead of clearing it.
        if(adConfigResult.getRetryConfigMap()!=null) {
            retryConfigs = adConfigResult.getRetryConfigMap();
        }

        networkConfigs.putAll(adConfigResult.getNetworkConfigMap());

        // Each network key is registered as a mediation before initAllAdapters runs, so the
        // adapter lookup in the unit loop below runs against the adapters registered here.
        for (String platform : adConfigResult.getNetworkConfigMap().keySet()) {
            Mediation mediation = Mediation.fromStr(platform);
            AdapterRepository.getInstance().addMediation(mediation);
            networkConfigs.put(platform, adConfigResult.getNetworkConfigMap().get(platform));
        }

        AdapterRepository.getInstance().initAllAdapters();

        // One strategy result per plan. A plan with an unknown ad type, or one left with no usable
        // units, produces no slot.
        for (AdConfigResult.StrategyResult strategyResult : adConfigResult.getStrategyResultList()) {
            Plan plan = strategyResult.getPlan();
            AdType adType = AdType.fromStr(plan.getPlacementType());
            if (!adType.valid()) {
                CosmosLog.logDebug(TAG, "unknown ad type: " + plan.getPlacementType());
                continue;
            }

            String placementName = plan.getPlacementName();

            List<MediationUnit> mediationUnitList = new ArrayList<>();
            for (OptionMediationUnit optionMediationUnit : plan.getOptionMediationUnits()) {
                Mediation mediation = Mediation.fromStr(optionMediationUnit.getMediation());
                if (!mediation.valid()) {
                    CosmosLog.logDebug(TAG, "unknown platform: " + optionMediationUnit.getMediation());
                    continue;
                }

                // A unit whose mediation has no adapter is dropped from this placement.
                if (AdapterRepository.getInstance().getAdapter(mediation) == null) {
                    mediation.toString();
                    continue;
                }


                String mediationId = optionMediationUnit.getMediationId();
                MediationUnit alreadyHaveUnit = mediationUnits.get(mediationId);
                // This is the first time this mediation id is seen, so a fresh unit is built that
                // carries the option's own fields and the strategy's ids.
                if (alreadyHaveUnit == null) {
                    AdType eachUnitAdType;
                    // The unit's ad type falls back to the placement's type when the option's type
                    // is empty or not recognized. For example, an option type of "" on a placement
                    // with a valid type uses the placement type.
                    if (!TextUtils.isEmpty(optionMediationUnit.getAdType()) &&
                            AdType.fromStr(optionMediationUnit.getAdType()).valid()) {
                        eachUnitAdType = AdType.fromStr(optionMediationUnit.getAdType());
                    } else {
                        eachUnitAdType = adType;
                    }

                    List<NetworkAttachment> attachNetworks = new ArrayList<>();
                    if (optionMediationUnit.getAttachNetwork() != null) {
                        for (AttachNetwork attach : optionMediationUnit.getAttachNetwork()) {
                            attachNetworks.add(NetworkAttachment.fromNetwork(attach));
                        }
                    }

                    MediationUnit newUnit = new MediationUnit();
                    newUnit.setPlacementName(placementName);
                    newUnit.setPlacementType(adType);

                    newUnit.setMediationId(optionMediationUnit.getMediationId());
                    newUnit.setMediation(optionMediationUnit.getMediation());
                    newUnit.setMediationMd5(optionMediationUnit.getMediationMD5());
                    newUnit.setSubIds(optionMediationUnit.getSubIds());
                    newUnit.setAdType(eachUnitAdType);
                    newUnit.setMaxRetryType(optionMediationUnit.getMaxRetryType());
                    newUnit.setAttachNetworks(attachNetworks);
                    newUnit.setSegment(optionMediationUnit.getMaxSgment());

                    newUnit.setStrategyId(strategyResult.getStrategyId());
                    newUnit.setDomainId(strategyResult.getDomainId());
                    newUnit.setPlanId(strategyResult.getPlanId());
                    newUnit.setPlanGroupId(strategyResult.getPlanGroupId());
                    newUnit.setPlanGroupConditionId(strategyResult.getPlanGroupConditionId());
                    mediationUnits.put(mediationId, newUnit);
                } else {
                    // A mediation id that was already built, by an earlier placement or earlier in
                    // this plan, keeps its first unit, including that unit's placement name. Debug
                    // builds throw instead.
                    CosmosLog.logDebug(TAG, "found duplicate mediationUnit:" + mediationId);
                    if (DebugFlags.isDebug()) {
                        throw new RuntimeException("duplicate mediationUnit:" + mediationId);
                    }
                }
                // Adds either the new unit or the existing one, but only once. contains relies on
                // MediationUnit.equals, which compares only mediation ids, so an id repeated
                // within one plan appears once in the list.
                if(!mediationUnitList.contains(alreadyHaveUnit == null ? mediationUnits.get(mediationId) : alreadyHaveUnit)) {
                    mediationUnitList.add(alreadyHaveUnit == null ? mediationUnits.get(mediationId) : alreadyHaveUnit);
                }
            }

            if (mediationUnitList.isEmpty()) {
                CosmosLog.logDebug(TAG, "mediationUnits is empty: " + placementName);
                continue;
            }
            // A later strategy result with the same placement name replaces the earlier slot in
            // placements.
            AdSlot rw = new AdSlot(strategyResult, mediationUnitList);
            if (CosmosLog.isLoggable()) {
                CosmosLog.logInfo(TAG, "parseConfig placementName :" + placementName + "  mediationUnits :" + mediationUnitList.size());
            }
            placements.put(placementName, rw);
        }

    }

    public void setAbTestTag(String abTestTag) {
        this.abTestTag = abTestTag;
    }

    private void setKeyValueMap(Map<String, String> keyValueMap) {
        this.keyValueMap = keyValueMap;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    /**
     * Expects a JSON array of two-element arrays. For example, [["a","1"],["b"],["","2"]] yields
     * {a=1}, because the one-element item and the empty key are skipped. Null or empty input
     * leaves the current map unchanged, and "void" in any letter case sets an empty map. Malformed
     * JSON is swallowed, so the previous map stays.
     */
    public void parseKeyValues(String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                if ("void".equalsIgnoreCase(value)) {
                    setKeyValueMap(new HashMap<>());
                    return;
                }

                Map<String, String> keyValues = new HashMap<>();
                JSONArray array = new JSONArray(value);
                for (int i = 0; i < array.length(); i++) {
                    JSONArray item = array.optJSONArray(i);
                    if (item != null && item.length() == 2) {
                        String key = item.optString(0);
                        String val = item.optString(1);
                        if (!TextUtils.isEmpty(key)) {
                            keyValues.put(key, val);
                        }
                    }
                }
                setKeyValueMap(keyValues);
            }
        } catch (Exception ignore) {
        }
    }

    public void setResponseTraceId(String responseTraceId) {
        this.responseTraceId = responseTraceId;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * Updates existing placements in place; returns false when plan and mediation sets are unchanged,
     * in which case only the strategy info is refreshed.
     */
    public boolean updateConfig(AdConfigResult adConfigResult) {
        // A full update runs only when the plan text or either mediation set differs. When all
        // three match, the else branch refreshes the strategy ids and returns false.
        if (!TextUtils.equals(allPlan, adConfigResult.getAllPlan()) ||
                !setsEqual(mediationMd5Set, adConfigResult.getMediationMd5Set()) ||
                !setsEqual(mediationIdSet, adConfigResult.getMediationIdSet())) {
        } else {
            updateStrategyInfo(adConfigResult);
            return false;
        }

        allStrategyInfo = adConfigResult.getAllStrategyInfo();
        allPlan = adConfigResult.getAllPlan();
        allBackupPlacement = adConfigResult.getAllBackupPlacement();
        configSourceMap = adConfigResult.getConfigSourceMap();
        // Cleared first, so mappings dropped from the new result disappear; adCacheReservations
        // below is merged instead.
        networkMapping.clear();
        networkMapping.putAll(adConfigResult.getNetworkMapping());
        timeoutConfigs = adConfigResult.getTimeoutConfigMap();
        adCacheReservations.putAll(adConfigResult.getAdCacheReservationMap());
        if(adConfigResult.getRetryConfigMap()!=null) {
            retryConfigs = adConfigResult.getRetryConfigMap();
        }
        mediationMd5Set = adConfigResult.getMediationMd5Set();
        mediationIdSet = adConfigResult.getMediationIdSet();

        // Only networks not already known are added and registered. A network that was present
        // before keeps its old NetworkConfig.
        for (String platform : adConfigResult.getNetworkConfigMap().keySet()) {
            if (networkConfigs.containsKey(platform)) {
                continue;
            }
            Mediation mediation = Mediation.fromStr(platform);
            AdapterRepository.getInstance().addMediation(mediation);
            networkConfigs.put(platform, adConfigResult.getNetworkConfigMap().get(platform));
        }
        AdapterRepository.getInstance().initAllAdapters();

        for (AdConfigResult.StrategyResult strategyResult : adConfigResult.getStrategyResultList()) {
            Plan plan = strategyResult.getPlan();
            AdType adType = AdType.fromStr(plan.getPlacementType());
            if (!adType.valid()) {
                CosmosLog.logDebug(TAG, "unknown ad type: " + plan.getPlacementType());
                continue;
            }

            String placementName = plan.getPlacementName();
            // Placements that applyConfig did not build are skipped, so a placement that is new in
            // this result gets no slot here.
            AdSlot adSlot = getPlacement(placementName);
            if (adSlot == null) {
                continue;
            }

            List<MediationUnit> mediationUnit = new ArrayList<>();
            for (OptionMediationUnit optionMediationUnit : plan.getOptionMediationUnits()) {
                Mediation mediation = Mediation.fromStr(optionMediationUnit.getMediation());
                if (!mediation.valid()) {
                    CosmosLog.logDebug(TAG, "unknown mediation: " + optionMediationUnit.getMediation());
                    continue;
                }

                if (AdapterRepository.getInstance().getAdapter(mediation) == null) {
                    mediation.toString();
                    continue;
                }

                // set info to mediation unit.
                String mediationId = optionMediationUnit.getMediationId();
                // Reuses the existing unit object when there is one, so slots that already hold it
                // see the new values.
                MediationUnit mu = mediationUnits.computeIfAbsent(mediationId, k -> new MediationUnit());
                AdType adTypeOfMu;
                if (!TextUtils.isEmpty(optionMediationUnit.getAdType()) &&
                        AdType.fromStr(optionMediationUnit.getAdType()).valid()) {
                    adTypeOfMu = AdType.fromStr(optionMediationUnit.getAdType());
                } else {
                    adTypeOfMu = adType;
                }

                List<NetworkAttachment> attachNetworks = new ArrayList<>();
                if (optionMediationUnit.getAttachNetwork() != null) {
                    for (AttachNetwork attach : optionMediationUnit.getAttachNetwork()) {
                        attachNetworks.add(NetworkAttachment.fromNetwork(attach));
                    }
                }

                mu.setPlacementName(placementName);
                mu.setPlacementType(adType);
                mu.setMediationId(optionMediationUnit.getMediationId());
                mu.setSubIds(optionMediationUnit.getSubIds());
                mu.setMediation(optionMediationUnit.getMediation());
                mu.setAdType(adTypeOfMu);
                mu.setMaxRetryType(optionMediationUnit.getMaxRetryType());
                mu.setMediationMd5(optionMediationUnit.getMediationMD5());
                mu.setAttachNetworks(attachNetworks);
                mu.setSegment(optionMediationUnit.getMaxSgment());
                mu.setStrategyId(strategyResult.getStrategyId());
                mu.setDomainId(strategyResult.getDomainId());
                mu.setPlanId(strategyResult.getPlanId());
                mu.setPlanGroupId(strategyResult.getPlanGroupId());
                mu.setPlanGroupConditionId(strategyResult.getPlanGroupConditionId());
                mediationUnits.put(mediationId, mu);

                if(!mediationUnit.contains(mu)) {
                    mediationUnit.add(mu);
                }
            }

            // With no usable units, the existing slot keeps its previous units instead of being
            // emptied.
            if (mediationUnit.isEmpty()) {
                CosmosLog.logDebug(TAG, "update config placementName is empty: " + placementName);
                continue;
            }

            adSlot.update(strategyResult, mediationUnit);
        }
        return true;
    }

    /**
     * Only touches units already in mediationUnits and skips unknown ids. The result is always
     * true.
     */
    private boolean updateStrategyInfo(AdConfigResult adConfigResult) {
        allStrategyInfo = adConfigResult.getAllStrategyInfo();
        for (AdConfigResult.StrategyResult strategyResult : adConfigResult.getStrategyResultList()) {
            Plan plan = strategyResult.getPlan();
            for (OptionMediationUnit optionMediationUnit : plan.getOptionMediationUnits()) {
                String mediationId = optionMediationUnit.getMediationId();
                MediationUnit alreadyHaveUnit = mediationUnits.get(mediationId);
                if (alreadyHaveUnit == null) {
                    continue;
                }
                alreadyHaveUnit.setStrategyId(strategyResult.getStrategyId());
                alreadyHaveUnit.setDomainId(strategyResult.getDomainId());
                alreadyHaveUnit.setPlanId(strategyResult.getPlanId());
                alreadyHaveUnit.setPlanGroupId(strategyResult.getPlanGroupId());
                alreadyHaveUnit.setPlanGroupConditionId(strategyResult.getPlanGroupConditionId());
            }
        }
        return true;
    }

    /**
     * Falls back to the value stored under "abTestTag" in ConsentStore, with a default of "void",
     * and caches it in the field. A "void" value in any letter case is reported as "". Once "void"
     * is cached the field is non-empty, so the store is not read again unless setAbTestTag clears
     * the field.
     */
    public String getAbTestTag() {
        if (TextUtils.isEmpty(abTestTag)) {
            abTestTag = ConsentStore.getInstance(AppContextHolder.getInstance().getContext()).getString("abTestTag", "void");
        }
        if ("void".equalsIgnoreCase(abTestTag)) {
            return "";
        } else {
            return abTestTag;
        }
    }

    /**
     * Defaults to 5 when no reservations are loaded, or when the name is empty, missing from the
     * map, or mapped to zero or less. For example, {home=3} gives 3 for "home", while {home=0}
     * gives 5.
     */
    public int getAdCacheReservation(String placementName) {
        if (adCacheReservations.isEmpty() || TextUtils.isEmpty(placementName)) {
            return 5;
        }
        Integer reservation = adCacheReservations.get(placementName);
        if (reservation == null || reservation <= 0) {
            return 5;
        }
        return reservation;
    }

    /**
     * For each unit of the given mediation, collects its id and, if the unit has one, its segment
     * pair. Units without a segment add an id but no segment, so the two lists can differ in
     * length and are not index-aligned. Order follows HashMap iteration.
     */
    public Pair<List<String>,List<Pair<Integer,List<Integer>>>> getMediationPairs(Mediation mediation){
        List<String> netIdList = new ArrayList<>();
        List<Pair<Integer,List<Integer>>> segmentList = new ArrayList<>();
        for(String id: mediationUnits.keySet()){
            MediationUnit mediationUnit = mediationUnits.get(id);
            if(mediationUnit!=null&&mediationUnit.getMediation()==mediation){
                netIdList.add(id);
                Segment segment = mediationUnit.getSegment();
                if(segment==null){
                    continue;
                }
                segmentList.add(segment.toPair());
            }
        }
        return new Pair<>(netIdList,segmentList);
    }

    public String getAllStrategyInfo() {
        return allStrategyInfo;
    }

    /**
     * Returns the ad unit id of the first unit in HashMap iteration order that has an attachment
     * for the platform. That order is unspecified. Returns "" when no unit has such an attachment.
     */
    public String getPlatformPlacementId(Platform platform) {
        for (String id : mediationUnits.keySet()) {
            MediationUnit mediationUnit = mediationUnits.get(id);
            if (mediationUnit == null) {
                continue;
            }
            NetworkAttachment attachNetwork = mediationUnit.getAttachNetwork(platform);
            if (attachNetwork != null) {
                return attachNetwork.getAdUnitId();
            }
        }
        return "";
    }

    public BannerSize getBannerSize(String placementName) {
        if (bannerSizes != null && bannerSizes.containsKey(placementName)) {
            return bannerSizes.get(placementName);
        }
        return BannerSize.getDefault();
    }

    public Map<String, String> getConfigSourceMap() {
        return configSourceMap;
    }

    public Map<String, String> getKeyValueMap() {
        return keyValueMap;
    }

    /**
     * Takes only the last link of each slot's IN_HOUSE chain and skips slots without chains. The
     * result is a new list, separate from the chains.
     */
    public List<MediationUnit> getInHouseUnits() {
        if(placements.isEmpty()){
            return new ArrayList<>();
        }
        List<MediationUnit> inHouseMediationUnitList = new ArrayList<>();

        for(AdSlot adSlot : placements.values()){
            Map<Mediation, UnitChain> mediationChainMap = adSlot.getMediationChains();
            if(mediationChainMap==null||mediationChainMap.isEmpty()){
                continue;
            }

            UnitChain inHouseUnitChain = mediationChainMap.get(Mediation.IN_HOUSE);
            if(inHouseUnitChain==null){
                continue;
            }

            UnitChain tail = inHouseUnitChain.getTail();
            if(tail==null){
                continue;
            }

            inHouseMediationUnitList.addAll(tail.getUnits());

        }

        return inHouseMediationUnitList;
    }

    public String getInitSource() {
        return initSource;
    }

    /**
     * A cached "void" returns "", and any other non-empty cached value is returned as is. Only an
     * empty field triggers a read from ConsentStore, with a default of "void", and the value read
     * is then cached.
     */
    public String getResponseTraceId() {
        if ("void".equals(responseTraceId)) {
            return "";
        }
        if (!TextUtils.isEmpty(responseTraceId)) {
            return responseTraceId;
        }
        responseTraceId = ConsentStore.getInstance(AppContextHolder.getInstance().getContext()).getString("responseTraceId", "void");
        if ("void".equalsIgnoreCase(responseTraceId)) {
            return "";
        } else {
            return responseTraceId;
        }
    }


    /**
     * Returns 0 when no cap is stored for this placement and platform pair.
     */
    public int getPlatformCap(String placementName, Platform platform) {
        String key = buildPlatformKey(placementName, platform);
        if(!platformCaps.containsKey(key)) {
            return 0;
        }

        return platformCaps.get(key);
    }

    public MediationUnit getMediationUnit(String mediationUnitId){
        return mediationUnits.get(mediationUnitId);
    }

    public NetworkConfig getNetworkConfig(String platform) {
        return networkConfigs.get(platform);
    }

    /**
     * Returns the field itself, so changes made by callers change the repository's map.
     */
    public Map<String, NetworkConfig> getNetworkConfigs() {
        return networkConfigs;
    }

    public Map<String, String> getNetworkMapping() {
        return networkMapping;
    }

    public AdSlot getPlacement(String placementName) {
        return placements.get(placementName);
    }

    public List<AdSlot> getPlacementsByType(AdType adType){
        List<AdSlot> slots = new ArrayList<>();
        for(AdSlot adSlot : placements.values()){
            if(adSlot.getAdType()==adType){
                slots.add(adSlot);
            }
        }
        return slots;
    }

    /**
     * Looks up by the mediation's name field and returns null when the map has no entry for it.
     */
    public RetryConfig getRetryConfig(Mediation mediation) {
        return retryConfigs.get(mediation.name);
    }

    public Map<String, TimeOutConfig> getTimeoutConfigs() {
        return timeoutConfigs;
    }

    /**
     * Runtime failures in applyConfig, such as the duplicate-unit exception in debug builds, reach
     * the caller.
     */
    public void loadConfig(AdConfigResult adConfigResult) throws Exception {
        applyConfig(adConfigResult);
    }

    public AdSlot getAdSlot(String placementName) {
        return getPlacement(placementName);
    }

    public Map<String, String> getConfigSource() {
        return getConfigSourceMap();
    }

    public String getStrategyInfoList() {
        return getAllStrategyInfo();
    }
}
