/*
 * Receives the results of tracking-click model calls for a VideoPlayPresenter and acts by result
 * type. An ApiResult is forwarded to the presenter's URL click tracking, and a confirmed click on
 * a banner-video response also dispatches "onLeaveApp" to the flow state. A ResolvedUrlResult
 * produces a "track_click" event only when resolution succeeded and was not skipped. Null data and
 * other types are ignored, and any exception is logged.
 */
package com.vallania.sdk.flow.components.video;

import com.vallania.sdk.ads.banner.AdLogFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.model.api.ApiResult;
import com.vallania.sdk.base.common.model.api.ResolvedUrlResult;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ModelCallback;
import com.vallania.sdk.track.EventTracker2;
import com.vallania.sdk.track.TrackEvent;

/**
 * trackingClick 的 ModelCallback
 */
public final class TrackingClickListener implements ModelCallback {

    public final VideoPlayPresenter presenter;

    public TrackingClickListener(VideoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTrackingClick(String trackType, Object data) {
        try {
            if (data == null) return;

            if (data instanceof ApiResult) {
                ApiResult clickResult = (ApiResult) data;
                String clickUrl = clickResult.clickUrl;
                String redirectUrl = clickResult.redirectUrl;

                presenter.trackUrlClick(clickResult.clickType, clickUrl, redirectUrl);

                // The leave-app dispatch needs both a clicked result and a response reporting
                // banner video; a missing response counts as not banner video.
                if (clickResult.clicked) {
                    AdResponse response = presenter.adResponse;
                    boolean isBannerVideo = response != null && response.isBannerVideoAdType();
                    if (isBannerVideo) {
                        try {
                            FlowContext ctx = presenter.adContext;
                            if (ctx != null && ctx.state != null) {
                                ctx.state.dispatch("onLeaveApp", null);
                            }
                        } catch (Exception e) {
                            // A dispatch failure is logged on its own, after the URL click
                            // tracking has already run.
                            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                                    "    >> [VideoPlayPresenter] Failed send ad click: " + e);
                        }
                    }
                }
            } else if (data instanceof ResolvedUrlResult) {
                ResolvedUrlResult resolvedUrlResult = (ResolvedUrlResult) data;
                boolean trackingStatus = resolvedUrlResult.success;
                String trackUrl = resolvedUrlResult.trackUrl;
                boolean skipped = resolvedUrlResult.skipped;
                // Because of this check, tracking_status is true whenever the event is sent.
                if (!skipped && trackingStatus) {
                    EventTracker2.getInstance().track(new TrackEvent(presenter.adContext, "track_click")
                            .put("tracking_status", Boolean.valueOf(trackingStatus))
                            .put("track_url", trackUrl));
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    AdLogFormatter.format("    >> [VideoPlayPresenter] trackingClickFinal Failed: ", e));
        }
    }
}
