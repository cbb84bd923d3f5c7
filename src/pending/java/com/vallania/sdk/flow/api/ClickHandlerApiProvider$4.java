package com.vallania.sdk.flow.api;

import android.content.Context;

import com.vallania.sdk.base.common.AppContextProvider;
import com.vallania.sdk.base.common.RedirectCallback;
import com.vallania.sdk.base.common.UrlActionConfig;
import com.vallania.sdk.base.common.UrlActionType;
import com.vallania.sdk.base.common.UrlHandler;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.model.api.ApiResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Runs the click-through actions on the URL after redirect resolution and the store check.
 */
class ClickHandlerApiProvider$4 implements RedirectCallback {
    public final ClickHandlerApiProvider provider;
    public final WeakReference contextRef;
    public final HashMap params;
    public final ApiResultCallback callback;

    public ClickHandlerApiProvider$4(ClickHandlerApiProvider provider, WeakReference weakReference, HashMap hashMap, ApiResultCallback apiResultCallback) {
        this.provider = provider;
        this.contextRef = weakReference;
        this.params = hashMap;
        this.callback = apiResultCallback;
    }

    @Override
    public final void onUrlResolved(String str) {
        // The view context may have been collected during resolution. The application context is
        // the fallback, and with neither the click fails.
        Context context = (Context) contextRef.get();
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "handleClickThroughUrl, resolveUrlAndCheckInline, finish ");
        HashMap params = this.params;
        ApiResultCallback callback = this.callback;
        UrlActionConfig config = new UrlActionConfig();
        config.type = "default";
        config.params = params;
        // The resolved URL becomes $5's originalUrl.
        config.listener = new ClickHandlerApiProvider$5(params, callback, str);
        // Holds the ad's native action sequence from configClickThroughUrl. An empty parse falls
        // back to the default click actions.
        if (params.containsKey("clickAction")) {
            ArrayList parsed = UrlActionType.parse((String) params.get("clickAction"));
            List actions = parsed.isEmpty() ? UrlActionType.DEFAULT_CLICK_ACTIONS : parsed;
            config.actions.clear();
            config.actions.addAll(actions);
        } else {
            List actions = UrlActionType.DEFAULT_CLICK_ACTIONS;
            config.actions.clear();
            config.actions.addAll(actions);
        }
        UrlHandler urlHandler = new UrlHandler(config);
        if (context == null) {
            context = AppContextProvider.getInstance().getContext();
        }
        if (context == null) {
            ApiResult apiResult = new ApiResult("", "handleClick, context is null, click false");
            callback.onResult(apiResult);
            return;
        }
        urlHandler.handleUrl(context, str);
    }
}
