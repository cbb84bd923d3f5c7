/*
 * Shared machinery for the config processors: it reads config JSON from the app's assets or from a
 * cache file under the files directory, and turns it into an AdConfigResult that maps each
 * placement id to a StrategyResult holding a Plan. Asset configs are built twice, from each
 * placement's default plan and from the A/B centre's result, and the A/B build wins when it
 * succeeds. Remote-format configs resolve each placement's computed plan id against the config's
 * plan list. saveRemoteConfigJson and readLocalConfigJson share one cache file, so a saved config
 * is what a later local load reads.
 */
package adconfig;

import android.text.TextUtils;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.model.v6.AbResult;
import com.minovex.adsdk.core.config.model.AdConfigResult;
import com.minovex.adsdk.core.config.model.AssetAdConfig;
import com.minovex.adsdk.core.config.model.Plan;
import com.minovex.adsdk.core.config.model.RemoteAdConfig;

import util.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import ads.core.AdConfigRepository;
import app.adconfig.AdConfigValidator;
import app.adconfig.AdConfigRequest;
import app.config.SessionInfo;
import ads.util.CosmosLog;
import ads.mixer.AdConfig2;

public abstract class BaseConfigProcessor implements ConfigProcessor {

    public final String logTag = "ADSDK_ConfigProcessor";

    private final AdConfig2 appInfoProvider;

    private final AbCenterHelper abCenterHelper;

    /**
     * Relative to the files directory; getConfigFile joins the two by plain string concatenation,
     * so the leading slash is needed.
     */
    private final String configFilePath = "/learnings_ad_config/v7.1/ad_config.json";

    /**
     * Set by attach and null until then; RemoteConfigProcessor reads the config type and request
     * source from it.
     */
    protected AdConfigRequest callback;


    public BaseConfigProcessor(AdConfig2 appInfoProvider, AbCenterHelper abCenterHelper) {
        this.appInfoProvider = appInfoProvider;
        this.abCenterHelper = abCenterHelper;
    }

    @Override
    public ConfigProcessor attach(AdConfigRequest callback) {
        this.callback = callback;
        return this;
    }

    protected AdConfigResult loadAssetConfig(AbUserTagData tag, String configJson) {
        CosmosLog.logInfo(logTag, "use assets config");
        AssetAdConfig assetAdConfig = AssetAdConfig.getFromJson(configJson);
        AdConfigValidator.validateAssetConfig(assetAdConfig);
        // Both builds run on every call; the default result is the fallback whenever the A/B build
        // returns null.
        AdConfigResult configResult = buildDefaultConfig(assetAdConfig, tag);
        AdConfigResult configResult2 = buildAbResultConfig(assetAdConfig, tag);
        return configResult2 != null ? configResult2 : configResult;
    }

    protected String readAssetConfigJson() {
        String name = appInfoProvider.getConfigFileName();
        return FileUtils.readAsset(appInfoProvider.getContext(), name);
    }

    protected AdConfigResult buildAbResultConfig(AssetAdConfig assetAdConfig, AbUserTagData tagData) {
        // The A/B centre evaluates the asset's test params against the user's tags; its data map
        // is keyed by placement id, as the lookup below shows.
        AbResult abResult = abCenterHelper.calculateAbResult(assetAdConfig.getAbTestParams(), tagData);
        Map<String, AbResult.AbResultData> placeModelMap = abResult.getAllDataMap();
        // No A/B data means there is nothing to override, so null sends loadAssetConfig to the
        // default build.
        if (placeModelMap != null && !placeModelMap.isEmpty()) {
            Map<String, String> placementDefaultConf = assetAdConfig.getPlacementDefaultConf();
            Map<String, AdConfigResult.StrategyResult> adConfigMap = new HashMap<>();
            // Iterates the default-config placements, not the A/B keys, so A/B entries for unknown
            // placements are ignored. A placement whose A/B data is missing or names an unknown
            // plan falls back to its default plan.
            for (String placementId : placementDefaultConf.keySet()) {
                AdConfigResult.StrategyResult strategyResult = buildAssetStrategy(assetAdConfig, placeModelMap.get(placementId));
                if (strategyResult != null) {
                    adConfigMap.put(placementId, strategyResult);
                } else {
                    adConfigMap.put(placementId, buildDefaultPlacementStrategy(assetAdConfig, placementId));
                }
            }

            // If the validator finds a placement without a strategy, the whole A/B build is
            // rejected and loadAssetConfig uses the default build.
            if (AdConfigValidator.hasMissingStrategy(assetAdConfig.getPlacementDefaultConf().keySet(), adConfigMap)) {
                CosmosLog.logInfo(logTag, "abResult is wrong, just return");
                return null;
            }
            return AdConfigResult.generate(assetAdConfig, adConfigMap, abResult.getFlowDomainData());
        }
        return null;
    }

