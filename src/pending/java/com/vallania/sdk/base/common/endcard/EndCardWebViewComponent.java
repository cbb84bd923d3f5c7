/*
 * Turns an end card web view's lifecycle callbacks into log lines and analytics events, and tags
 * most events with the companion's end-card type and the MRAID load type derived from it.
 * onLoadStart records a monotonic start time. onAdLoaded uses that time to compute a duration, and
 * both load-failure reports pass it to AdTracker. The flags adLoaded and loadFailureReported are
 * shared by onAdLoaded, onAdLoadFailed and onRenderProcessGone, so a render-process death is
 * reported as a load failure at most once and only before a successful load. Most handlers catch
 * and log any exception instead of letting it reach the web view caller, and several callbacks are
 * left empty.
 */
package com.vallania.sdk.base.common.endcard;

import android.os.Build;
import android.os.SystemClock;
import android.webkit.RenderProcessGoneDetail;

import com.vallania.sdk.ads.banner.AdLogFormatter;
import com.vallania.sdk.base.common.banner.ComponentCallback;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.logging.log.DeveloperLog;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.Companion;
import com.vallania.sdk.flow.api.TrackingApiProvider;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.track.AdTracker;
import com.vallania.sdk.track.EventTracker2;
import com.vallania.sdk.track.TrackEvent;

import java.util.Locale;

public class EndCardWebViewComponent implements ComponentCallback {

    /**
     * Source of the end-card type and MRAID value read on every tracked event, and passed to
     * AdTracker when a load fails.
     */
    public final Companion companion;
    public final FlowContext context;
    /**
     * Set from SystemClock.elapsedRealtime() in onLoadStart, a monotonic clock that wall-clock
     * changes do not shift. It stays 0 until onLoadStart runs.
     */
    public long loadStartTime;
    /**
     * Means a load failure has already been reported. It is set both when the render process dies
     * and in onAdLoadFailed, so whichever comes first suppresses the later render-gone failure
     * report.
     */
    public boolean loadFailureReported = false;
    /**
     * Passed to AdTracker for the MRAID support and ad-shown events.
     */
    public final AdResponse adResponse;
    /**
     * Set once in onAdLoaded and never cleared. onRenderProcessGone reads it to skip the
     * load-failure report after a successful load.
     */
    public boolean adLoaded = false;

    public EndCardWebViewComponent(Companion companion, AdResponse adResponse,FlowContext context) {
        this.companion = companion;
        this.context = context;
        this.adResponse =adResponse;
    }

    /**
     * Progress updates are ignored and produce no log or event.
     */
    @Override
    public final void onLoadProgress(int progress) {

    }

