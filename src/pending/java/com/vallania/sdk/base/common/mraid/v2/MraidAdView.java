/*
 * Hosts an MRAID ad's web view inside a ViewGroup and turns bridge events and Android lifecycle
 * callbacks into placement state changes and listener callbacks. The constructor builds shared
 * settings and listeners, then the view state, web view holder, layout, orientation and placement
 * managers, each taking the earlier ones. dispatchCommand switches on the event type's ordinal and
 * either drives PlacementManager, records viewability and impressions through ViewState, or calls
 * the AdWebViewListener. initializeView has to run before content loads, and loadHtml calls it
 * first. Resume, pause, visibility, attach, detach and layout callbacks push state 2, state 5 or
 * the current state to the placements, and destroy tears everything down and clears the listeners.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.vallania.sdk.ads.banner.AdLogFormatter;
import com.vallania.sdk.base.common.AppContextProvider;
import com.vallania.sdk.base.common.TextUtil;
import com.vallania.sdk.base.common.banner.AdWebViewListener;
import com.vallania.sdk.base.common.banner.ComponentCallback;
import com.vallania.sdk.base.common.campaign.EnumUtil;
import com.vallania.sdk.base.common.executor.ExecutorHolder;
import com.vallania.sdk.base.common.executor.HandlerExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.mraid.PlacementTypes;
import com.vallania.sdk.base.common.mraid.UrlChecker;
import com.vallania.sdk.base.common.mraid.v2.event.AutoClickEvent;
import com.vallania.sdk.base.common.mraid.v2.event.DownloadEvent;
import com.vallania.sdk.base.common.mraid.v2.event.ErrorEvent;
import com.vallania.sdk.base.common.mraid.v2.event.LoadUrlEvent;
import com.vallania.sdk.base.common.mraid.v2.event.LoadedEvent;
import com.vallania.sdk.base.common.mraid.v2.event.MraidEvent;
import com.vallania.sdk.base.common.mraid.v2.event.NavigateEvent;
import com.vallania.sdk.base.common.mraid.v2.event.OpenUrlEvent;
import com.vallania.sdk.base.common.mraid.v2.event.PlacementChangedEvent;
import com.vallania.sdk.base.common.mraid.v2.event.WebViewErrorEvent;
import com.vallania.sdk.base.common.setting.SettingManager;
import com.vallania.sdk.base.common.util.SdkUtil;
import com.vallania.sdk.base.common.view.AdViewContract;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.model.ComponentError;

import java.lang.ref.WeakReference;

/**
 * 主要功能是：显示广告，处理内部事件和指令
 */
public final class MraidAdView extends ViewGroup implements AdViewContract {
    /**
     * Built once from the builder and passed by reference to the view state, web view holder,
     * layout and placement manager. Setters such as setCloseButtonDelay write into this object, so
     * every holder sees the change on its next read.
     */
    public final AdSettings2 properties;
    /**
     * Null until initializeView runs. Each later initializeView call that finds a web view
     * replaces it with a new Placement2, and the readers here null-check it.
     */
    public Placement2 currentPlacement;
    //包含了各种类型的回调
    public final AdListeners eventListeners;
    //广告的状态
    public final ViewState stateManager;
    //内部的WebView实例
    public final WebViewHolder webViewHolder;
    //管理广告布局
    public final LayoutManager layoutManager;
    /**
     * Passed to PlacementManager, which restores orientation on close; destroy also restores it
     * directly.
     */
    public final OrientationManager orientationManager;
    /**
     * Given to each Placement2 as its bridge in initializeView.
     */
    public final MraidBridge viewabilityTracker;
    /**
     * Holds the main and secondary placements that the lifecycle callbacks and events below
     * update.
     */
    public final PlacementManager placementController;
    /**
     * Created on every onAttachedToWindow, unregistered on detach and released in destroy. It is
     * null until the first attach.
     */
    public ConfigChangeListener configChangeListener;
    //Activity的弱引用
    public WeakReference<Activity> activityRef = new WeakReference<>(null);

    /**
     * Set only when an inline view actually becomes shown. onVisibilityChanged then reports state
     * 5 on hide only after a real show.
     */
    public boolean hasBeenShown = false;