    protected AdConfigResult buildDefaultConfig(AssetAdConfig assetAdConfig, AbUserTagData tag2) {
        // The A/B result is computed here only for its flow-domain data; plan choice ignores the
        // A/B values.
        AbResult abResult = abCenterHelper.calculateAbResult(assetAdConfig.getAbTestParams(), tag2);
        Map<String, String> placementDefaultConf = assetAdConfig.getPlacementDefaultConf();
        Map<String, AdConfigResult.StrategyResult> adConfigMap = new HashMap<>();
        for (String placementId : placementDefaultConf.keySet()) {
            adConfigMap.put(placementId, buildDefaultPlacementStrategy(assetAdConfig, placementId));
        }
        return AdConfigResult.generate(assetAdConfig, adConfigMap, abResult.getFlowDomainData());
    }

    /**
     * The A/B entry's value, stringified, is the plan id: a value of 3 selects the plan whose id
     * is "3". Returns null when there is no entry or no plan with that id. Strategy and domain ids
     * come from the entry's extra info, falling back to "void", and the plan-group fields are
     * always "void".
     */
    private AdConfigResult.StrategyResult buildAssetStrategy(AssetAdConfig config, AbResult.AbResultData data) {
        if (data == null) {
            return null;
        }
        String planId = String.valueOf(data.getValue());
        Plan assetPlanData = findAssetPlan(config, planId);
        if (assetPlanData == null) {
            return null;
        }

        AdConfigResult.StrategyResult strategyResultImpl = new AdConfigResult.StrategyResult();
        Object obj = data.getExtraInfo().get("ad_strategy_id");
        Object obj2 = data.getExtraInfo().get("domain_id");
        String adStrategyId = obj != null ? String.valueOf(obj) : "void";
        String domainId = obj2 != null ? String.valueOf(obj2) : "void";
        strategyResultImpl.setPlan(assetPlanData);
        strategyResultImpl.setPlanId(planId);
        strategyResultImpl.setStrategyId(adStrategyId);
        strategyResultImpl.setDomainId(domainId);
        strategyResultImpl.setPlanGroupId("void");
        strategyResultImpl.setPlanGroupConditionId("void");
        return strategyResultImpl;
    }

    /**
     * Builds a fallback strategy from the placement's default plan id, leaving the plan null if no
     * plan has that id. Only these default strategies record the placement id as backup placement.
     */
    private AdConfigResult.StrategyResult buildDefaultPlacementStrategy(AssetAdConfig config, String placementId) {
        String planId;
        AdConfigResult.StrategyResult strategyResultImpl = new AdConfigResult.StrategyResult();
        Map<String, String> placementDefaultConf = config.getPlacementDefaultConf();
        planId = String.valueOf(placementDefaultConf.get(placementId));
        Plan assetPlanData = findAssetPlan(config, planId);
        strategyResultImpl.setPlan(assetPlanData);
        strategyResultImpl.setPlanId(planId);
        strategyResultImpl.setStrategyId("void");
        strategyResultImpl.setDomainId("void");
        strategyResultImpl.setBackupPlacement(placementId);
        strategyResultImpl.setPlanGroupId("void");
        strategyResultImpl.setPlanGroupConditionId("void");
        return strategyResultImpl;
    }

    private Plan findAssetPlan(AssetAdConfig config, String planId) {
        // Returns the first plan whose id equals the given id; ids are compared as strings, so
        // "03" does not match "3".
        for (Plan plan : config.getPlanList()) {
            if (plan.getPlanId().equals(planId)) {
                return plan;
            }
        }
        return null;
    }

    protected String readLocalConfigJson() {
        return FileUtils.readFile(getConfigFile());
    }

    public AdConfig2 getAppInfoProvider() {
        return appInfoProvider;
    }

    public File getConfigFile() {
        return new File(appInfoProvider.getContext().getFilesDir() + configFilePath);
    }

    public AdConfigRequest getCallback() {
        return callback;
    }


