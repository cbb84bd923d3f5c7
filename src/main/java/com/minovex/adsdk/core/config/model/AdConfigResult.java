/*
 * Builds one flattened ad configuration from either a remote config or a bundled asset config,
 * plus a map of per-placement strategy results. Each generate overload copies the network, timeout
 * and retry maps by reference and merges the config-source map. It then derives several summary
 * values from the strategy list: a JSON array of strategy info, a sorted comma list of plan ids, a
 * comma list of backup placements, and sets of mediation ids and MD5s. The cache reservation map
 * is reduced to one count per placement using the device country.
 */
package com.minovex.adsdk.core.config.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.adsdk.common.AppContextHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.StringUtils;

public class AdConfigResult {
    /**
     * Final, so the getter always returns the same instance; updateConfigSourceMap only adds or
     * overwrites keys, and nothing here removes them.
     */
    private final Map<String, String> mConfigSourceMap = new HashMap<String, String>();

  // placementId -> count
    private final Map<String, Integer> adCacheReservationMap = new HashMap<>();
    /**
     * Both sets stay null until setMediationIdAndMd5Set runs, which each generate overload calls.
     */
    private Set<String> mMediationIdSet;
    private Set<String> mMediationMd5Set;

    /**
     * Not set by either generate overload; it stays null unless setInitSource is called.
     */
    private String initSource;
    private Map<String, String> flowDomainData;
    private String allBackupPlacement;
    private String allPlan;
    private String allStrategyInfo;

    /**
     * The same list object the summary strings were built from, so changing it later does not
     * update allPlan, allStrategyInfo, allBackupPlacement or the mediation sets.
     */
    private List<StrategyResult> strategyResultList;
    private Map<String, TimeOutConfig> timeoutConfigMap;
    private Map<String, RetryConfig> retryConfigMap;
    private Map<String, String> networkMapping;

    private Map<String, NetworkConfig> networkConfigMap;

    /**
     * All derived strings read one list whose order is the iteration order of
     * strategyResultMap.values(). So allStrategyInfo and allBackupPlacement follow the map's
     * order, while allPlan is sorted and does not depend on it.
     */
    public static AdConfigResult generate(RemoteAdConfig remoteAdConfig, Map<String, StrategyResult> strategyResultMap, Map<String, String> flowDomainData){
        AdConfigResult adConfigResult = new AdConfigResult();
        adConfigResult.setNetworkConfigMap(remoteAdConfig.getNetworkConfigMap());

        adConfigResult.setNetworkMapping(remoteAdConfig.getNetWorkMapping());
        adConfigResult.updateConfigSourceMap(remoteAdConfig.getConfigSourceMap());

        ArrayList<StrategyResult> strategyResultList = new ArrayList<>(strategyResultMap.values());
        adConfigResult.setStrategyResultList(strategyResultList);
        adConfigResult.setAllStrategyInfo(strategyResultList);
        adConfigResult.setAllPlan(strategyResultList);
        adConfigResult.setAllBackupPlacement(strategyResultList);
        adConfigResult.setMediationIdAndMd5Set(strategyResultList);

        adConfigResult.setFlowDomainData(flowDomainData);
        adConfigResult.setTimeoutConfigMap(remoteAdConfig.getTimeoutConfig());
        adConfigResult.parseAdCacheReservationMap(remoteAdConfig.getAdCacheReservationConfig());

        adConfigResult.setRetryConfigMap(remoteAdConfig.getRetryConfigMap());
        return adConfigResult;
    }

    /**
     * Runs the same steps as the remote overload, fed from a bundled asset config; a field added
     * to one overload has to be added to the other for both sources to match.
     */
    public static AdConfigResult generate(AssetAdConfig assetAdConfig, Map<String, StrategyResult> strategyResultMap, Map<String, String> flowDomainData) {
        AdConfigResult adConfigResult = new AdConfigResult();
        adConfigResult.setNetworkConfigMap(assetAdConfig.getNetworkConfigMap());

        adConfigResult.setNetworkMapping(assetAdConfig.getNetworkMapping());
        adConfigResult.updateConfigSourceMap(assetAdConfig.getConfigSourceMap());

        ArrayList<StrategyResult> strategyResultList = new ArrayList<>(strategyResultMap.values());
        adConfigResult.setStrategyResultList(strategyResultList);
        adConfigResult.setAllStrategyInfo(strategyResultList);
        adConfigResult.setAllPlan(strategyResultList);
        adConfigResult.setAllBackupPlacement(strategyResultList);
        adConfigResult.setMediationIdAndMd5Set(strategyResultList);

        adConfigResult.setFlowDomainData(flowDomainData);
        adConfigResult.setTimeoutConfigMap(assetAdConfig.getTimeoutConfig());
        adConfigResult.parseAdCacheReservationMap(assetAdConfig.getAdCacheReservationConfig());

        adConfigResult.setRetryConfigMap(assetAdConfig.getRetryConfigMap());

        return adConfigResult;
    }

