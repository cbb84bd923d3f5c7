/*
 * Process-wide registry that creates one CosmosAdapter per requested Mediation and starts their
 * initialization. addMediation collects mediations, and initAllAdapters instantiates an adapter
 * for each one not yet mapped. dispatchAdapterInit then starts an adapter's init, on the main
 * thread or on a single background executor, at most once per adapter. Init builds a per-adapter
 * options map from AdConfigRepository and records adapters whose callback reports an error.
 * updateAdapterConfigs later pushes freshly built maps to every created adapter.
 */
package adapter;

import android.text.TextUtils;
import android.util.Pair;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.Mediation;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.core.config.model.NetworkConfig;
import com.minovex.adsdk.core.config.model.TimeOutConfig;
import com.minovex.adsdk.mediation.applovinmax.MaxAdapter;
import com.minovex.adsdk.mediation.inhouse.InHouseAdapter;
import com.minovex.adsdk.mediation.msp.MspAdapter;

import app.adconfig.SdkContext;
import ads.core.AdConfigRepository;
import ads.core.AdEventReporter;
import ads.core.AdSessionState;
import ads.core.AdSlot;
import ads.core.MediationUnit;
import core.InitCallback2;
import ads.util.AdError2;
import ads.util.CosmosExecutor;
import ads.util.CosmosLog;
import app.config.SessionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdapterRepository {
    /**
     * Requested mediations without duplicates; UNKNOWN is stored as IN_HOUSE.
     */
    private final Set<Mediation> mediations = new HashSet<>();

    /**
     * Adapters whose init has been dispatched; an adapter is added before its init runs, so it is
     * started once even if that init later fails.
     */
    private final Set<CosmosAdapter> initializedAdapters = new HashSet<>();
    /**
     * Adapters whose init reported an error or whose dispatch threw; a later successful init
     * callback removes the entry.
     */
    private final Set<CosmosAdapter> failedAdapters = new HashSet<>();
    private final Map<Mediation, CosmosAdapter> adaptersByMediation = new HashMap<>();

    public static AdapterRepository getInstance() {
        return Holder.get();
    }

    /**
     * Builds the options map passed to init and updateConfig. IN_HOUSE gets buildSdkConfig and
     * ignores nw. Any other adapter gets nw's own map plus the APS app key when set, every MAX
     * unit id and segment, and the mediation ids of all splash placements under
     * disable_b2b_ad_unit_ids.
     */
    private Map<String, Object> buildAdapterConfig(NetworkConfig nw, String mediationName) {
        if (Mediation.IN_HOUSE.name.equals(mediationName)) {
            return buildSdkConfig();
        }
        Map<String,Object> result = nw.toMap();

        String apsAppKey = AdConfigRepository.getInstance().getPlatformPlacementId(Platform.APS);
        if(!TextUtils.isEmpty(apsAppKey)) {
            result.put("apsAppKey",apsAppKey);
        }
        // These MAX-derived lists are added for every non-in-house adapter, not only the MAX one.
        Pair<List<String>, List<Pair<Integer, List<Integer>>>> maxUnits = AdConfigRepository.getInstance().getMediationPairs(Mediation.MAX);
        List<String> allUnits = maxUnits.first;
        List<Pair<Integer, List<Integer>>> allSegments = maxUnits.second;
        result.put("allAdUnitIds", allUnits);
        result.put("allSegments", allSegments);

        List<AdSlot> allSplashSlots = AdConfigRepository.getInstance().getPlacementsByType(AdType.SPLASH);
        List<String> adUnitIds = new ArrayList<>();
        for (AdSlot slot : allSplashSlots) {
            List<MediationUnit> mediationUnits = slot.getMediationUnits();
            for (MediationUnit mediationUnit : mediationUnits) {
                adUnitIds.add(mediationUnit.getMediationId());
            }
        }
        result.put("disable_b2b_ad_unit_ids", adUnitIds);
        return result;
    }

    /**
     * Reads the network config by the adapter's platform name and passes the application context,
     * its app id and the built options; a success after an earlier error clears the adapter from
     * failedAdapters.
     */
    private void initAdapter(CosmosAdapter adapter) {
        NetworkConfig networkConfig = AdConfigRepository.getInstance().getNetworkConfig(adapter.getPlatformName());

        adapter.init(SdkContext.getInstance().getContext(), networkConfig.getAppId(),
                buildAdapterConfig(networkConfig, adapter.getPlatformName()), new InitCallback2() {
                    @Override
                    public void onError(AdError2 error) {
                        AdEventReporter.reportAdapterInitError(adapter.getPlatformName(),
                                error.getErrorCode() + "", error.getErrorMessage());
                        failedAdapters.add(adapter);
                    }

                    @Override
                    public void onSuccess() {
                        failedAdapters.remove(adapter);
                    }
                });
    }

    /**
     * Both variants run the same init; dispatchAdapterInit chooses between them by the thread it
     * queues the work on.
     */
    private void initSyncAdapter(CosmosAdapter adapter) {
        initAdapter(adapter);
    }

    private void initAsyncAdapter(CosmosAdapter adapter) {
        initAdapter(adapter);
    }

    /**
     * Because UNKNOWN is stored as IN_HOUSE, an unrecognized mediation gets the in-house adapter
     * in initAllAdapters.
     */
    public void addMediation(Mediation mediation) {
        if (mediation == Mediation.UNKNOWN) {
            mediations.add(Mediation.IN_HOUSE);
        }
        else {
            mediations.add(mediation);
        }
    }

    /**
     * Skips null and already-dispatched adapters; one whose isInitOnMainThread is true goes
     * through CosmosExecutor.runOnMain, any other through executeSingle.
     */
    public void dispatchAdapterInit(CosmosAdapter adapter) {
        try {
            if (adapter == null || initializedAdapters.contains(adapter)) {
                return;
            }
            // The adapter is marked before the hand-off, so a later call returns early even when
            // this one throws; such an adapter stays in both sets and is not retried here.
            initializedAdapters.add(adapter);
            long time = System.currentTimeMillis();
            adapter.getPlatformName();
            if (adapter.isInitOnMainThread()) {
                CosmosExecutor.runOnMain(() -> initSyncAdapter(adapter));
            } else {
                CosmosExecutor.executeSingle(() -> initAsyncAdapter(adapter));
            }
            if (CosmosLog.isLoggable()) {
                CosmosLog.logInfo("ADSDK_AdapterRepository", "adapter init Platform : " + adapter.getPlatformName() + "  duration : " + Math.abs(System.currentTimeMillis() - time));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            failedAdapters.add(adapter);
            CosmosLog.logError("ADSDK_AdapterRepository", "sendAdapter2MainThread() exception = " + t.toString());
        }
    }

    /**
     * Builds the in-house adapter's options. A JSON string under config holds every in-house unit
     * with its placement's sampleChoose, an extra block with the SDK version and ad session id,
     * and all network and timeout configs by name when present. isTestMode and isAdMute are set
     * too, and isAdMute is always false.
     */
    public Map<String, Object> buildSdkConfig() {
        Map<String, Object> config = new HashMap<>();
        try {
            JSONObject extraObj = new JSONObject();
            List<MediationUnit> allUnits = AdConfigRepository.getInstance().getInHouseUnits();
            // With no in-house units the result is an empty map, without even the isTestMode and
            // isAdMute keys.
            if (allUnits == null || allUnits.isEmpty()) {
                return new HashMap<>();
            }
            JSONArray allInfo = new JSONArray();
            for (MediationUnit mediationUnit : allUnits) {
                // Null units are skipped; each remaining unit's JSON gets sampleChoose from the
                // placement named by that unit.
                if (mediationUnit == null) {
                    continue;
                }
                JSONObject adInfo = mediationUnit.toJson();
                adInfo.put("sampleChoose", AdConfigRepository.getInstance().getPlacement(mediationUnit.getPlacementName()).getSampleChoose());
                allInfo.put(adInfo);
            }

            extraObj.put("adInfo", allInfo);
            JSONObject extra = new JSONObject();
            extra.put("sdkVersion", "7.1.1.1");
            extra.put("adSessionId", AdSessionState.getInstance().getSessionId());

            extraObj.put("extra", extra);

            Map<String, NetworkConfig> networkConfigHashMap = AdConfigRepository.getInstance().getNetworkConfigs();
            if (networkConfigHashMap != null && !networkConfigHashMap.isEmpty()) {
                JSONObject networkConfigAll = new JSONObject();
                networkConfigHashMap.forEach((name, networkConfig) -> {
                    if (null != networkConfig) {
                        // An entry whose toJSON throws is left out, and the remaining entries are
                        // still added.
                        try {
                            networkConfigAll.put(name, networkConfig.toJSON());
                        } catch (Exception e) {
                        }
                    }
                });
                extraObj.put("networkConfigMap", networkConfigAll);
            }

            Map<String, TimeOutConfig> timeOutConfigHashMap = AdConfigRepository.getInstance().getTimeoutConfigs();
            if (timeOutConfigHashMap != null && !timeOutConfigHashMap.isEmpty()) {
                JSONObject timeoutConfigAll = new JSONObject();
                timeOutConfigHashMap.forEach((name, timeOutConfig) -> {
                    if (null != timeOutConfig) {
                        try {
                            timeoutConfigAll.put(name, timeOutConfig.toJSON());
                        } catch (Exception e) {
                        }
                    }
                });
                extraObj.put("timeoutConfig", timeoutConfigAll);
            }

            // If anything above throws, the config key is omitted but the two flags below are
            // still set.
            config.put("config", extraObj.toString());
        } catch (Throwable t) {
        }
        config.put("isTestMode", SessionInfo.getInstance().isVip());
        config.put("isAdMute", Boolean.FALSE);
        return config;
    }

    /**
     * Returns null until initAllAdapters has created an adapter for this mediation, and also when
     * creation failed.
     */
    public CosmosAdapter getAdapter(Mediation mediation) {
        return adaptersByMediation.get(mediation);
    }

    /**
     * Instantiates an adapter for each collected mediation not yet mapped. A null from
     * createAdapter leaves the mediation unmapped, so a later call tries again. The log reports
     * the number of requested mediations, not the number created.
     */
    public void initAllAdapters() {
        long s = System.currentTimeMillis();

        for (Mediation networkMediation : mediations) {
            CosmosAdapter cosmosAdapter;
            if (adaptersByMediation.containsKey(networkMediation)) {
                continue;
            }
            cosmosAdapter = createAdapter(networkMediation);
            if (cosmosAdapter == null) {
                Objects.toString(networkMediation);
                continue;
            }
            adaptersByMediation.put(networkMediation, cosmosAdapter);
        }
        CosmosLog.logInfo("ADSDK_AdapterRepository", "reflect all platform use total  :" +
                (System.currentTimeMillis() - s) + " init over size: " + mediations.size());
    }

    /**
     * Starts init only for MAX and MSP. An unmapped one comes back null from getAdapter and is
     * ignored by dispatchAdapterInit, and IN_HOUSE is not started here.
     */
    public void initCoreAdapters() {
        dispatchAdapterInit(getAdapter(Mediation.MAX));
        dispatchAdapterInit(getAdapter(Mediation.MSP));
    }

    /**
     * Creates a new instance through the no-arg constructor by reflection; UNKNOWN, any other
     * value, or a constructor that throws yields null.
     */
    public CosmosAdapter createAdapter(Mediation mediation) {
        try {
            switch (mediation) {
                case MAX:
                    return MaxAdapter.class.newInstance();
                case MSP:
                    return MspAdapter.class.newInstance();
                case IN_HOUSE:
                    return InHouseAdapter.class.newInstance();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Rebuilds and pushes options to every created adapter, whether its init succeeded, failed or
     * was never dispatched.
     */
    public void updateAdapterConfigs() {
        for (CosmosAdapter value : adaptersByMediation.values()) {
            NetworkConfig nw = AdConfigRepository.getInstance().getNetworkConfig(value.getPlatformName());
            value.updateConfig(buildAdapterConfig(nw, value.getPlatformName()));
        }
    }

    private AdapterRepository() {
    }

    /**
     * Holder idiom: the instance is created when this nested class is first initialized, on the
     * first getInstance call, and the JVM runs that initialization once.
     */
    private static class Holder {
        static final AdapterRepository instance = new AdapterRepository();

        static AdapterRepository get() {
            return instance;
        }
    }
}