    protected RemoteAdConfig parseRemoteConfig(String configJson) {
        // Any parse or validation failure, including an Error, is swallowed and reported as null.
        try {
            RemoteAdConfig remoteAdConfig = RemoteAdConfig.getFromJson(configJson);
            AdConfigValidator.validateRemoteConfig(remoteAdConfig);
            return remoteAdConfig;
        } catch (Throwable e) {
            return null;
        }
    }

    protected AdConfigResult buildRemoteResult(RemoteAdConfig remoteConfig) {
        Map<String, RemoteAdConfig.PlacementCalcResult> calcResultMap = remoteConfig.getPlacementCalcResultMap();
        Map<String, AdConfigResult.StrategyResult> adConfigMap = new HashMap<>();
        // Placements with no calc result, or whose plan id is not in the plan list, are left out
        // of the map for the check below.
        for (String placementId : calcResultMap.keySet()) {
            RemoteAdConfig.PlacementCalcResult calcResult = calcResultMap.get(placementId);

            if (calcResult == null) {
                continue;
            }

            AdConfigResult.StrategyResult strategyResult = buildRemoteStrategy(remoteConfig, calcResult);
            if (strategyResult != null) {
                adConfigMap.put(placementId, strategyResult);
            }
        }

        // A single unresolved placement rejects the whole remote result; there is no per-placement
        // fallback as on the asset path.
        if (AdConfigValidator.hasMissingStrategy(remoteConfig.getPlacementCalcResultMap().keySet(), adConfigMap)) {
            CosmosLog.logInfo(logTag, "StrategyResult is wrong, just return");
            return null;
        }

        // The flow-domain data is the repository's key-value map, which RemoteConfigProcessor
        // fills from response headers.
        return AdConfigResult.generate(remoteConfig, adConfigMap, AdConfigRepository.getInstance().getKeyValueMap());
    }

    private AdConfigResult.StrategyResult buildRemoteStrategy(RemoteAdConfig config, RemoteAdConfig.PlacementCalcResult calcResult) {
        if (calcResult == null) {
            return null;
        }

        String planId = calcResult.getPlanId();

        Plan planData = findRemotePlan(config, planId);
        if (planData == null) {
            return null;
        }

        // Empty or null strategy and domain ids become "void", as on the asset path, while
        // plan-group ids are copied as given.
        String adStrategyId = TextUtils.isEmpty(calcResult.getAdStrategyId()) ? "void" : calcResult.getAdStrategyId();

        String domainId = !TextUtils.isEmpty(calcResult.getDomainId()) ? calcResult.getDomainId() : "void";
        AdConfigResult.StrategyResult strategyResultImpl = new AdConfigResult.StrategyResult();
        strategyResultImpl.setPlan(planData);
        strategyResultImpl.setPlanId(planId);
        strategyResultImpl.setStrategyId(adStrategyId);
        strategyResultImpl.setDomainId(domainId);
        strategyResultImpl.setPlanGroupId(calcResult.getPlanGroupId());
        strategyResultImpl.setPlanGroupConditionId(calcResult.getPlanGroupConditionId());

        return strategyResultImpl;
    }

    private Plan findRemotePlan(RemoteAdConfig adConfig, String planId) {
        for (Plan planData : adConfig.getPlanList()) {
            if (planData.getPlanId().equals(planId)) {
                return planData;
            }
        }
        return null;
    }

    protected AdConfigResult loadRemoteConfig(String configJson) {
        // Returns null both when parsing or validation fails and when buildRemoteResult rejects
        // the config.
        CosmosLog.logInfo(logTag, "use remote config");
        RemoteAdConfig config = parseRemoteConfig(configJson);
        return config != null ? buildRemoteResult(config) : null;
    }

    protected String readRemoteConfigJson() {
        String name = appInfoProvider.getConfigFileName();

        // When the session reports an avatar, the session nickname replaces the configured asset
        // file name; LocalConfigProcessor and TestConfigProcessor both read through this.
        if (SessionInfo.getInstance().hasAvatar()) {
            name = SessionInfo.getInstance().getNickname();
        }

        return FileUtils.readAsset(appInfoProvider.getContext(), name);
    }


    protected void saveRemoteConfigJson(String json) {
        // Overwrites the cache file that readLocalConfigJson reads on a later local load.
        FileUtils.writeFile(getConfigFile(), json);
    }
}