    /**
     * Creates the collaborators in dependency order. Each constructor takes the objects built
     * before it, so moving a line above one of its inputs would pass a null final field.
     */
    public MraidAdView(MraidAdViewBuilder builder) {
        super(builder.context);
        Context context = builder.context;
        // Only an Activity context is cached here. Otherwise getActivity later finds the Activity
        // by walking the parent views.
        if (context instanceof Activity) {
            this.activityRef = new WeakReference<>((Activity) context);
        }

        //initialize mraid properties/events/layout
        this.properties = new AdSettings2(builder.adResponse, builder.strictUrlCheck, builder.useInternalBrowser, builder.placementType);
        //回调监听
        this.eventListeners = new AdListeners();
        // View state needs the settings and listeners. The web view holder and layout then need
        // the view state and holder in turn.
        this.stateManager = new ViewState(properties, eventListeners);
        this.webViewHolder = new WebViewHolder(this, context, properties, eventListeners, stateManager);
        this.layoutManager = new LayoutManager(this, context, properties, webViewHolder);
        this.orientationManager = new OrientationManager(this, context);

        // PlacementManager takes every collaborator except the bridge, so it must be built after
        // all of them.
        this.placementController = new PlacementManager(this, properties, stateManager, webViewHolder, layoutManager, orientationManager, eventListeners);
        this.viewabilityTracker = new MraidBridge(this, stateManager);
    }