    @Override
    public final void onWebViewReceivedError(boolean isMainFrame, String errorMsg, String url, int errorCode) {
        try {
                // Formatted with the device's default locale. %b prints true or false for
                // isMainFrame.
                String msgLog = String.format(Locale.getDefault(), "isMainFrame:%b, errorCode:%d, desc:%s, url:%s", isMainFrame, errorCode, errorMsg, url);
                int endCardType = companion.getEndCardType();
                String loadType = AdResponse.getMraidType(companion.getEndCardMraid());
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardWebViewComponent] " + " onWebViewReceivedError msg: " + msgLog);

                EventTracker2.getInstance().track(new TrackEvent(context, "webview_received_error")
                        .put("is_main_frame", isMainFrame)
                        .put("error_code", errorCode)
                        .put("web_load_type", loadType)
                        .put("describe", errorMsg)
                        .putExtra("endcard_webview_type", endCardType)
                        .put("webview_url", url));

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardWebViewComponent]  onWebViewReceivedError Failed: ", e));
        }

    }

    @Override
    public void onPageStarted(String url) {

    }

    @Override
    public final void onMraidPostSupport() {
        try {
            // Only forwards to AdTracker, with the end card's MRAID value rather than the main
            // ad's.
            AdTracker.trackMraidPostSupport(context, adResponse, companion.getEndCardMraid());
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardWebViewComponent]  onMraidPostSupport Failed: ", e));
        }
    }

    @Override
    public final void onAdLoaded() {
        try {
            // Set before any tracking, so a render-process death after this point is not reported
            // as a load failure even if the tracking below throws.
            adLoaded = true;
            DeveloperLog.LogD("AdView","callbackAdLoad");
            int endCardType = companion.getEndCardType();
            String loadType = AdResponse.getMraidType(companion.getEndCardMraid());
            EventTracker2.getInstance().track(new TrackEvent(context, "endcard_load_success")
                    .put("web_load_type", loadType)
                    .putExtra("endcard_webview_type", endCardType)
                    .put("duration",SystemClock.elapsedRealtime()-loadStartTime));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardWebViewComponent]  onLoadStart Failed: ", e));
        }
    }

    @Override
    public final void onWebViewClosed() {

    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public final void onPageFinished(String url) {
        try {

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardWebViewComponent] onPageFinished ");
            String loadType = AdResponse.getMraidType(companion.getEndCardMraid());
            int endCardType = companion.getEndCardType();
            EventTracker2.getInstance().track(new TrackEvent(context, "web_page_finished")
                    .put("web_load_type", loadType)
                    .putExtra("endcard_webview_type", endCardType)
                    .put("webview_url",url));

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardWebViewComponent]  onPageFinished Failed: ", e));
        }
    }

    @Override
    public final void onLoadStart() {
        try {
            int endCardType = companion.getEndCardType();
            String loadType = AdResponse.getMraidType(companion.getEndCardMraid());
            // Captured before the events below so that onAdLoaded and the failure reports measure
            // from the start of loading.
            loadStartTime = SystemClock.elapsedRealtime();
            // The same start is tracked under two event names. Each event reads
            // System.currentTimeMillis() on its own, so the two start_time values can differ
            // slightly.
            EventTracker2.getInstance().track(new TrackEvent(context, "endcard_load_start")
                    .put("web_load_type", loadType)
                    .putExtra("endcard_webview_type", endCardType)
                    .put("start_time", System.currentTimeMillis()));

            EventTracker2.getInstance().track(new TrackEvent(context, "web_load_start")
                    .put("web_load_type", loadType)
                    .putExtra("endcard_webview_type", endCardType)
                    .put("start_time", System.currentTimeMillis()));
            TrackingApiProvider.call(context,"trackAdLoad");
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardWebViewComponent]  onLoadStart Failed: ", e));
        }
    }

    @Override
    public void onRenderProcessGone(RenderProcessGoneDetail detail, boolean isShowing) {
        try {
            int endCardType = companion.getEndCardType();
            String loadType = AdResponse.getMraidType(companion.getEndCardMraid());

            // Report a load failure only once, and only if the end card never finished loading
            if(!loadFailureReported && !adLoaded){
                AdTracker.trackEndCardLoadFailed(companion,"load failed render process gone error",loadStartTime,context);
            }

            // Set even when no report was sent (for example, after a successful load), so any
            // later render-process death also skips the failure report.
            loadFailureReported = true;


            DeveloperLog.LogD("AdView","onRenderProcessGone"+", isShowing: "+isShowing);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardWebViewComponent] onRenderProcessGone isShowing: " + isShowing );

            // Stays "unknown" when detail is null or the API level is below 26, where didCrash()
            // is unavailable.
            String status = "unknown";

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                if(detail!=null){
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardWebViewComponent] onRenderProcessGone isCrash: " + detail.didCrash());
                    // didCrash() true means the render process crashed. False means the system
                    // killed it, usually to reclaim memory.
                    status = detail.didCrash()?"crash":"system";
                }

            }


            // Tracked on every render-process death, whatever the two flags say, so repeated
            // deaths each produce an event.
            EventTracker2.getInstance().track(new TrackEvent(context, "web_render_gone")
                    .put("web_load_type", loadType)
                    .put("status",status)
                    .putExtra("endcard_webview_type", endCardType)
                    .put("endcard_is_showing",isShowing)
            );
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardWebViewComponent]  onRenderProcessGone Failed: ", e));
        }
    }

    @Override
    public final void onAutoUrlChecked(String urL) {
        try {

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardWebViewComponent] "  + " onCheckedAuto url: " + urL);
            String loadType = AdResponse.getMraidType(companion.getEndCardMraid());
            int endCardType = companion.getEndCardType();
            // Records the URL passed to this callback as auto_url, with the usual end-card tags.
            EventTracker2.getInstance().track(new TrackEvent(context, "web_auto")
                    .put("web_load_type", loadType)
                    .putExtra("endcard_webview_type", endCardType)
                    .put("auto_url",urL));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardWebViewComponent]  onCheckedAuto Failed: ", e));
        }
    }

    @Override
    public final void onAdShown() {
        // Unlike most handlers here, this call is not wrapped in try/catch, so an exception from
        // AdTracker reaches the caller.
        AdTracker.trackAdShown(adResponse,context);
    }

    @Override
    public final void onWebViewReceivedHttpError(boolean isMainFrame, String errorMsg, String url, int errorCode) {
        try {
            int endCardType = companion.getEndCardType();
            String loadType = AdResponse.getMraidType(companion.getEndCardMraid());

            // Same format as the network-error handler, so both kinds of error read alike in the
            // log.
            String msgLog = String.format(Locale.getDefault(), "isMainFrame:%b, errorCode:%d, desc:%s, url:%s", isMainFrame, errorCode, errorMsg, url);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardWebViewComponent] " + " onWebViewReceivedHttpError msg: " + msgLog);
            EventTracker2.getInstance().track(new TrackEvent(context, "webview_received_http_error")
                    .put("is_main_frame", isMainFrame)
                    .put("error_code", errorCode)
                    .put("describe", errorMsg)
                    .put("web_load_type", loadType)
                    .putExtra("endcard_webview_type", endCardType)
                    .put("webview_url",url));

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardWebViewComponent]  onWebViewReceivedHttpError Failed: ", e));
        }

    }

    @Override
    public final void onWebViewReceivedSslError( int primaryError, String certificate, String sslUrl) {
        try {
            int endCardType = companion.getEndCardType();
            String loadType = AdResponse.getMraidType(companion.getEndCardMraid());
            String msgLog = String.format(Locale.getDefault(), "primaryError:%d, certificate:%s, url:%s", primaryError, certificate,  sslUrl);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardWebViewComponent] " + " onWebViewReceivedSSLError msg: " + msgLog);
                // The SSL primary error code goes under error_code and the certificate text under
                // describe. No main-frame flag is sent.
                EventTracker2.getInstance().track(new TrackEvent(context, "webview_received_ssl_error")
                        .put("error_code", primaryError)
                        .put("describe", certificate)
                        .putExtra("endcard_webview_type", endCardType)
                        .put("web_load_type", loadType)
                        .put("webview_url",sslUrl));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardWebViewComponent] "  + " onWebViewReceivedSSLError Failed: ", e));
        }

    }

    @Override
    public void onAdShowFailed(ComponentError error, boolean b) {
        // A show failure is only logged. No event is tracked and the boolean argument is not read.
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardWebViewComponent] "  + " callbackAdShowFailed, error: " + error);
    }

    @Override
    public final void onAdLoadFailed( ComponentError error) {
        try {
            // Set before reporting, so a later render-process death is not reported as a second
            // failure even if the tracking below throws.
            loadFailureReported = true;

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardWebViewComponent] " + " callbackAdLoadFailed, error: " + error);
            // A null error is reported with an empty message rather than the string "null".
            String msg = "";
            if(error!=null) {
                msg = error.getMessage();
            }
            // Reported whether or not loadFailureReported was already true, so a failure after a
            // render-gone report is still tracked.
            AdTracker.trackEndCardLoadFailed(companion,msg,loadStartTime,context);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardWebViewComponent] "  + " onLoadStart Failed: ", e));
        }
    }


    @Override
    public final void onMraidPreSupport() {
        try {
            // Mirrors onMraidPostSupport and forwards to AdTracker with the end card's MRAID
            // value.
            AdTracker.trackMraidPreSupport(context,adResponse,companion.getEndCardMraid());
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardWebViewComponent]  onMraidPreSupport Failed: ", e));
        }
    }
}
