/*
 * Drives an end card built from a video response's companion, shown either in a web view or as a
 * native layout, from loading through clicks to closing. The constructor picks the presenter type
 * from the container class and registers a listener. The caller then runs loadWebEndCard or
 * loadNativeEndCard; both schedule close-button work on the main-thread handler and end in
 * callbackAdShow. Taps enter through onAdDismissed, which dispatches at once or waits for
 * onPageStarted or a timeout. handleClick sends the action to the FlowExecutor and records events,
 * with results returning through trackClickEvent. The back key, render-process loss and show
 * failure all call handleCloseClick, and shared fields such as showElapsedTime, clickStartTime and
 * clickHandled carry state from one stage to the next.
 */
package com.vallania.sdk.flow.components.endcard;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;

import com.vallania.sdk.ads.banner.AdLogFormatter;
import com.vallania.sdk.base.common.AdType2;
import com.vallania.sdk.base.common.endcard.EndCardWebViewComponent;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.model.api.ApiResult;
import com.vallania.sdk.base.common.model.api.ResolvedUrlResult;
import com.vallania.sdk.base.common.setting.AdUnitSettings;
import com.vallania.sdk.base.common.setting.SettingManager;
import com.vallania.sdk.base.common.view.AdViewContract;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.Companion;
import com.vallania.sdk.base.network.bean.VideoResponse;
import com.vallania.sdk.flow.api.TrackingApiProvider;
import com.vallania.sdk.flow.components.BaseFullscreenContainer;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.FlowExecutor;
import com.vallania.sdk.flow.model.ApiParams;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.track.AdTracker;
import com.vallania.sdk.track.EventTracker2;
import com.vallania.sdk.track.TrackEvent;

import org.json.JSONObject;

/**
 * 文件名：EndCardPresenter
 * 功能描述：EndCard展示组件，负责EndCard的展示、点击处理与关闭
 */
public final class EndCardPresenter extends EndCardWebViewComponent {
    
    // Handler，用于处理延迟任务
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Receives every action this presenter dispatches (click actions, endcard2_close,
     * destroy_web_view) plus the final finish call; when null those steps are skipped but tracking
     * still runs.
     */
    public final FlowExecutor executor;
    /**
     * Passed as the "config" entry of every ApiParams built here; handleCloseClick sends its
     * teardown actions only when it is non-null.
     */
    public final JSONObject config;

    // EndCard MRAID类型
    public int endCardMraid = 0;
    // EndCard WebView类型
    public int endCardType = 0;
    public int state;
    // 当前 Presenter 类型：1=NA, 2=WEB
    public int presenterType = 1;
    // 点击事件处理标志
    public boolean clickHandled = false;
    // 点击防抖时间戳
    public long lastClickTime = 0;
    // 点击超时任务
    public final Runnable clickTimeoutTask = () -> {
        // Marking the click handled first makes a later onPageStarted skip its own handleClick, so
        // one tap is reported once whether the page starts or the timeout fires.
        clickHandled = true;
        // Reached when no page started within clickTimeout; the tap is reported under the
        // video_click action with no destination URL.
        handleClick("video_click", null);
    };
    // 关闭按钮是否已显示
    public boolean closeButtonShown = false;

    /**
     * May be null; the constructor then returns before registering a listener, and both load
     * methods throw.
     */
    public final EndCardContainer container;
    /**
     * Same FlowContext given to the superclass; holds shared flags such as isEndcardShown and
     * reward_available and the events channel used for adClick and onEndCardShow.
     */
    public final FlowContext context2;
    /**
     * Same response given to the superclass; companion data is re-read through getCompanion on
     * each use rather than cached.
     */
    public final AdResponse adResponse2;