    public Map<String, Integer> getAdCacheReservationMap() {
        return adCacheReservationMap;
    }

    public String getAllBackupPlacement() {
        return allBackupPlacement;
    }

    public String getAllPlan() {
        return allPlan;
    }

    public String getAllStrategyInfo() {
        return allStrategyInfo;
    }

    public Map<String, String> getConfigSourceMap() {
        return mConfigSourceMap;
    }

    public Map<String, String> getFlowDomainData() {
        return flowDomainData;
    }

    public String getInitSource() {
        return initSource;
    }

    public Set<String> getMediationIdSet() {
        return mMediationIdSet;
    }

    public Set<String> getMediationMd5Set() {
        return mMediationMd5Set;
    }

    public Map<String, NetworkConfig> getNetworkConfigMap() {
        return networkConfigMap;
    }

    @NonNull
    public Map<String, String> getNetworkMapping() {
        // A null mapping yields a new empty map on each call, so in that case entries put into the
        // returned map are not kept.
        return networkMapping == null ? new HashMap<String, String>(0) : networkMapping;
    }

    public Map<String, RetryConfig> getRetryConfigMap() {
        return retryConfigMap;
    }

    public List<StrategyResult> getStrategyResultList() {
        return strategyResultList;
    }

    public Map<String, TimeOutConfig> getTimeoutConfigMap() {
        return timeoutConfigMap;
    }

    /**
     * Picks one count per placement: the device country's entry if it is above zero, otherwise the
     * "default" entry if it is above zero, otherwise nothing. For example, {p1: {US: 2, default:
     * 1}} gives p1=2 in US and p1=1 elsewhere, while {p2: {US: 0, default: 0}} adds nothing for
     * p2. Results are added to the existing map, so a second call can overwrite placements but
     * never clears them.
     */
    public void parseAdCacheReservationMap(Map<String, Map<String, Integer>> adCacheReservationConfigMap) {
        if (adCacheReservationConfigMap == null || adCacheReservationConfigMap.isEmpty()) {
            return;
        }

        // The country is read once before the loop, so every placement is resolved against the
        // same value.
        String country = AbCenterUtil.getCountry(AppContextHolder.getInstance().getContext());
        Set<String> placementIds = adCacheReservationConfigMap.keySet();
        for (String placementId: placementIds) {
            Map<String, Integer> reservationMap = adCacheReservationConfigMap.get(placementId);
            if (reservationMap == null || reservationMap.isEmpty()) {
                continue;
            }

            if (reservationMap.containsKey(country) && reservationMap.get(country) > 0) {
                adCacheReservationMap.put(placementId, reservationMap.get(country));
            }else if (reservationMap.containsKey("default") && reservationMap.get("default") > 0){
                adCacheReservationMap.put(placementId, reservationMap.get("default"));
            }
        }
    }

    public void setAllBackupPlacement(String allBackupPlacement) {
        this.allBackupPlacement = allBackupPlacement;
    }

    /**
     * Plan ids are sorted before joining, so plans b and a give "a,b" whatever the input order. An
     * empty list gives an empty string, not "void".
     */
    public void setAllPlan(List<StrategyResult> strategyResults) {
        List<String> planIdList = new ArrayList<>();
        for (StrategyResult s:
                strategyResults) {
            planIdList.add(s.getPlanId());
        }
        Collections.sort(planIdList);
        StringBuilder allPlanStr = new StringBuilder();
        for (int i = 0; i < planIdList.size(); i++) {
            if (i > 0) {
                allPlanStr.append(",");
            }
            allPlanStr.append(planIdList.get(i));
        }
        this.allPlan = allPlanStr.toString();
    }

