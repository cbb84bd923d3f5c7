/*
 * Loads a remote-format config from the app's assets through readRemoteConfigJson, which the
 * session can redirect, and handles it like a network response: it is validated, cached when
 * storage allows, and built into a result tagged REMOTE.
 */
package adconfig;

import android.text.TextUtils;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.minovex.adsdk.core.config.AdConfigContract;
import com.minovex.adsdk.core.config.model.AdConfigResult;
import com.minovex.adsdk.core.config.model.RemoteAdConfig;
import com.minovex.adsdk.core.config.remote.AdFrequencyControl;

import util.DeviceIds;

import app.adconfig.AdConfigValidator;

import ads.mixer.AdConfig2;

public class TestConfigProcessor extends BaseConfigProcessor {


    public TestConfigProcessor(AdConfig2 appInfoProvider, AbCenterHelper abCenterHelper) {
        super(appInfoProvider, abCenterHelper);
    }


    @Override
    public AdConfigResult loadConfig(AbUserTagData tagData) throws Throwable {
        String configJson = readRemoteConfigJson();
        RemoteAdConfig adConfig = RemoteAdConfig.getFromJson(configJson);
        // Unlike parseRemoteConfig, a parse or validation failure here propagates to the caller.
        AdConfigValidator.validateRemoteConfig(adConfig);

        // try storage
        if (AdFrequencyControl.getInstance().isStorageAllowed()) {
            saveRemoteConfigJson(configJson);
        }

        // low memory return
        if (DeviceIds.isLowMemory()) {
            return null;
        }

        // cal
        AdConfigResult adConfigResult;
        // An empty asset read yields null instead of a built result.
        if (!TextUtils.isEmpty(configJson)) {
            adConfigResult = buildRemoteResult(adConfig);
            if (adConfigResult != null) {
                adConfigResult.setInitSource(AdConfigContract.InitSource.REMOTE.getValue());
            }
        } else {
            adConfigResult = null;
        }

        return adConfigResult;
    }


    @Override
    public String getName() {
        return "Test";
    }

}