    /**
     * 分发MRAID事件
     *
     * @param event 各种Event事件
     */
    public final void dispatchCommand(MraidEvent event) {
        // Any exception, including a failed cast when an event's type and class disagree, is
        // swallowed, so a bad event is dropped without a trace beyond the log line.
        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "MraidAdView dispatchCommand: " + event);
            // Branches on EnumUtil.ordinal of the event type, not the raw type value. Ordinals
            // outside 0 to 13 are ignored.
            switch (EnumUtil.ordinal(event.getType())) {
                case 0: {
                    handleLoadedCommand(event);
                    return;
                }
                case 1: {
                    handleWebViewErrorCommand(event);
                    return;
                }
                case 2: {
                    // Only placement type 1 acts on this event. If the main placement is in state
                    // 3 it is closed; otherwise the secondary placement, if any, is reported as
                    // state 3 and closed, and orientation is restored.
                    if (placementController.settings.placementType == 1) {
                        if (placementController.mainPlacement == null) {
                            return;
                        }
                        if (placementController.mainPlacement.getState() == 3) {
                            placementController.closePlacement(placementController.mainPlacement);
                            return;
                        }
                        if (placementController.secondaryPlacement != null) {
                            placementController.viewState.reportState(3, placementController.secondaryPlacement);
                            placementController.closePlacement(placementController.secondaryPlacement);
                        }
                        placementController.orientationManager.restoreOrientation();
                        return;
                    }
                    return;
                }
                case 3: {
                    if (placementController.mainPlacement != null) {
                        placementController.notifyState(placementController.mainPlacement, placementController.mainPlacement.getState(), false);
                    }
                    return;
                }
                case 4: {
                    // Closes the main placement only when its state is 4; every other state
                    // ignores the event.
                    if (placementController.mainPlacement != null && placementController.mainPlacement.getState() == 4) {
                        placementController.closePlacement(placementController.mainPlacement);
                        return;
                    }
                    return;
                }
                case 5: {
                    // Not handled inline: the event is posted to the main-thread executor and
                    // dispatched later by DispatchEventTask.
                    ExecutorHolder.main.post(new DispatchEventTask(this, event));
                    return;
                }
                case 6: {
                    int downloadStatus = ((DownloadEvent) event).status;
                    if (downloadStatus == 1) {
                        return;
                    }
                    if (downloadStatus == 2) {
                        return;
                    }
                    return;
                }
                case 7: {
                    NavigateEvent navigateEvent = (NavigateEvent) event;
                    // Navigation builds OpenUrlCommand with flag true, while the load-URL path in
                    // handleLoadUrlCommand uses false for the same command.
                    placementController.execute(new OpenUrlCommand(placementController, true, navigateEvent.url));
                    return;
                }
                case 8: {
                    handleOpenUrlCommand(event);
                    return;
                }
                case 9: {
                    // Placements are reset first, then the layout is restored using whether the
                    // secondary web view is in use and the current placement's state.
                    placementController.resetPlacements();
                    if (currentPlacement != null) {
                        layoutManager.restoreLayout(getContext(), stateManager.useSecondaryWebView, currentPlacement.getState());
                    }
                    return;
                }
                case 10: {
                    PlacementChangedEvent placementChangedEvent = (PlacementChangedEvent) event;
                    Placement2 placement = placementChangedEvent.placement;
                    // Matches by object identity, so only the placement carried by the event is
                    // re-notified with its own current state. A placement that is neither main nor
                    // secondary is ignored.
                    if (placementController.mainPlacement != null && placementController.mainPlacement == placement) {
                        placementController.notifyState(placementController.mainPlacement, placementController.mainPlacement.getState(), false);
                    } else if (placementController.secondaryPlacement != null && placementController.secondaryPlacement == placement) {
                        placementController.notifyState(placementController.secondaryPlacement, placementController.secondaryPlacement.getState(), false);
                    }
                    return;
                }
                case 11: {
                    AutoClickEvent autoClickEvent = (AutoClickEvent) event;
                    // A non-null target calls onTargetedClick and a null one calls
                    // onUntargetedClick. The listener is cast to ComponentCallback, so a listener
                    // of another type throws and the outer catch drops the event.
                    if (autoClickEvent.target != null) {
                        ComponentCallback componentCallback = (ComponentCallback) eventListeners.webViewListener;
                        if (componentCallback != null) {
                            componentCallback.onTargetedClick();
                        }
                    } else {
                        ComponentCallback componentCallback = (ComponentCallback) eventListeners.webViewListener;
                        if (componentCallback != null) {
                            componentCallback.onUntargetedClick();
                        }
                    }
                    return;
                }
                case 12: {
                    // A finished view ignores this event entirely, including the state update.
                    if (stateManager.finished) {
                        return;
                    }
                    // Runs the state update with ready set to false, whereas the loaded event
                    // passes its own ready flag.
                    placementController.execute(new StateUpdateCommand(placementController, false));
                    ViewState viewState2 = stateManager;
                    Placement2 placement = currentPlacement;
                    boolean isViewable = false;
                    // Viewability mode 0 trusts ViewState alone. Any other mode also requires a
                    // current placement in state 2; this is the same rule as isViewable().
                    if (viewState2.settings.viewabilityMode == 0) {
                        isViewable = viewState2.isViewable();
                    } else if (placement != null && viewState2.isViewable() && placement.getState() == 2) {
                        isViewable = true;
                    }
                    if (!isViewable) {
                        return;
                    }
                    // impressionReported makes onViewable fire at most once. onFullyViewable is
                    // checked only at that same moment, so a view first seen partly visible never
                    // reports fully viewable through this path, because later ticks return here.
                    if (viewState2.impressionReported) {
                        return;
                    }
                    viewState2.impressionReported = true;
                    AdWebViewListener viewableListener = viewState2.listeners.webViewListener;
                    if (viewableListener != null) {
                        viewableListener.onViewable();
                    }
                    if (viewState2.isFullyViewable()) {
                        AdWebViewListener fullyViewableListener = viewState2.listeners.webViewListener;
                        if (fullyViewableListener != null) {
                            fullyViewableListener.onFullyViewable();
                        }
                    }
                    return;
                }
                case 13: {
                    handleLoadUrlCommand(event);
                    return;
                }
                default:
                    return;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 处理open
     *
     * @param event 事件
     */
    public final void handleOpenUrlCommand(MraidEvent event) {
        OpenUrlEvent openUrlEvent = (OpenUrlEvent) event;
        // Uses the secondary web view while ViewState says it is in use, otherwise the main one.
        MraidWebView webView = stateManager.useSecondaryWebView ? webViewHolder.secondaryWebView : webViewHolder.webView;
        // WebViewClient未处理时才回调给监听者
        if (webView == null || properties.adResponse == null
                || webView.getWebViewClient().handleUrl(webView, openUrlEvent.url, properties.adResponse, stateManager.isFullyViewable())) {
            // The listener receives onOpenUrl when there is no web view, when there is no ad
            // response, or when the client's handleUrl returns true. When handleUrl returns false,
            // nothing is forwarded.
            AdListeners eventDispatcher = eventListeners;
            String url = openUrlEvent.url;
            AdWebViewListener webViewListener = eventDispatcher.webViewListener;
            if (webViewListener != null) {
                webViewListener.onOpenUrl(url);
            }
        }
    }

    public final void handleWebViewErrorCommand(MraidEvent event) {
        try {
            //根据错误类型打印日志、上报错误，并回调给监听者
            WebViewErrorEvent errorEvent = (WebViewErrorEvent) event;
            // Ordinals 0 to 2 take the log-and-report branch. Ordinal 3 posts error 40002, ordinal
            // 4 forwards the render-process detail, and both return before the listener callbacks
            // below.
            int errorOrdinal = EnumUtil.ordinal(errorEvent.errorType);
            if (errorOrdinal != 0 && errorOrdinal != 1 && errorOrdinal != 2) {
                if (errorOrdinal == 3) {
                    // Error 40002 is not delivered directly; DispatchEventTask carries it on the
                    // main thread.
                    ErrorEvent error = new ErrorEvent(new ComponentError(40002));
                    ExecutorHolder.main.post(new DispatchEventTask(this, error));
                    return;
                }
                if (errorOrdinal == 4) {
                    RenderProcessGoneDetail detail = errorEvent.renderProcessGoneDetail;
                    // A render-gone event without detail is dropped, and the detail goes to
                    // ViewState with a null web view argument.
                    if (detail == null) {
                        return;
                    }
                    stateManager.onRenderProcessGone(null, detail);
                    return;
                }
            } else {
                // URLs rejected by SdkUtil.isInvalidUrl under the settings' filter are ignored
                // completely, with no log, report or listener callback.
                if (SdkUtil.isInvalidUrl(errorEvent.url, properties.urlFilter)) {
                    return;
                }
                String eventLabel;
                // The label is chosen from the raw errorType value, not the ordinal used above.
                // For example, a value of 2 gives "webViewReceivedHttpError".
                switch (errorEvent.errorType) {
                    case 1:
                        eventLabel = "webViewReceivedError";
                        break;

                    case 2:
                        eventLabel = "webViewReceivedHttpError";
                        break;

                    case 3:
                        eventLabel = "webViewReceivedSslError";
                        break;

                    case 4:
                        eventLabel = "webViewTimeout";
                        break;

                    case 5:
                        eventLabel = "renderProcessGoneError";
                        break;

                    case 6:
                        eventLabel = "renderError";
                        break;

                    default:
                        throw null;
                }
                // Builds a message such as "webViewReceivedHttpError :404 Description:Not Found"
                // from the label, code and description.
                String errorMessage = (new StringBuilder()).append(eventLabel).append(" :").append(errorEvent.errorCode).append(" Description:").append(errorEvent.description).toString();
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "MraidEventDispatcher: Error, msg: " + errorMessage);
                // Reports error 40000 only for main-frame errors, and only when the remote
                // config's webViewErrorReport is 1. Sub-frame errors are only logged.
                if (errorEvent.forMainFrame && SettingManager.instance.config.webViewErrorReport == 1) {
                    ErrorEvent error = new ErrorEvent(new ComponentError(40000, errorMessage));
                    ExecutorHolder.main.post(new DispatchEventTask(this, error));
                }
            }

            // Reached only by ordinals 0 to 2, and by any ordinal above 4. Ordinal 0 calls
            // onReceivedError, 1 calls onReceivedHttpError and 2 calls onReceivedSslError. Other
            // ordinals make no callback.
            int callbackOrdinal = EnumUtil.ordinal(errorEvent.errorType);
            if (callbackOrdinal != 0) {
                if (callbackOrdinal != 1) {
                    if (callbackOrdinal == 2) {
                        AdWebViewListener webViewListener = eventListeners.webViewListener;
                        if (webViewListener != null) {
                            webViewListener.onReceivedSslError(errorEvent.errorCode, errorEvent.description, errorEvent.url);
                            return;
                        }
                    }
                } else {
                    AdWebViewListener webViewListener = eventListeners.webViewListener;
                    if (webViewListener != null) {
                        webViewListener.onReceivedHttpError(errorEvent.forMainFrame, errorEvent.description, errorEvent.url, errorEvent.errorCode);
                        return;
                    }
                }
            } else {
                AdWebViewListener webViewListener = eventListeners.webViewListener;
                if (webViewListener != null) {
                    webViewListener.onReceivedError(errorEvent.forMainFrame, errorEvent.description, errorEvent.url, errorEvent.errorCode);
                }
            }
        } catch (Throwable ignored) {
        }
    }


