/*
 * Wraps a BannerAdController built for one ad unit and forwards loading, bid-based loading and
 * callback registration to it. Both load paths follow the same order: mark the controller as
 * requested, push the extras, ask shouldSkipLoad whether to go on, and only then call requestAd.
 * The bid path also records the token on the controller and on its id object before the request.
 * Exceptions raised during these steps are logged rather than thrown to the caller.
 */
package com.vallania.sdk.ads.banner;

import com.vallania.sdk.base.common.BannerAdController;
import com.vallania.sdk.base.common.MaticooIds;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.callbacks.BannerAdCallback;

import java.util.Map;

public class MaticooBannerAd {

    private final BannerAdController controller;

    /**
     * 创建一个横幅广告管理器。
     * @param adUnitId 广告单元 ID。
     */
    public MaticooBannerAd(String adUnitId) {
        controller = new BannerAdController(adUnitId);
    }

    /**
     * 销毁横幅广告，清空回调。
     */
    public void destroy() {
        // Clearing the callback is the only teardown here; the controller itself is kept.
        setAdCallbacks(null);
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [MaticooBannerAd] Destroyed");
    }

    /**
     * 检查广告控制器是否存在。
     * @return 控制器存在时返回true，否则返回false。
     */
    public boolean isReady() {
        // The field is final and set in the constructor, so any constructed instance returns true;
        // this does not reflect whether an ad has loaded.
        return controller != null;
    }

    /**
     * 加载一个横幅广告。
     * 加载结果将通过 {@link BannerAdCallback} 返回。
     * @param extras 额外的加载参数map。
     */
    public void load(Map<String, Object> extras) {

        if (controller != null) {
            // This is set before the try block, so the request flag stays raised even if setExtras
            // or the request throws.
            controller.loadRequested = true;
            try{
                controller.setExtras(extras);
                // A null bid with false marks a plain, non-bid request; requestAd runs only when
                // the controller does not ask to skip.
                if (!controller.shouldSkipLoad(null,false)){
                    controller.requestAd(null, extras, false);
                }
            }catch (Exception e){
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        AdLogFormatter.concat("    >> [BannerAdController] load Failed: ", e));
            }
        }
    }

    /**
     * 根据实时竞价响应加载一个横幅广告。
     * 加载结果将通过 {@link BannerAdCallback} 返回。
     * @param bid 实时竞价响应令牌。
     * @param extras 额外的加载参数map。
     */
    public void loadByBid(String bid, Map<String, Object> extras) {

        if (controller != null) {
            controller.loadRequested = true;
            try {
                controller.setExtras(extras);
                if (!controller.shouldSkipLoad(bid,true)) {
                    // The token is stored on the controller, and on its id object when one exists,
                    // before requestAd is called.
                    controller.bidToken = bid;
                    MaticooIds maticooIds = controller.maticooIds;
                    if (maticooIds != null) {
                        maticooIds.setBidToken(bid);
                    }
                    controller.requestAd(bid, extras, false);
                }
            }catch (Exception e){
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        AdLogFormatter.concat("    >> [BannerAdController] loadByBid Failed: ", e));
            }
        }
    }

    /**
     * 为横幅广告设置生命周期回调监听器。
     * @param adCallbacks 广告生命周期回调接口的实例。
     */
    public void setAdCallbacks(BannerAdCallback adCallbacks) {

        if (controller != null) {
            // Passing null, as destroy does, clears the callback.
            controller.callback = adCallbacks;
        }
    }

}
