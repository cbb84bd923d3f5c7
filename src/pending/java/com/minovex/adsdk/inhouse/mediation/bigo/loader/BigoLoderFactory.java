/*
 * Hands out the loader for an ad type: an entry found in mBigoLoaderMap is returned, otherwise a
 * new loader is created on that call.
 */
package com.minovex.adsdk.inhouse.mediation.bigo.loader;

import java.util.HashMap;
import java.util.Map;

public class BigoLoderFactory {

    private static final Map<LoadType, BigoBaseLoader> mBigoLoaderMap = new HashMap<>();

    public static BigoBaseLoader createBigoLoader(LoadType type) {
        if (mBigoLoaderMap.get(type) != null) {
            return mBigoLoaderMap.get(type);
        }

        switch (type) {
            case REWARD:
                return new BigoRewardLoader();
            case BANNER:
                return new BigoBannerLoader();
            case INTER:
            // INTER shares the default branch, so it yields a BigoInterLoader; a null type throws
            // NullPointerException at the switch.
            default:
                return new BigoInterLoader();

        }
    }

    private static BigoBaseLoader getLoader(LoadType type) {
        return mBigoLoaderMap.get(type);
    }


    public enum LoadType {
        INTER, REWARD, BANNER
    }
}
