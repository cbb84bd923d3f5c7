/*
 * Loads a remote-format config from local storage: an asset chosen by the session when it reports
 * an avatar, otherwise the cache file written by earlier remote or test loads.
 */
package adconfig;

import android.text.TextUtils;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.minovex.adsdk.core.config.AdConfigContract;
import com.minovex.adsdk.core.config.model.AdConfigResult;

import java.util.Map;

import app.config.SessionInfo;
import ads.util.CosmosLog;
import ads.mixer.AdConfig2;

public class LocalConfigProcessor extends BaseConfigProcessor {

    public LocalConfigProcessor(AdConfig2 appInfoProvider, AbCenterHelper abCenterHelper) {
        super(appInfoProvider, abCenterHelper);
    }

    @Override
    public AdConfigResult loadConfig(AbUserTagData tagData) {
        if (SessionInfo.getInstance().hasAvatar()) {
            // Returned as built, without the LOCAL init source or the source-map relabelling
            // applied on the cached path.
            AdConfigResult adConfigResult = loadRemoteConfig(readRemoteConfigJson());
            CosmosLog.logInfo("LocalConfigProcessor","force use test config");
            return adConfigResult;
        }

        String local_config = readLocalConfigJson();

        if (!TextUtils.isEmpty(local_config)) {
            AdConfigResult adConfigResult = loadRemoteConfig(local_config);
            if (adConfigResult != null) {
                adConfigResult.setInitSource(AdConfigContract.InitSource.LOCAL.getValue());
                Map<String, String> configSourceMap = adConfigResult.getConfigSourceMap();
                if (configSourceMap != null) {
                    // Every source entry is relabelled, so a map {a=remote} becomes
                    // {a=local_cache}.
                    configSourceMap.replaceAll((k, v) -> "local_cache");
                }
            }
            return adConfigResult;
        }
        // Null when the cache read gives no text.
        return null;
    }

    @Override
    public String getName() {
        return "Local";
    }

}
