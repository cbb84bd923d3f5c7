/*
 * Fetches the ad config over the network through AdConfigLoader and records values from the
 * response into shared stores: the A/B tag and flow-domain data from the headers, and a trace id
 * from the trace info. The JSON is parsed with the attached request's config type and validated,
 * and any failure is reported and rethrown. A valid config is cached when storage is allowed, then
 * built into a result tagged REMOTE unless memory is low and the request is not the init-time one.
 * attach must be called first, because the request supplies the loader, the config type and the
 * source.
 */
package adconfig;

import android.text.TextUtils;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.bridge.AbUserTagManager;
import com.drarania.abcenter.util.AbCenterAnalyzeUtil;
import com.minovex.adsdk.common.AppContextHolder;
import com.minovex.adsdk.core.config.AdConfigContract;
import com.minovex.adsdk.core.config.model.AdConfigResult;
import com.minovex.adsdk.core.config.model.RemoteAdConfig;
import com.minovex.adsdk.core.config.remote.AdConfigLoader;
import com.minovex.adsdk.core.config.remote.AdFrequencyControl;

import util.DeviceIds;

import common.ConsentStore;

import ads.core.AdConfigRepository;
import ads.core.AdEventReporter;

import app.adconfig.AdConfigValidator;

import ads.util.CosmosLog;

import okhttp3.Headers;

import org.json.JSONObject;

import ads.mixer.AdConfig2;

import util.JsonUtils;

public class RemoteConfigProcessor extends BaseConfigProcessor {


    public RemoteConfigProcessor(AdConfig2 appInfoProvider, AbCenterHelper abCenterHelper) {
        super(appInfoProvider, abCenterHelper);
    }


    @Override
    public AdConfigResult loadConfig(AbUserTagData tagData) throws Throwable {

        AdConfigLoader loader = new AdConfigLoader(getAppInfoProvider(), getCallback());
        JSONObject configJson = loader.requestConfig(
                tagData,
                new AdConfigLoader.ResponseListener() {
                    @Override
                    public void onHeaders(Headers headers) {
                        // Throws IllegalArgumentException when either header is missing or empty.
                        applyHeaders(headers);
                    }

                    @Override
                    public void onTraceInfo(JSONObject traceInfo) {
                        if (traceInfo != null) {
                            String responseTraceId = traceInfo.optString("responseTraceId");
                            if (!TextUtils.isEmpty(responseTraceId)) {
                                // Stored both in the repository and in ConsentStore under
                                // "responseTraceId"; an empty id changes neither.
                                AdConfigRepository.getInstance().setResponseTraceId(responseTraceId);
                                ConsentStore.getInstance(AppContextHolder.getInstance().getContext())
                                        .putString("responseTraceId", responseTraceId);
                            }
                        }
                    }
                }
        );

        // Declared outside the try so the catch can read the source map when parsing succeeded but
        // validation failed.
        RemoteAdConfig adConfig = null;

        try {
            adConfig = RemoteAdConfig.getFromJsonObj(configJson, getCallback().getConfigType());
            AdConfigValidator.validateRemoteConfig(adConfig);
        } catch (Throwable throwable) {
            String configSouceStr = "";
            if (adConfig != null && adConfig.getConfigSourceMap() != null) {
                try {
                    configSouceStr = JsonUtils.toJson(adConfig.getConfigSourceMap()).toString();
                } catch (Throwable throwable2) {
                    configSouceStr = "";
                }
            }
            // The source map goes out as JSON text, or as an empty string when there is no parsed
            // config or map, or when serialising fails; the original failure is then rethrown.
            AdEventReporter.reportConfigValidError(configSouceStr, throwable.getMessage());
            throw throwable;
        }


        // try storage
        if (AdFrequencyControl.getInstance().isStorageAllowed()) {
            // Saved before the low-memory check, so the cache is refreshed even when no result is
            // built.
            saveRemoteConfigJson(configJson.toString());
        }


        // low memory return
        if (DeviceIds.isLowMemory() &&
                !AdConfigContract.RequestTiming.INIT.getValue().equalsIgnoreCase(getCallback().getSource())
        ) {
            // Under low memory only the init-time request goes on; the source is compared with
            // INIT's value ignoring case.
            return null;
        }

        // cal
        AdConfigResult adConfigResult;
        if (configJson != null) {
            adConfigResult = buildRemoteResult(adConfig);
            if (adConfigResult != null) {
                adConfigResult.setInitSource(AdConfigContract.InitSource.REMOTE.getValue());
            }
        } else {
            adConfigResult = null;
        }

        return adConfigResult;
    }

    private void applyHeaders(Headers headers) {
        String abTestTag = headers.get("mo-ab-tag");
        String flowDomainData = headers.get("mo-ab-flowdomain");
        if (TextUtils.isEmpty(abTestTag) || TextUtils.isEmpty(flowDomainData)) {
            throw new IllegalArgumentException("header parse error");
        }
        applyAbTag(abTestTag);
        applyDomainTag(flowDomainData);
    }

    private void applyAbTag(String abTestTag) {
        if (TextUtils.isEmpty(abTestTag)) {
            return;
        }
        AdConfigRepository.getInstance().setAbTestTag(abTestTag);
        // "void" means no tag, so the event property is cleared and nothing is persisted; any
        // other tag is also saved in ConsentStore under "abTestTag".
        if ("void".equalsIgnoreCase(abTestTag)) {
            CosmosLog.logInfo(logTag, "final config abTestTag : empty");
            AbCenterAnalyzeUtil.setEventProperty("adAbTestTag", "");
        } else {
            CosmosLog.logInfo(logTag, "final config abTestTag :" + abTestTag);
            AbCenterAnalyzeUtil.setEventProperty("adAbTestTag", abTestTag);
            ConsentStore.getInstance(AppContextHolder.getInstance().getContext())
                    .putString("abTestTag", abTestTag);
        }
    }

    private void applyDomainTag(String domainData) {
        if (domainData == null) {
            return;
        }
        CosmosLog.logInfo(logTag, "final config domainData :" + domainData);
        // The parsed key-value map is what buildRemoteResult later passes as flow-domain data.
        AdConfigRepository.getInstance().parseKeyValues(domainData);
        AbUserTagManager.get().setMoFlowDomainTag(AdConfigRepository.getInstance().getKeyValueMap());
    }


    @Override
    public String getName() {
        return "Remote";
    }

}