    /**
     * 创建EndCard展示处理器
     */
    public EndCardPresenter(EndCardContainer container, FlowContext context, AdResponse adResponse, FlowExecutor executor
            ,JSONObject config) {
        // getCompanion tolerates a null response, so the superclass receives null instead of an
        // exception when the response or its video part is missing.
        super(getCompanion(adResponse), adResponse, context);
        this.container = container;
        this.context2 = context;
        this.adResponse2 = adResponse;
        this.executor = executor;
        this.config = config;
        this.adLoaded = true;

        // 容器类型：1 = NA（原生Native），2 = WEB（WebView）
        try {
            // 首先确定presenterType
            if (container instanceof EndCardWebContainer) {
                // Only EndCardWebContainer yields type 2; handleCloseClick uses it to decide on
                // endcard2_close and callbackAdShow stores it as endcard_type.
                presenterType = 2;// web
            } else if (container instanceof EndCardNativeContainer) {
                presenterType = 1;// native
            } else {
                // A null container also lands here because instanceof is false for null.
                presenterType = 1;// native(默认)
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardPresenter] set EndCardPresenter construct Failed: ", e));
            throw e;
        }

        // 设置点击监听器
        if (container == null) return;
        try {
            // The listener holds this presenter; a failure here is only logged and construction
            // still completes.
            container.setListener(new EndCardListener(this));// 设置容器监听器
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardPresenter] setupClickListeners Failed: ", e));
        }
    }

    /**
     * 加载WebView EndCard
     */
    public final void loadWebEndCard(AdViewContract contract) throws Exception{
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardPresenter] start loading WebView EndCard");
        // All four checks throw before any view work, so a failed precondition leaves nothing
        // attached or scheduled.
        if(container == null) throw new Exception("container is null");
        if (adResponse2 == null) throw new Exception("adResponse is null");
        if (contract == null) throw new Exception("baseAdView is null");
        Companion companion = getCompanion(adResponse2);
        if (companion == null) throw new Exception("companion is null");

        // These values are read only on this web path; on the native path they stay 0, so
        // callbackAdShow omits endcard_webview_type.
        endCardMraid = companion.getEndCardMraid();
        endCardType = companion.getEndCardType();
        
        // callbackAdShow, run at the end, checks container.getWebView() to decide on web_ad_show,
        // so attaching must come first.
        container.attachWebView(contract,this);
        // 获取关闭按钮显示时间配置
        int delaySeconds = AdUnitSettings.instance.getAdUnitConfig(
                adResponse2.isRewardAdType() ? AdType2.REWARDED_VIDEO : AdType2.INTERSTITIAL,
                adResponse2.getAdUnitId()
        ).delaySeconds;
        // delaySeconds comes from the ad unit's rewarded or interstitial config and is turned into
        // milliseconds, e.g. 5 becomes 5000; releaseResources cancels this task if it has not run
        // yet.
        handler.postDelayed(() -> {
            if(container!=null) {
                // Once this flag is true, handleBackPress starts honouring the back key.
                closeButtonShown = true;
                ((BaseFullscreenContainer) container).showCloseButton();
                // 发送close_button_show事件
                EventTracker2.getInstance().track(new TrackEvent(context2, "close_button_show"));
            }}, delaySeconds * 1000);
        contract.show();

        
        // 发出展示回调与埋点
        try {
            callbackAdShow();
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardPresenter]  callbackAdShow Failed: ", e));
            throw e;
        }
    }

    /**
     * 点击 EndCard：防抖后有 clickThroughUrl 时直接处理点击，否则启动点击超时任务
     */
    @Override
    public final void onAdDismissed() {
        try {
            // Wall-clock debounce: a tap within 1000 ms of the last accepted one is dropped, e.g.
            // taps at 10000 and 10600 ms give one click, and only accepted taps move
            // lastClickTime.
            final long now = System.currentTimeMillis();
            // 防抖处理
            if (now - lastClickTime < 1000L) return;
            lastClickTime = now;
            
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardPresenter] onAdsStartClicked");
            // With no companion neither branch runs, so the tap is neither dispatched nor timed
            // out.
            Companion companion = getCompanion(adResponse2);
            if (companion != null) {
                String clickUrl = companion.getClickThroughUrl();
                if(!TextUtils.isEmpty(clickUrl)) {
                    // A known click-through URL is dispatched immediately as endcard_click, with
                    // no wait for a page start.
                    handleClick("endcard_click", clickUrl);
                }else{
                    // 启动超时任务
                    this.clickHandled = false;
                    // Without a URL the click is deferred: onPageStarted cancels this task and
                    // reports the page URL, otherwise it fires after clickTimeout ms. Resetting
                    // clickHandled reopens that window for a fresh tap.
                    handler.postDelayed(this.clickTimeoutTask, SettingManager.instance.settings.clickTimeout);
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardPresenter] onAdsStartClicked Failed: ", e));
        }
    }

    /**
     * 释放资源
     */
    public final void releaseResources() {
        try{
            // 移除所有Handler回调
            handler.removeCallbacksAndMessages(null);
            // 销毁容器资源
            if (container != null) container.destroy();
        } catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,AdLogFormatter.format("    >> [EndCardPresenter] destroy Failed: ",e));
        }
    }

    /**
     * 处理返回键事件
     * @return true表示已处理返回键，false表示未处理
     */
    public final boolean handleBackPress() {
        try {
            // 仅当关闭按钮已显示时才处理返回键
            if (closeButtonShown) {
                // The back key then behaves exactly like the close button, including tracking and
                // finishing the flow.
                handleCloseClick();
                return true;
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardPresenter] handleBackPress Failed: ", e));
        }
        // Reached before the close button appears or when closing threw, letting the caller apply
        // its own back handling.
        return false;
    }

    /**
     * 处理关闭按钮点击事件
     */
    public final void handleCloseClick() {
        // Order matters: tracking reads container.getWebView() and showElapsedTime before the
        // executor is asked to destroy the web view and end the flow.
        try {
            // 1. 埋点
            trackCloseMetrics();
            
            // 2. 仅 Web 容器：发送 endcard2_close 动作
            if (presenterType == 2 && executor != null && config != null) {
                // Sent only for the web presenter type and only when both executor and config
                // exist.
                ApiParams apiParams = new ApiParams();
                apiParams.action = "endcard2_close";
                apiParams.data.put("config", config);
                executor.execute(apiParams);
            }

            // 3. 存在 WebView 时发送销毁动作
            if (container.getWebView() != null && executor != null && config != null) {
                // Checked independently of presenterType, so any container currently holding a web
                // view gets destroy_web_view, after endcard2_close when both apply.
                ApiParams apiParams = new ApiParams();
                apiParams.action = "destroy_web_view";
                apiParams.data.put("config", config);
                executor.execute(apiParams);
            }
            // 4. 结束流程
            if (executor != null) {
                // finish runs whenever an executor exists, even if neither teardown action was
                // sent.
                executor.finish();
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardPresenter] handleCloseClick Failed: ", e));
        }
    }

    /**
     * 加载Native EndCard
     */
    public final void loadNativeEndCard() throws Exception{
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardPresenter] start loading Native EndCard");
        // Unlike the web path, no companion or AdViewContract is required here.
        if(container == null) throw new Exception("container is null");
        if(adResponse2 == null) throw new Exception("adResponse is null");

        // The native container is filled straight from the ad response rather than through a web
        // view.
        container.bindAdResponse(adResponse2);
        // 获取关闭按钮显示时间配置
        int delaySeconds = AdUnitSettings.instance.getAdUnitConfig(
                adResponse2.isRewardAdType() ? AdType2.REWARDED_VIDEO : AdType2.INTERSTITIAL,
                adResponse2.getAdUnitId()
        ).delaySeconds;
        // The close-button delay is handed to NativeShowTask, posted to the main looper so it runs
        // as a later message rather than inline, and releaseResources can still cancel it.
        handler.post(new NativeShowTask(this, delaySeconds));
        
        // 标记EndCard完成并发出回调
        callbackAdShow();
    }

    /**
     * 埋点
     */
    public final void trackCloseMetrics() {
        try {
            // A missing or null reward_available is reported as is_rewarded false.
            Boolean isReward = context2 != null ? (Boolean) context2.get("reward_available") : null;
            TrackEvent eventBuilder2 = new TrackEvent(context2, "close")
                    .param("close_type", "button_click")
                    .param("is_rewarded", isReward != null && isReward);
            
            // endcard_close is sent only when a web view exists; duration is elapsed-realtime ms
            // since callbackAdShow last ran, e.g. shown at 40000 and closed at 47500 gives 7500.
            if(container.getWebView()!=null) {
                String mraidType = AdResponse.getMraidType(endCardMraid);
                EventTracker2.getInstance().track(new TrackEvent(context2, "endcard_close")
                        .param("web_load_type", mraidType)
                        .extra("endcard_webview_type", endCardType)
                        .param("close_type", "button_click")
                        .param("duration", SystemClock.elapsedRealtime() - showElapsedTime));
            }

            // The generic close event follows endcard_close and is sent for every container type.
            EventTracker2.getInstance().track(eventBuilder2);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardPresenter] trackCloseMetrics failed: ", e));
        }
    }

    // ===================== 点击流程 =====================

    // 点击开始时间戳（用于延时计算）
    public long clickStartTime;
    // EndCard 展示时刻（elapsedRealtime）
    public long showElapsedTime;

    /**
     * EndCard 处理点击事件
     * 1. 通过执行器分发点击动作
     * 2. 上报点击开始、adClick 回调与 EndCard 点击埋点
     */
    public final void handleClick(String actionName,String destinationUrl) {
        // 1. 通过执行器处理点击动作
        if (executor != null) {
            try {
                // The container's Activity goes in as view_context, or null without a container.
                EndCardContainer cur = this.container;
                Activity viewContext = (cur != null) ? cur.getActivity() : null;
                ApiParams apiParams = new ApiParams();
                apiParams.action = actionName;
                apiParams.data.put("view_context", viewContext);
                apiParams.data.put("config", config);
                // The executor reports results through trackClickEvent, which handles ApiResult
                // and ResolvedUrlResult values.
                apiParams.callback = this::trackClickEvent;
                // clickUrl is added only when non-empty, so the timeout path's null URL leaves the
                // key absent.
                if(!TextUtils.isEmpty(destinationUrl)) {
                    apiParams.data.put("clickUrl", destinationUrl);
                }
                // Dispatch failures are swallowed so the tracking steps below still run.
                executor.execute(apiParams);
            } catch (Exception ignored) {
            }
        }

        // 1.1 埋点：点击开始
        try {
            // These defaults are what the event carries when adResponse2 is null.
            String clickThroughUrl = "";
            String finalUrl = "";
            String defaultUrl = "";
            String bundleId = "";
            String landingPageUrl = "";
            String clickNativeSequence = "";
            String clickSpecialSequence = "";

            if (adResponse2 != null) {
                if (adResponse2.getVideoResponse() != null) {
                    clickThroughUrl = adResponse2.getVideoResponse().getClickThroughUrl();
                }
                finalUrl = adResponse2.getFinalUrl();
                defaultUrl = adResponse2.getDefaultUrl();
                bundleId = adResponse2.getBundle();
                landingPageUrl = adResponse2.getLandingPageUrl();
                clickNativeSequence = adResponse2.getClickNativeSequence();
                clickSpecialSequence = adResponse2.getClickSpecialSequence();
            }

            // Assigned after executor.execute has returned; trackClick measures its duration from
            // this wall-clock value.
            clickStartTime = System.currentTimeMillis();

            TrackEvent clickStartEvent = new TrackEvent(context2, "click_start")
                    .param("click_start_time", clickStartTime)
                    .extra("click_through_url", clickThroughUrl)
                    .extra("final_url", finalUrl)
                    .extra("default_url", defaultUrl)
                    .extra("bundle_id", bundleId)
                    .extra("landing_page_url", landingPageUrl)
                    .extra("click_native_sequence", clickNativeSequence)
                    .extra("click_special_sequence", clickSpecialSequence);
            // 点击位置标识
            String clickPosition = "";
            // The first matching class wins and any other container leaves click_position empty;
            // trackClick repeats this mapping.
            if (container instanceof EndCardWebViewContainer) {
                clickPosition = "click_end_card_webview";
            } else if (container instanceof EndCardNativeContainer) {
                clickPosition = "click_end_card_native_1";
            } else if (container instanceof EndCardWebContainer) {
                clickPosition = "click_end_card_native_2";
            }
            EventTracker2.getInstance().track(clickStartEvent.extra("click_position", clickPosition));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardPresenter] trackClickStart Failed: ", e));
        }

        // 1.2 广告点击回调（通过 events 统一为 adClick）
        if (context2 != null) {
            try {
                // adClick is sent on every handleClick call, whether or not dispatch succeeded.
                context2.events.send("adClick", null);
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardPresenter] Failed send ad click: ", e));
            }
        }

        // 2. EndCard点击埋点
        try {
            TrackEvent builder = new TrackEvent(context2, "endcard_click");
            
            // Web-only fields are added when a web view is attached; duration counts
            // elapsed-realtime ms from showElapsedTime.
            if (container.getWebView() != null) {
                String mraidType = AdResponse.getMraidType(endCardMraid);
                builder.param("web_load_type", mraidType)
                        .extra("endcard_webview_type", endCardType)
                        .param("duration", SystemClock.elapsedRealtime() - showElapsedTime);
            }
            EventTracker2.getInstance().track(builder);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardPresenter] handleClick Failed: ", e));
        }
    }

    /**
     * 动作后埋点
     */
    public final void trackClickEvent(String actionName, Object dataObj) {
        // A null result ends here; non-null results that are neither ApiResult nor
        // ResolvedUrlResult are dropped without tracking.
        if(dataObj == null) return;
        try{
            // 1.2 点击最终埋点
            if(dataObj instanceof ApiResult) {
                ApiResult apiResult = (ApiResult) dataObj;
                String clickUrl = apiResult.clickUrl;
                // The action name reported downstream is the one inside the result, not this
                // method's actionName argument.
                String actionName2 = apiResult.actionName;
                int status = apiResult.status;
                trackClick(status,clickUrl,actionName2);
            } else if (dataObj instanceof ResolvedUrlResult) {
                ResolvedUrlResult resolvedUrlResult = (ResolvedUrlResult) dataObj;
                boolean b = resolvedUrlResult.success;
                String trackUrl = resolvedUrlResult.trackUrl;
                // A resolved tracking URL is reported as its own track_click event carrying the
                // success flag.
                EventTracker2.getInstance().track(new TrackEvent(context2, "track_click")
                        .param("tracking_status", b)
                        .param("track_url", trackUrl));
            }
        } catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardPresenter] trackingClickFinal Failed: ", e));
        }
    }

    /**
     * 点击最终埋点
     */
    public final void trackClick(int status, String clickUrl, String actionName) {
        String clickThroughUrl = "";
        String finalUrl        = "";
        String defaultUrl      = "";
        String bundleId        = "";
        String landingPageUrl  = "";

        if (adResponse2 != null) {
            if (adResponse2.getVideoResponse() != null) {
                clickThroughUrl = adResponse2.getVideoResponse().getClickThroughUrl();
            }
            finalUrl       = adResponse2.getFinalUrl();
            defaultUrl     = adResponse2.getDefaultUrl();
            bundleId       = adResponse2.getBundle();
            landingPageUrl = adResponse2.getLandingPageUrl();
        }

        // Reports a click's outcome with the same response extras as click_start except the two
        // click sequences.
        TrackEvent clickEvent = new TrackEvent(context2, "click")
                .param("click_url", clickUrl)
                .extra("click_through_url", clickThroughUrl)
                .extra("final_url", finalUrl)
                .extra("default_url", defaultUrl)
                .extra("bundle_id", bundleId)
                .extra("landing_page_url", landingPageUrl);
        // 点击位置标识
        String clickPosition = "";
        if (container instanceof EndCardWebViewContainer) {
            clickPosition = "click_end_card_webview";
        } else if (container instanceof EndCardNativeContainer) {
            clickPosition = "click_end_card_native_1";
        } else if (container instanceof EndCardWebContainer) {
            clickPosition = "click_end_card_native_2";
        }
        // duration is wall-clock ms since clickStartTime, e.g. a click started at 1000 and
        // resolved at 1450 gives 450.
        EventTracker2.getInstance().track(clickEvent
                .extra("click_position", clickPosition)
                .extra("click_action_name", actionName)
                .extra("click_url_redirect_status", status)
                .param("duration", System.currentTimeMillis() - clickStartTime));
    }

    /**
     * 显示 EndCard：发送事件与埋点
     */
    public final void callbackAdShow() {
        try {
            // 只触发一次 onEndCardShow 事件与埋点
            boolean alreadyShown = false;
            // The once-only guard is stored in context2 rather than in a field, so it holds for
            // anything sharing that context.
            if (context2 != null) {
                Boolean v = (Boolean) context2.get("isEndcardShown");
                alreadyShown = (v != null && v);
            }
            if (context2 != null && !alreadyShown) {
                try {
                    // endcard_type records presenterType, 1 for native and 2 for web.
                    context2.put("endcard_type", presenterType);
                    if (endCardType > 0) {
                        context2.put("endcard_webview_type", endCardType);
                    }
                    context2.events.send("onEndCardShow", null);
                    // The flag is set only after onEndCardShow is sent; if sending throws it stays
                    // unset and the next call tries again.
                    context2.put("isEndcardShown", true);
                } catch (Exception e) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardPresenter] Failed send show endcard: " + e);
                }
            }

            // The impression call, showElapsedTime reset and web_ad_show below run on every call,
            // unlike the guarded block above.
            TrackingApiProvider.invoke(context2, "trackEndCardImpression");

            // Base for the duration fields of endcard_click and endcard_close.
            showElapsedTime = SystemClock.elapsedRealtime();

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,"    >> [EndCardPresenter] callbackAdShow");
            if(container.getWebView()!=null) {
                String mraidType = AdResponse.getMraidType(endCardMraid);
                EventTracker2.getInstance().track(new TrackEvent(context2, "web_ad_show")
                        .param("web_load_type", mraidType));
            }
        } catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,AdLogFormatter.format("    >> [EndCardPresenter] callbackAdShow Failed: ",e));
        }
    }

    /**
     * 获取EndCard组件
     */
    public static Companion getCompanion(AdResponse adResponse) {
        // Returns null rather than throwing when either the response or its video response is
        // missing.
        if(adResponse == null) return null;
        VideoResponse videoResponse = adResponse.getVideoResponse();
        if(videoResponse == null) return null;
        return videoResponse.getCompanion();
    }

    // ====================== WebView 回调适配 ======================

    @Override
    public final void onRenderProcessGone(RenderProcessGoneDetail detail, boolean didCrash) {
        try {
            super.onRenderProcessGone(detail,didCrash);
            // The render-process loss is reported as a ComponentError, then handleCloseClick runs
            // so tracking, teardown and finish still happen.
            AdTracker.trackError(getCompanion(adResponse2), new ComponentError(40001, "show failed render process gone error"), context2);
            handleCloseClick();
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardPresenter] handleShowFailed");
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardPresenter] onRenderProcessGone Failed: ", e));
        }
    }

    @Override
    public final void onAdShowFailed(ComponentError error, boolean isRelease) {
        try {
            super.onAdShowFailed(error,isRelease);
            // The caller's error is forwarded unchanged before the same close path as a manual
            // close runs.
            AdTracker.trackError(getCompanion(adResponse2), error, context2);
            handleCloseClick();
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardPresenter] handleShowFailed");
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardPresenter] callbackAdShowFailed Failed: ", e));
        }
    }

    @Override
    public final void onPageStarted(String url) {
        try {
            // 取消点击超时任务；未处理且无 clickThroughUrl 时按 EndCard 点击处理
            handler.removeCallbacks(clickTimeoutTask);
            if (!clickHandled) {
                Companion companion = getCompanion(adResponse2);
                // Only cards without a click-through URL report clicks here, since those with one
                // were dispatched directly in onAdDismissed; the page URL becomes the destination.
                if (companion == null || TextUtils.isEmpty(companion.getClickThroughUrl())) {
                    clickHandled = true;
                    handleClick("endcard_click",url);
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [EndCardPresenter] callbackAdClick Failed: ", e));
        }
    }
}
