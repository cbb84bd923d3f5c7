/*
 * Returns an AdLoader for a load type. A non-null entry in loaderCache is returned as it is;
 * otherwise a new InterAdLoader, RewardAdLoader or BannerAdLoader is built to match the type.
 */
package com.minovex.adsdk.mediation.bigo.loader;

import java.util.HashMap;
import java.util.Map;

import bigoloader.AdLoader;
import bigoloader.BannerAdLoader;
import bigoloader.InterAdLoader;
import bigoloader.RewardAdLoader;

public class BigoLoderFactory {

    public enum LoadType {
        INTER,
        REWARD,
        BANNER
    }

    private static final Map<LoadType, AdLoader> loaderCache = new HashMap<>();

    public static AdLoader getLoader(LoadType loadType) {
        if (loaderCache.get(loadType) != null) {
            return loaderCache.get(loadType);
        }
        switch (loadType) {
            // The default label shares the INTER branch, so any value not matched below gets an
            // InterAdLoader.
            default:
            case INTER:
                return new InterAdLoader();
            case REWARD:
                return new RewardAdLoader();
            case BANNER:
                return new BannerAdLoader();

        }
    }


}