    /**
     * A finished view ignores late load events. Any failure inside, including a cast to
     * LoadedEvent, is swallowed.
     */
    public final void handleLoadedCommand(MraidEvent event) {
        try {
            if (!stateManager.finished) {
                LoadedEvent loadedEvent = (LoadedEvent) event;
                ViewState viewState = stateManager;
                String str = loadedEvent.content;
                // Sets the loaded flag before onPageLoaded and before the state update runs, so
                // both run after the flag is set.
                viewState.loadState.setLoaded(true);
                AdWebViewListener webViewListener = viewState.listeners.webViewListener;
                if (webViewListener != null) {
                    webViewListener.onPageLoaded(str);
                }
                // Passes the event's ready flag into the state update, unlike the viewability
                // tick, which always passes false.
                placementController.execute(new StateUpdateCommand(placementController, loadedEvent.ready));
                ViewState viewState2 = stateManager;
                Placement2 placement = currentPlacement;
                // Same viewability and one-time impression logic as the viewability case in
                // dispatchCommand.
                if (viewState2.settings.viewabilityMode == 0 ? viewState2.isViewable() : placement != null && viewState2.isViewable() && placement.getState() == 2) {
                    if (!viewState2.impressionReported) {
                        viewState2.impressionReported = true;
                        AdWebViewListener webViewListener2 = viewState2.listeners.webViewListener;
                        if (webViewListener2 != null) {
                            webViewListener2.onViewable();
                        }
                        if (viewState2.isFullyViewable()) {
                            AdWebViewListener webViewListener3 = viewState2.listeners.webViewListener;
                            if (webViewListener3 != null) {
                                webViewListener3.onFullyViewable();
                            }
                        }
                    }
                }
            }
        } catch (Throwable ignore) {
        }

    }

