/*
 * Gives the BIGO loaders one shared type with default entry points: load and show do nothing and
 * bannerLoad returns null, so each subclass overrides only the calls its ad format uses.
 */
package com.minovex.adsdk.inhouse.mediation.bigo.loader;

import android.app.Activity;
import android.content.Context;

import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.bigo.LoaderCallBack;

import sg.bigo.ads.ad.banner.BigoAdView;
import sg.bigo.ads.api.Ad;

public abstract class BigoBaseLoader {
    public void load(String mPlacementId, LoaderCallBack.ILoadCallback callback) {

    }

    public void show(final Activity context, final Ad ad, final LoaderCallBack.IShowCallback callback) {
    }

    public BigoAdView bannerLoad(Context context, String mPlacementId, BannerSize bannerSize, LoaderCallBack.ILoadCallback callback) {
        return null;
    }
}