    /**
     * Emits one JSON object per strategy, in list order. Empty domain and strategy ids become
     * "void", and the two plan group ids go through StringUtils.nonEmptyOrVoid.
     */
    public void setAllStrategyInfo(List<StrategyResult> strategies) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < strategies.size(); i++) {
            String planId = strategies.get(i).getPlanId();
            String domainId = strategies.get(i).getDomainId();
            String strategyId = strategies.get(i).getStrategyId();
            String placementName = strategies.get(i).getPlacementName();
            String planGroupId = strategies.get(i).getPlanGroupId();
            String planGroupConditionId = strategies.get(i).getPlanGroupConditionId();
            if (TextUtils.isEmpty(domainId)) {
                domainId = "void";
            }
            if (TextUtils.isEmpty(strategyId)) {
                strategyId = "void";
            }

            JSONObject json = new JSONObject();
            // The object is appended only after all puts succeed; a JSONException drops just this
            // strategy, and the loop continues with the next one.
            try {
                json.put("plan_id", planId);
                json.put("domain_id", domainId);
                json.put("placementName", placementName);
                json.put("strategy_id", strategyId);
                json.put("plan_group_id", StringUtils.nonEmptyOrVoid(planGroupId));
                json.put("plan_group_condition_id", StringUtils.nonEmptyOrVoid(planGroupConditionId));
                jsonArray.put(json);
            } catch (JSONException e) {
            }
        }

        this.allStrategyInfo= jsonArray.toString();
    }

    public void setFlowDomainData(Map<String, String> flowDomainData) {
        this.flowDomainData = flowDomainData;
    }

    public void setInitSource(String initSource) {
        this.initSource = initSource;
    }

    /**
     * Rebuilds both sets from scratch on each call. A unit adds its mediation id only when its MD5
     * is non-empty, and units that share an id or an MD5 collapse into one entry.
     */
    public void setMediationIdAndMd5Set(List<StrategyResult> strategyResults) {
        this.mMediationMd5Set = new HashSet<>();
        this.mMediationIdSet = new HashSet<>();
        for (StrategyResult strategyResult: strategyResults) {
            List<OptionMediationUnit> optionMediationUnits = strategyResult.getPlan().getOptionMediationUnits();
            for (OptionMediationUnit optionMediationUnit: optionMediationUnits) {
                if (!TextUtils.isEmpty(optionMediationUnit.getMediationMD5())) {
                    mMediationMd5Set.add(optionMediationUnit.getMediationMD5());
                    mMediationIdSet.add(optionMediationUnit.getMediationId());
                }
            }
        }
    }

    public void setNetworkConfigMap(Map<String, NetworkConfig> networkConfigMap) {
        this.networkConfigMap = networkConfigMap;
    }

    public void setNetworkMapping(Map<String, String> networkMapping) {
        this.networkMapping = networkMapping;
    }

    public void setRetryConfigMap(Map<String, RetryConfig> retryConfigMap) {
        this.retryConfigMap = retryConfigMap;
    }

    public void setStrategyResultList(List<StrategyResult> strategyResultList) {
        this.strategyResultList = strategyResultList;
    }

    public void setTimeoutConfigMap(Map<String, TimeOutConfig> timeoutConfigMap) {
        this.timeoutConfigMap = timeoutConfigMap;
    }

    /**
     * Merges rather than replaces: a null argument is ignored, and for a placement key present in
     * both maps the incoming value wins.
     */
    public void updateConfigSourceMap(Map<String, String> configSourceMap) {
        if (configSourceMap != null) {
            mConfigSourceMap.putAll(configSourceMap);
        }
    }

    /**
     * Joins the backup placements that are neither empty nor "void", in list order. Example: for
     * ["void", "A", "", "B"], index 0 is skipped, so A at index 1 equals skipped=1 and gets no
     * comma; index 2 is skipped, then B at index 3 > skipped=2 gets one, giving "A,B". When
     * nothing qualifies, the field becomes "void".
     */
    public void setAllBackupPlacement(List<StrategyResult> strategyResults) {
        StringBuilder backupPlacements = new StringBuilder();
        // number of entries skipped so far, so the first appended one gets no separator
        int skipped = 0;
        for (int i = 0; i < strategyResults.size(); i++) {
            String backupPlacement = strategyResults.get(i).getBackupPlacement();
            if (!"void".equals(backupPlacement) && !TextUtils.isEmpty(backupPlacement)) {
                if (i > skipped) {
                    backupPlacements.append(",");
                }
                backupPlacements.append(strategyResults.get(i).getBackupPlacement());
            } else {
                skipped++;
            }
        }
        String result = backupPlacements.toString();
        this.allBackupPlacement = TextUtils.isEmpty(result) ? "void" : result;
    }

    /**
     * One resolved strategy, carrying the ids the summary strings are built from and the plan
     * whose mediation units feed the id and MD5 sets.
     */
    public static class StrategyResult {
        private String backupPlacement;
        private String domainId;
        private Plan plan;
        private String planGroupConditionId;
        private String planGroupId;

        private String planId;
        private String strategyId;

        public String getBackupPlacement() {
            return backupPlacement;
        }

        public String getDomainId() {
            return domainId;
        }

        /**
         * Returns an empty string instead of null when no plan is attached.
         */
        public String getPlacementName() {
            if (plan != null) {
                return plan.getPlacementName();
            }
            return "";
        }

        public Plan getPlan() {
            return plan;
        }

        public String getPlanGroupConditionId() {
            return planGroupConditionId;
        }

        public String getPlanGroupId() {
            return planGroupId;
        }

        public String getPlanId() {
            return planId;
        }

        public String getStrategyId() {
            return strategyId;
        }

        public void setBackupPlacement(String backupPlacement) {
            this.backupPlacement = backupPlacement;
        }

        public void setDomainId(String domainId) {
            this.domainId = domainId;
        }

        public void setPlan(Plan plan) {
            this.plan = plan;
        }

        public void setPlanGroupConditionId(String planGroupConditionId) {
            this.planGroupConditionId = planGroupConditionId;
        }

        public void setPlanGroupId(String planGroupId) {
            this.planGroupId = planGroupId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public void setStrategyId(String strategyId) {
            this.strategyId = strategyId;
        }
    }

}
