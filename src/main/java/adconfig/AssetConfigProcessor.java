/*
 * Loads the ad configuration bundled in the app's assets through the shared base-class asset path,
 * and marks the result with the LOCAL init source.
 */
package adconfig;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.minovex.adsdk.core.config.AdConfigContract;
import com.minovex.adsdk.core.config.model.AdConfigResult;

import ads.mixer.AdConfig2;

public class AssetConfigProcessor extends BaseConfigProcessor {

    public AssetConfigProcessor(AdConfig2 appInfoProvider, AbCenterHelper abCenterHelper) {
        super(appInfoProvider, abCenterHelper);
    }


    @Override
    public AdConfigResult loadConfig(AbUserTagData tagData) throws Throwable {
        // Reads the configured asset file and builds a result from it; the LOCAL tag below is
        // applied only when that build yields a result.
        AdConfigResult adConfigResult = loadAssetConfig(tagData, readAssetConfigJson());
        if (adConfigResult != null) {
            adConfigResult.setInitSource(AdConfigContract.InitSource.LOCAL.getValue());
        }
        return adConfigResult;
    }


    @Override
    public String getName() {
        return "Asset";
    }

}
