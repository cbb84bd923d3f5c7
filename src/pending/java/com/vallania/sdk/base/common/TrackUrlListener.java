/*
 * Handles the outcome of one tracking HTTP request for a URL and settles TrackHandler's shared
 * state for that URL. On success it wakes the waiting callbacks with a non-error result, records
 * an expiry time and releases the URL's lock. On error it passes the error message to the waiting
 * callbacks instead and releases the lock without recording an expiry. Both paths remove the URL
 * from TrackHandler.trackingUrls, and exceptions are logged, not thrown.
 */
package com.vallania.sdk.base.common;

import com.vallania.sdk.ads.banner.AdLogFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.model.api.ResolvedUrlResult;
import com.vallania.sdk.base.network.MaticooRequest;
import com.vallania.sdk.base.network.volley.VolleyError;
import com.vallania.sdk.base.network.volley.toolbox.e_2;
import com.vallania.sdk.track.api.TrackResponse;

import java.util.Date;

public final class TrackUrlListener implements MaticooRequest.Listener<TrackResponse> {
    public final String url;
    public final int expirySeconds;

    public TrackUrlListener(String url, int expirySeconds) {
        this.url = url;
        this.expirySeconds = expirySeconds;
    }

    @Override
    public void onSuccessResponse(TrackResponse response) {
        // 发起 http 请求的 onSuccessResponse 回调被调用
        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackHandler, start Resolved Url, success, response = " + response);
            // 通知等待中的请求
            TrackHandler.notifyPendingCallbacks(url, new ResolvedUrlResult(url, false));
            // The expiry is an absolute time in epoch milliseconds. The 1000L makes the
            // multiplication long, so 86400 seconds gives now plus 86,400,000 ms with no int
            // overflow.
            final long expiry = System.currentTimeMillis() + expirySeconds * 1000L;
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackHandler, start Resolved Url, success, time = " + e_2.a(new Date(expiry)));
            TrackHandler.trackExpiry.put(url, expiry);
            // 主动释放公共锁，等待后续的请求
            TrackHandler.removeLock(url);
            TrackHandler.trackingUrls.remove(url);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [TrackHandler] makeTrackingHttpRequest onSuccessResponse call back Failed: ", e));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Starts as an empty string so that a null error still produces a message.
            String errMsg = "";
            if (error != null) {
                errMsg = error.getMessage();
            }
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TrackHandler, start Resolved Url, failed message = " + errMsg);
            TrackHandler.notifyPendingCallbacks(url, new ResolvedUrlResult(url, errMsg));
            // 主动释放公共锁，等待后续的请求
            TrackHandler.removeLock(url);
            TrackHandler.trackingUrls.remove(url);
        } catch (Exception ex) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [TrackHandler] makeTrackingHttpRequest onErrorResponse call back Failed: ", ex));
        }
    }
}
