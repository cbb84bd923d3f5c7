/*
 * Callback contracts for Bigo ads: a load reports an SDK ad or SDK error, a show reports error,
 * impression, click and close, and the reward variant adds onAdRewarded.
 */
package com.minovex.adsdk.inhouse.mediation.bigo;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;

public interface LoaderCallBack {

    interface ILoadCallback {
        void onLoadError(AdError error);

        void onLoadSuccess(Ad ad);
    }

    interface IShowCallback {
        void onAdError(AdError error);

        void onAdImpression();

        void onAdClicked();

        void onAdClosed();
    }

    interface IRewardCallbck extends IShowCallback {
        void onAdRewarded();
    }
}