    public final void handleLoadUrlCommand(MraidEvent event) {
        try {
            LoadUrlEvent loadUrlEvent = (LoadUrlEvent) event;
            // While the secondary web view is in use, a non-MRAID URL loads straight into it.
            // MRAID URLs, and every URL when only the main web view is used, go through
            // OpenUrlCommand with flag false.
            if (stateManager.useSecondaryWebView && !UrlChecker.isMraidUrl(loadUrlEvent.url)) {
                MraidWebView webView = webViewHolder.secondaryWebView;
                if (webView != null) {
                    webView.loadUrl(loadUrlEvent.url);
                }
            } else {
                placementController.execute(new OpenUrlCommand(placementController, false, loadUrlEvent.url));
            }
        } catch (Throwable ignored) {
        }
    }


    @Override
    public final void destroy() {
        // Only interstitials report state 5 for the current placement before teardown starts.
        if (properties.isInterstitial()) {
            stateManager.reportState(5, currentPlacement);
        }
        ComponentCallbacksHandler callbacksHandler = configChangeListener;
        if (callbacksHandler != null) {
            callbacksHandler.release();
        }
        // The main placement is closed before the dialogs, containers and web views it may still
        // reference are torn down.
        placementController.closePlacement(placementController.mainPlacement);
        LayoutManager layout = layoutManager;
        ExpandDialog expandDialog = layout.expandDialog;
        if (expandDialog != null) {
            try {
                expandDialog.dismiss();
                // The secondary web view is detached from the dialog's content view before
                // releaseSecondaryWebView runs further down.
                MraidWebView secondaryWebView = layout.webViewHolder.secondaryWebView;
                if (secondaryWebView != null) {
                    expandDialog.contentView.removeView(secondaryWebView);
                }
                // The reference is cleared only if dismiss and removal succeed. A throw leaves it
                // set and is swallowed.
                layout.expandDialog = null;
            } catch (Throwable ignored) {
            }
        }
        layout.setCloseVisible(false);
        layout.releaseResize();
        layout.releaseExpand();
        // A failure while closing the in-app browser dialog is logged, and teardown continues.
        Dialog browserDialog = layout.internalBrowserDialog;
        if (browserDialog != null) {
            try {
                if (browserDialog.isShowing()) {
                    browserDialog.dismiss();
                }
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        AdLogFormatter.format("MraidLayoutManager: closeInternalBrowser error: ", e));
            }
        }
        try {
            // A failure while clearing the expanded container is swallowed.
            ViewGroup expandedContainer = layout.expandedContainer;
            if (expandedContainer != null) {
                expandedContainer.removeAllViews();
                layout.expandedContainer = null;
            }
        } catch (Throwable ignored) {
        }
        // Unlike the expanded container, a failure here is rethrown as a RuntimeException, so
        // destroy stops at this step and the web views, timeout task, orientation and listeners
        // below are left as they are.
        try {
            ViewGroup inlineContainer = layout.inlineContainer;
            if (inlineContainer != null) {
                inlineContainer.removeAllViews();
                layout.inlineContainer = null;
            }
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
        layout.expanded = false;
        WebViewHolder holder = webViewHolder;
        // The web views are released after their containers are emptied. The pending timeout task
        // is then removed from the main handler so it cannot run after release.
        holder.releaseSecondaryWebView();
        holder.releaseWebView();
        HandlerExecutor executor = ExecutorHolder.main;
        PendingWebViewTask timeoutTask = holder.timeoutTask;
        executor.handler.removeCallbacks(timeoutTask);
        orientationManager.restoreOrientation();
        activityRef.clear();
        //清除监听
        AdListeners listeners = eventListeners;
        listeners.webViewListener = null;
        listeners.adViewListener = null;
    }


