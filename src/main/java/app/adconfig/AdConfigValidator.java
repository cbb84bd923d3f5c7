/*
 * Checks parsed ad configs before use and stops at the first violation, throwing an
 * IllegalArgumentException whose message names the failing field. validateAssetConfig covers a
 * bundled config: A/B test params, placement defaults, network configs and plans. It then checks
 * that every default plan id exists and that every network a plan uses has a network config.
 * validateRemoteConfig does the same for a server config, with config sources and placement
 * calculation results in place of defaults. Structure checks run before cross-reference checks,
 * which rely on the lists and maps already being non-empty, and checkSubIds also rewrites each
 * in-house unit's subIds string.
 */
package app.adconfig;

import android.text.TextUtils;

import com.drarania.abcenter.model.v6.AbConfigV6;
import com.drarania.abcenter.model.v6.AbFlowDomainTree;
import com.minovex.adsdk.common.Mediation;
import com.minovex.adsdk.core.config.model.AdConfigResult;
import com.minovex.adsdk.core.config.model.AssetAdConfig;
import com.minovex.adsdk.core.config.model.AttachNetwork;
import com.minovex.adsdk.core.config.model.NetworkConfig;
import com.minovex.adsdk.core.config.model.OptionMediationUnit;
import com.minovex.adsdk.core.config.model.Plan;
import com.minovex.adsdk.core.config.model.RemoteAdConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigValidator {

    /**
     * Requires non-empty strategy and flow-domain lists, and for every flow domain an id, a domain
     * tag and at least one bucket.
     */
    private static void checkAbTestParams(AssetAdConfig config) {
        AbConfigV6 abTestParams = config.getAbTestParams();
        checkNotNull(abTestParams, "abTestParams");

        checkNotEmptyList(abTestParams.getStrategyList(), "v6_strategy");
        checkNotEmptyList(abTestParams.getFlowDomainList(), "flow_domain");

        for (AbFlowDomainTree flowDomainTree : abTestParams.getFlowDomainList()) {
            checkNotNull(flowDomainTree.getId(), "flow_domain");
            checkNotNull(flowDomainTree.getDomainTag(), "domain_tag");
            checkNotEmptyList(flowDomainTree.getFlowDomainBucketList(), "flow_domain_buckets");
        }
    }

    private static void checkPlacementConfig(AssetAdConfig config) {

        /*--------- placementDefaultConf ---------*/
        checkNotEmptyMap(config.getPlacementDefaultConf(), "placementDefaultConf");
        // Each default maps a key to a plan id. Both must be non-blank after trimming, and
        // checkPlacementDefaults later looks the plan id up in the plan list.
        for (String defPlanIdKey : config.getPlacementDefaultConf().keySet()) {
            checkNotEmpty(defPlanIdKey, "defPlanIdKey");
            checkNotEmpty(config.getPlacementDefaultConf().get(defPlanIdKey), "defPlanIdValue");
        }

        /*--------- planList ---------*/
        checkNotEmptyList(config.getPlanList(), "planList");
        checkNotEmptyMap(config.getNetworkConfigMap(), "networkConfigMap");
        for (Map.Entry<String, NetworkConfig> networkConfigEntry : config.getNetworkConfigMap().entrySet()) {
            String key = networkConfigEntry.getKey();
            NetworkConfig value = networkConfigEntry.getValue();

            checkNotEmpty(key, "networkConfigMapKey");
            checkNotNull(value, "networkConfig: " + key);

            // Only a key spelled exactly inhouse may lack an appId here, whereas the remote check
            // matches IN_HOUSE's name in any letter case.
            if (!"inhouse".equals(key)){
                checkNotEmpty(value.getAppId(), key + " appId");
            }
        }
        // Every plan needs an id, a placement name, a placement type and at least one mediation
        // unit, and checkMediationUnit checks each unit.
        for (Plan plan : config.getPlanList()) {
            checkNotEmpty(plan.getPlanId(), "planId");
            checkNotEmptyList(plan.getOptionMediationUnits(), "optionMediationUnits");
            for (OptionMediationUnit optionMediationUnit : plan.getOptionMediationUnits()) {
                checkMediationUnit(optionMediationUnit);
            }

            checkNotEmpty(plan.getPlacementName(), "placementName");
            checkNotEmpty(plan.getPlacementType(), "placementType");

        }
    }

    /**
     * Order matters: checkPlacementConfig proves that the default map, plan list and network map
     * are non-empty and that plan ids are present. Only then does checkPlacementDefaults iterate
     * over them and cross-reference them.
     */
    public static void validateAssetConfig(AssetAdConfig config) {
        checkNotNull(config, "assetAdConfig");
        checkAbTestParams(config);

        checkPlacementConfig(config);

        checkPlacementDefaults(config);
    }

    /**
     * Attached networks are optional, so null or empty passes; any entry that is present needs a
     * non-blank ad unit id, app id and network name.
     */
    private static void checkAttachNetworks(List<AttachNetwork> attachNetworkList) {
        if (attachNetworkList == null || attachNetworkList.isEmpty()) return;
        for (AttachNetwork attachNetwork : attachNetworkList) {
            checkNotNull(attachNetwork, "attachNetwork");
            checkNotEmpty(attachNetwork.getAdUnitId(), "attachNetwork adUnitId");
            checkNotEmpty(attachNetwork.getAppId(), "attachNetwork appId");
            checkNotEmpty(attachNetwork.getNetworkName(), "attachNetwork networkName");
        }
    }

    /**
     * Each placement calc result must point at a plan in the plan list. Then the network names
     * used by the plans are gathered: an in-house unit adds every entry of its request network
     * set, and any other unit adds its mediation name. For example, a unit with mediation x plus
     * an in-house unit requesting y and z need networkConfigMap keys x, y and z, or
     * checkNetworksExist throws naming a missing one.
     */
    private static void checkPlanNetworks(RemoteAdConfig remoteCacheAdConfig) {
        /*--------- placementCalcResultMap ---------*/
        for (String placementCalcResultKey : remoteCacheAdConfig.getPlacementCalcResultMap().keySet()) {
            checkNotNull(remoteCacheAdConfig.getPlacementCalcResultMap().get(placementCalcResultKey), "placementCalcResult");
            checkPlanExists(remoteCacheAdConfig.getPlanList(), remoteCacheAdConfig.getPlacementCalcResultMap().get(placementCalcResultKey).getPlanId());
        }

        Set<String> networkNameSet = new HashSet<>();
        for (Plan plan : remoteCacheAdConfig.getPlanList()) {
            for (OptionMediationUnit mediationUnit : plan.getOptionMediationUnits()) {
                if (Mediation.IN_HOUSE.name.equals(mediationUnit.getMediation())) {
                    networkNameSet.addAll(mediationUnit.getRequestNetWorkSet());
                } else {
                    networkNameSet.add(mediationUnit.getMediation());
                }
            }
        }
        Set<String> configNetworkSet = new HashSet<>(remoteCacheAdConfig.getNetworkConfigMap().keySet());
        checkNetworksExist(configNetworkSet, networkNameSet);
    }

    /**
     * Exact, case-sensitive membership test; because the names come in a set, a name used by
     * several plans is checked once.
     */
    private static void checkNetworksExist(Set<String> configNetworkSet, Set<String> networkNameSet) {
        for (String networkName : networkNameSet) {
            if (!configNetworkSet.contains(networkName)) {
                throw new IllegalArgumentException(networkName + " is not contains");
            }
        }
    }

    /**
     * Written as not greater than zero so that NaN fails as well. optDouble returns NaN for a
     * missing or non-numeric price, so such a sub id is rejected.
     */
    private static void checkPositive(double price, String pricePath) {
        if (!(price > 0)) {
            throw new IllegalArgumentException(pricePath + " is <= 0");
        }
    }

    /**
     * Same cross-reference as checkPlanNetworks, with the plan ids taken from the default map
     * instead of from calc results.
     */
    private static void checkPlacementDefaults(AssetAdConfig config) {
         /*--------- placementDefaultConf ---------*/
        for (String placementDefaultConfKey : config.getPlacementDefaultConf().keySet()) {
            checkNotNull(config.getPlacementDefaultConf().get(placementDefaultConfKey), "placementDefaultConf");
            checkPlanExists(config.getPlanList(), config.getPlacementDefaultConf().get(placementDefaultConfKey));
        }

        Set<String>   networkNameSet = new HashSet<>();
        for (Plan plan : config.getPlanList()) {
            for (OptionMediationUnit mediationUnit : plan.getOptionMediationUnits()) {
                if (Mediation.IN_HOUSE.name.equals(mediationUnit.getMediation())) {
                    networkNameSet.addAll(mediationUnit.getRequestNetWorkSet());
                } else {
                    networkNameSet.add(mediationUnit.getMediation());
                }
            }
        }
        Set<String> configNetworkSet = new HashSet<>(config.getNetworkConfigMap().keySet());
        checkNetworksExist(configNetworkSet, networkNameSet);
    }

    private static void checkNotEmptyList(List<?> list, String tips) {
        if (list == null || list.isEmpty()) {
            throw new IllegalArgumentException(tips + " is null or empty");
        }
    }

    private static void checkNotEmptyMap(Map<?, ?> map, String tips) {
        if (map == null || map.isEmpty()) {
            throw new IllegalArgumentException(tips + " is null or empty");
        }
    }

    /**
     * A null mediation is not treated as in-house, so it takes the adType branch first and then
     * fails at the mediation check below. In-house units skip the adType check and instead need
     * request networks and well-formed subIds.
     */
    private static void checkMediationUnit(OptionMediationUnit optionMediationUnit) {
        checkNotNull(optionMediationUnit, "mediationUnit");
        if (TextUtils.equals(Mediation.IN_HOUSE.name, optionMediationUnit.getMediation())) {
            checkNotEmptySet(optionMediationUnit.getRequestNetWorkSet(), "subIds");
            checkSubIds(optionMediationUnit);
        } else {
            checkNotEmpty(optionMediationUnit.getAdType(), "adType");
        }
        checkNotEmpty(optionMediationUnit.getMediationId(), "optionMediationUnit");
        checkNotEmpty(optionMediationUnit.getMediation(), "mediation");
        checkAttachNetworks(optionMediationUnit.getAttachNetwork());
    }

    private static void checkNotNull(Object o, String funcName) {
        if (o == null) {
            throw new IllegalArgumentException(funcName + " is null");
        }
    }

    /**
     * Units are checked inline here with the same rules as checkMediationUnit, rather than by
     * calling it.
     */
    private static void checkRemoteConfig(RemoteAdConfig remoteCacheAdConfig) {
         /*--------- remoteCacheAdConfig ---------*/

        checkNotNull(remoteCacheAdConfig, "remoteCacheAdConfig");
        checkConfigSources(remoteCacheAdConfig.getConfigSourceMap(), "configSource");

       /*--------- placementCalcResultMap ---------*/
        checkNotEmptyMap(remoteCacheAdConfig.getPlacementCalcResultMap(), "placementCalcResult");
        for (String placementCalcResultKey : remoteCacheAdConfig.getPlacementCalcResultMap().keySet()) {
            checkNotEmpty(placementCalcResultKey, "calcResultPlacementKey");
            checkCalcResult(remoteCacheAdConfig.getPlacementCalcResultMap().get(placementCalcResultKey));
        }


       /*--------- networkConfigMap ---------*/
        checkNotEmptyMap(remoteCacheAdConfig.getNetworkConfigMap(), "networkConfigMap");
        for (Map.Entry<String, NetworkConfig> networkConfigEntry : remoteCacheAdConfig.getNetworkConfigMap().entrySet()) {
            String key = networkConfigEntry.getKey();
            NetworkConfig value = networkConfigEntry.getValue();

            checkNotEmpty(key, "networkConfigMapKey");
            checkNotNull(value, "networkConfig: " + key);

            // IN_HOUSE's name matches in any letter case, so those keys may omit appId.
            if (!Mediation.IN_HOUSE.name.equalsIgnoreCase(key)){
                checkNotEmpty(value.getAppId(), key + " appId");
            }
        }

        /*--------- planList ---------*/
        checkNotEmptyList(remoteCacheAdConfig.getPlanList(), "planList");
        for (Plan plan : remoteCacheAdConfig.getPlanList()) {
            checkNotEmpty(plan.getPlanId(), "planId");
            checkNotEmptyList(plan.getOptionMediationUnits(), "optionMediationUnits");
            for (OptionMediationUnit optionMediationUnit : plan.getOptionMediationUnits()) {
                checkNotNull(optionMediationUnit, "optionMediationUnit");
                if (TextUtils.equals(Mediation.IN_HOUSE.name, optionMediationUnit.getMediation())) {
                    checkNotEmptySet(optionMediationUnit.getRequestNetWorkSet(), "subIds");
                    checkSubIds(optionMediationUnit);
                } else {
                    checkNotEmpty(optionMediationUnit.getAdType(), "adType");
                }
                checkNotEmpty(optionMediationUnit.getMediationId(), "optionMediationUnit");
                checkNotEmpty(optionMediationUnit.getMediation(), "mediation");
                checkAttachNetworks(optionMediationUnit.getAttachNetwork());
            }

            checkNotEmpty(plan.getPlacementName(), "placementName");
            checkNotEmpty(plan.getPlacementType(), "placementType");

        }
    }

    /**
     * A calc result needs a plan id, a strategy id and a domain id; checkPlanNetworks later
     * matches the plan id against the plan list.
     */
    private static void checkCalcResult(RemoteAdConfig.PlacementCalcResult calcResultPlacementValue) {
        checkNotNull(calcResultPlacementValue, "calcResultPlacementValue");
        checkNotEmpty(calcResultPlacementValue.getPlanId(), "calcResultPlanId");
        checkNotEmpty(calcResultPlacementValue.getAdStrategyId(), "calcResultAdStrategyId");
        checkNotEmpty(calcResultPlacementValue.getDomainId(), "calcResultDomainId");
    }

    /**
     * Linear scan by exact id. planId is non-null here because callers validate it first, and an
     * id that is not found throws with that id in the message.
     */
    private static void checkPlanExists(List<Plan> planList, String planId) {
        for (Plan plan : planList) {
            if (planId.equals(plan.getPlanId())) {
                return;
            }
        }
        throw new IllegalArgumentException(planId + " is not in PlanList");
    }

    /**
     * Structure first, then cross-references; checkPlanNetworks iterates maps and lists that
     * checkRemoteConfig has already proven non-empty.
     */
    public static void validateRemoteConfig(RemoteAdConfig remoteCacheAdConfig) {
        checkRemoteConfig(remoteCacheAdConfig);

        checkPlanNetworks(remoteCacheAdConfig);
    }


    private static void checkNotEmptySet(Set<?> set, String param) {
        if (set == null || set.isEmpty()) {
            throw new IllegalArgumentException(param + " is null or empty");
        }
    }

    /**
     * Every key and value must be non-blank. The message embeds the key, so a blank value under
     * key k reads configSource-value:k.
     */
    private static void checkConfigSources(Map<String, String> configSources, String tips) {
        if (configSources == null || configSources.isEmpty()) {
            throw new IllegalArgumentException(tips + " is null or empty");
        }
        for (String key : configSources.keySet()) {
            checkNotEmpty(key, tips + "-key:" + key);
            checkNotEmpty(configSources.get(key), tips + "-value:" + key);
        }
    }

    /**
     * Whitespace-only strings fail too, because the trimmed value is also tested: "  " is not
     * empty, but its trim is.
     */
    private static void checkNotEmpty(String param, String tips) {
        if (TextUtils.isEmpty(param) || TextUtils.isEmpty(param.trim())) {
            throw new IllegalArgumentException(tips + " is null or empty");
        }
    }

    /**
     * Parses subIds as a JSON array of objects. Each object needs a non-blank adUnitId, adType,
     * idType and requestNetwork, plus a positive price, and an empty array passes. A parse error,
     * or an element that is not an object, becomes the generic subIds is null error. Field
     * failures keep their own messages, because IllegalArgumentException is not caught here. On
     * success the unit's subIds is replaced with the array's re-serialized form.
     */
    private static void checkSubIds(OptionMediationUnit optionMediationUnit) {
        JSONArray subIdsArr = null;
        String subIds = optionMediationUnit.getSubIds();
        try {
            subIdsArr = new JSONArray(subIds);
            for (int i = 0; i < subIdsArr.length(); i++) {
                JSONObject adUnit = subIdsArr.getJSONObject(i);
                checkNotNull(adUnit, "adUnit");
                checkNotEmpty(JsonStringUtils.optTrimmedString(adUnit,"adUnitId"), "adUnitId");
                checkNotEmpty(JsonStringUtils.optTrimmedString(adUnit,"adType"), "subIdsAdType");
                checkNotEmpty(JsonStringUtils.optTrimmedString(adUnit,"idType"), "subIdsIdType");
                checkNotEmpty(JsonStringUtils.optTrimmedString(adUnit,"requestNetwork"), "subIdsRequestNetwork");
                double price = adUnit.optDouble("price");
                checkPositive(price, "subIdsPrice");
            }
        } catch (JSONException e) {
            subIdsArr = null;
        }

        if (subIdsArr == null) {
            throw new IllegalArgumentException("subIds" + " is null");
        }
        optionMediationUnit.setSubIds(subIdsArr.toString());
    }

    /**
     * True when the map is null or lacks any domain id in the set; an empty set with a non-null
     * map yields false. A key mapped to null also counts as missing, since get returns null in
     * both cases.
     */
    public static boolean hasMissingStrategy(Set<String> sdkCacheDomainIdSet, Map<String, AdConfigResult.StrategyResult> strategyResultMap) {
           /*--------- strategyResultMap ---------*/
           if (strategyResultMap==null){
               return true;
           }
        for (String domainId : sdkCacheDomainIdSet) {
            AdConfigResult.StrategyResult strategyResult = strategyResultMap.get(domainId);
            if (strategyResult==null){
                return true;
            }
        }
        return false;
    }
}