    @Override
    public final void initializeView() {
        // The main web view is created only once; a repeated call reuses it and its handler.
        final WebViewHolder webViewHolder = this.webViewHolder;
        if (webViewHolder.webView == null) {
            webViewHolder.webView = new MraidWebView(webViewHolder.context, false);
            webViewHolder.webView.setHandler(webViewHolder.handler);
        }
        // The layout is prepared after the web view exists, so it can place the web view.
        this.layoutManager.prepareLayout();

        final MraidWebView currentWebView = this.webViewHolder.webView;
        if (currentWebView != null) {
            // Each call that finds a web view creates a new Placement2, makes it both
            // currentPlacement and the manager's main placement, and wires in the bridge, settings
            // and web view.
            currentPlacement = new Placement2();
            currentPlacement.manager = placementController;
            placementController.mainPlacement = currentPlacement;
            currentPlacement.bridge = viewabilityTracker;
            currentPlacement.settings = properties;
            currentPlacement.webView = currentWebView;
            int placementType = properties.placementType;
            // The placement type is injected only into an uninitialized placement. Type 2 maps to
            // "interstitial" and any other value to "inline"; type 1, for example, injects
            // mraid.setPlacementType('inline');.
            if (!currentPlacement.isInitialized()) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        "Bridge-V2 setPlacementType: ".concat(PlacementTypes.toName(placementType)));
                String placeTypeString = placementType == 2
                        ? "interstitial" : "inline";
                String format = TextUtil.concat("mraid.setPlacementType('", placeTypeString, "');");
                currentPlacement.webView.injectJavascript(format);
            }
        }


    }

    @Override
    public void setAdWebViewListener(AdWebViewListener adWebViewListener) {
        eventListeners.webViewListener = adWebViewListener;
    }

    public Activity getActivity() {
        // Returns the cached Activity while it is still alive; otherwise it searches the view
        // tree.
        Activity activity = activityRef.get();
        if (activity != null) {
            return activity;
        } else {
            // getAdView may create the inline container as a side effect, so looking up the
            // Activity of an inline ad can build it.
            View rootView = getAdView();
            if (rootView == null) {
                return null;
            }
            ViewParent parent = rootView.getParent();
            if (parent == null) {
                return null;
            }
            // 向上最多查找30层父View，寻找所属的Activity
            for (int i = 0; i < 30 && parent instanceof View; i++) {
                // The search stops at the first parent that is not a View, or after 30 levels. The
                // first parent whose context is an Activity replaces the cached reference; null is
                // returned if none is found.
                final View parentView = (View) parent;
                if (parentView.getContext() instanceof Activity) {
                    activity = (Activity) parentView.getContext();
                    activityRef.clear();
                    activityRef = new WeakReference<>(activity);
                    return activity;
                }
                parent = parentView.getParent();
            }
        }
        return null;
    }

    @Override
    public View getAdView() {
        final LayoutManager layout = layoutManager;
        // Interstitials return the expanded container, which may be null. Inline ads build one
        // full-size FrameLayout around adContainer on first use, with gravity 1 (horizontal
        // centre), and reuse it afterwards.
        if (layout.settings.isInterstitial()) {
            return layout.expandedContainer;
        }
        if (layout.inlineContainer == null) {
            layout.inlineContainer = new FrameLayout(layout.context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            params.gravity = 1;
            layout.inlineContainer.addView(layout.adContainer, params);
        }
        return layout.inlineContainer;
    }

    public View getOmRegisterView() {
        // Returns the main web view only, never the secondary one.
        final View view = webViewHolder.webView;
        return view;
    }

    @Override
    public int getRequestedOrientation() {
        final Placement2 placement = currentPlacement;
        if (placement != null) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "Bridge-V2 getOrientationProperties: " + placement.orientationProperties);
            // A forceOrientation of 1 returns 1 and a value of 2 returns 0. Anything else, or no
            // placement, returns -1; these match ActivityInfo's portrait, landscape and
            // unspecified constants.
            int forceOrientation = placement.orientationProperties.forceOrientation;
            if (forceOrientation == 1) {
                return 1;
            }
            if (forceOrientation == 2) {
                return 0;
            }
        }
        return -1;
    }

    @Override
    public WebView getWebView() {
        final MraidWebView webViewBase = webViewHolder.webView;
        return webViewBase;
    }

    @Override
    public final void loadHtml(String adHtml) {
        // initializeView runs first so that the web view and currentPlacement exist before the
        // holder loads content.
        initializeView();
        AdResponse adResponse = properties.adResponse;
        String str = "https://cdn.adsdk.example/?random=1";
        // The fixed default base URL is rewritten by SdkUtil.handleAdUrl with the ad response's
        // ort value only when an ad response exists. Otherwise the default is used unchanged.
        if (adResponse != null) {

            str = SdkUtil.handleAdUrl(AppContextProvider.getInstance().getContext(), str,
                                      adResponse.getOrt(),
                                      adResponse);
        }

        webViewHolder.loadHtml(str, adHtml, currentPlacement);
    }

    public void setFeatureSupportHandler(FeatureSupportHandler featureSupportHandler) {
    }

    public void setLogListener(LogListener logListener) {
    }

    public void setListener(MraidAdViewListener bannerAdViewListener) {
        // Replaces any earlier listener. The wrapper also keeps a reference to this view.
        eventListeners.adViewListener = new AdViewListenerWrapper(this, bannerAdViewListener);
    }

    public void setInternalBrowserListener(InternalBrowserListener internalBrowserViewListener) {
    }

    public void setShowCloseButton(boolean showCloseButton) {
    }

    public void setCloseButtonDelay(int closeButtonDelay) {
        // Written into the shared settings, so it affects any component that reads the delay after
        // this call.
        properties.closeButtonDelay = closeButtonDelay;
    }

    public void setUseInternalBrowser(boolean useInternalBrowser) {
        // Also a shared-settings write, so later URL handling sees the new value.
        properties.useInternalBrowser = useInternalBrowser;
    }

    public void setUpdateInterval(int updateInterval) {
    }

    public void setTest(boolean isTest) {
    }

    public void setZone(String zone) {
    }

    public void setCloseButtonCustomDrawable(Drawable drawable) {
        // Stored in the shared settings for the layout to read when it shows a close button.
        properties.closeButtonDrawable = drawable;
    }

    public void setLogLevel(LogLevel logLevel) {
    }

    @Override
    public final void onResume() {
        // The resumed flag is set before both placements are told state 2.
        stateManager.resumed = true;
        webViewHolder.onResume();
        final PlacementManager placementController = this.placementController;
        if (placementController.mainPlacement != null) {
            placementController.notifyState(placementController.mainPlacement, 2, false);
        }
        if (placementController.secondaryPlacement != null) {
            placementController.notifyState(placementController.secondaryPlacement, 2, false);
        }
    }

    @Override
    public final void onPause() {
        // Mirrors onResume: after the web views pause, both placements are told state 5.
        webViewHolder.onPause();
        final PlacementManager placementController = this.placementController;
        if (placementController.mainPlacement != null) {
            placementController.notifyState(placementController.mainPlacement, 5, false);
        }
        if (placementController.secondaryPlacement != null) {
            placementController.notifyState(placementController.secondaryPlacement, 5, false);
        }
    }

    @Override
    public final boolean isViewable() {

        final ViewState viewState = stateManager;
        final Placement2 placement = currentPlacement;
        // Mode 0 trusts ViewState alone. Any other mode also requires a current placement in state
        // 2.
        if (viewState.settings.viewabilityMode == 0) {
            return viewState.isViewable();
        }
        return placement != null && viewState.isViewable() && placement.getState() == 2;
    }

    @Override
    public final boolean isFinished() {
        return stateManager.finished;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Falls back to the application context when the view has none. A new listener is created
        // and registered on each attach.
        Context context = getContext();
        if (context == null) {
            context = AppContextProvider.getInstance().getContext();
        }
        if (context != null) {
            configChangeListener = new ConfigChangeListener(this, context);
            configChangeListener.register();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the callbacks but keeps the field, so destroy can still call release on it
        // later.
        final ComponentCallbacksHandler configHandler = configChangeListener;
        if (configHandler != null) {
            configHandler.context.unregisterComponentCallbacks(configHandler);
        }
        final Activity activity = getActivity();
        // The main placement is closed only while its Activity is alive and not finishing, and
        // only when EnumUtil.ordinal of its state is 2 or 3. Detaching during Activity shutdown
        // leaves it open.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (placementController.mainPlacement != null) {
                switch (EnumUtil.ordinal(placementController.mainPlacement.getState())) {
                    case 2:
                    case 3:
                        placementController.closePlacement(placementController.mainPlacement);
                        break;
                }
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final LayoutManager layout = layoutManager;
        final View view = layout.webViewHolder.webView;
        // The main web view is laid out only while its parent is adContainer, filling this view's
        // size. For example, left 0 and right 320 give a width of 320.
        if (view != null && view.getParent() == layout.adContainer) {
            view.layout(0, 0, right - left, bottom - top);
        }

        final PlacementManager placementController = this.placementController;
        if (placementController.mainPlacement != null) {
            final View currentView = placementController.webViewHolder.webView;
            // Re-notifies the main placement with its current state when the layout changed or the
            // web view lacks focus.
            if (currentView != null && (changed || !currentView.hasFocus())) {
                placementController.notifyState(placementController.mainPlacement, placementController.mainPlacement.getState(), false);
            }
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super records a size from the specs, then every child is measured with the same specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                "MraidAdView onVisibilityChanged visibility=" + visibility + "   " + this.hashCode());
        super.onVisibilityChanged(changedView, visibility);
        // Only placement type 1 reacts. Visible and actually shown, which also checks the
        // ancestors, reports state 2 to both placements; a later hide after a real show reports
        // state 5.
        if (properties.placementType == 1) {
            if (visibility == View.VISIBLE) {
                if (this.isShown()) {
                    hasBeenShown = true;
                    final PlacementManager placementController = this.placementController;
                    if (placementController.mainPlacement != null) {
                        placementController.notifyState(placementController.mainPlacement, 2, false);
                    }
                    if (placementController.secondaryPlacement != null) {
                        placementController.notifyState(placementController.secondaryPlacement, 2, false);
                    }
                }
            } else if (hasBeenShown) {//visibility为Gone或者Invisible
                final PlacementManager placementController = this.placementController;
                if (placementController.mainPlacement != null) {
                    placementController.notifyState(placementController.mainPlacement, 5, false);
                }
                if (placementController.secondaryPlacement != null) {
                    placementController.notifyState(placementController.secondaryPlacement, 5, false);
                }
            }
        }
    }
}
