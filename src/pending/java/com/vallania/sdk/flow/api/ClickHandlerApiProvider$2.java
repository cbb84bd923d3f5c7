package com.vallania.sdk.flow.api;

import android.content.Context;
import android.text.TextUtils;

import com.vallania.sdk.ads.banner.AdLogFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.model.api.ApiResult;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.context.FlowContext;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Fallback for the special URL attempt. A successful result passes through unchanged; anything
 * else starts the normal click-through flow for url.
 */
class ClickHandlerApiProvider$2 implements ApiResultCallback {
    public final ClickHandlerApiProvider provider;
    public final ApiResultCallback apiResultCallback;
    public final FlowContext flowContext;
    public final Context context;
    public final AdResponse adResponse;
    public final String url;

    public ClickHandlerApiProvider$2(ClickHandlerApiProvider provider, ApiResultCallback apiResultCallback, FlowContext flowContext, Context context, AdResponse adResponse, String str) {
        this.provider = provider;
        this.apiResultCallback = apiResultCallback;
        this.flowContext = flowContext;
        this.context = context;
        this.adResponse = adResponse;
        this.url = str;
    }

    @Override
    public final void onResult(Object obj) {
        // 特殊链接已成功处理时直接回调，否则继续处理 clickThroughUrl
        if (obj instanceof ApiResult ? ((ApiResult) obj).success : false) {
            this.apiResultCallback.onResult(obj);
            return;
        }
        ClickHandlerApiProvider provider = this.provider;
        FlowContext flowContext = this.flowContext;
        Context context = this.context;
        AdResponse adResponse = this.adResponse;
        String str = this.url;
        ApiResultCallback apiResultCallback = this.apiResultCallback;
        try {
            VallaniaLog.AdLogEvent event = VallaniaLog.AdLogEvent.CUSTOM;
            VallaniaLog.log(event, "handleClickThroughUrl, clickUrl = " + str);
            if (TextUtils.isEmpty(str)) {
                VallaniaLog.log(event, "handleClickThroughUrl, clickUrl is empty, click false");
                apiResultCallback.onResult(new ApiResult("", "handleClick, clickUrl is empty, click false"));
                return;
            }
            HashMap configClickThroughUrl = ClickHandlerApiProvider.configClickThroughUrl(adResponse, str);
            VallaniaLog.log(event, "handleClickThroughUrl, clickData = " + configClickThroughUrl);
            // The view context is held weakly across the async resolve. $4 uses the application
            // context if it is gone.
            WeakReference reference = new WeakReference<>(context);
            provider.resolveUrlAndCheckInline(flowContext, str, configClickThroughUrl,
                    new ClickHandlerApiProvider$4(provider, reference, configClickThroughUrl, apiResultCallback));
        } catch (Exception e) {
            ApiResult apiResult = new ApiResult("", AdLogFormatter.format("handleClickThroughUrl, Exception ", e));
            apiResultCallback.onResult(apiResult);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [ClickHandlerApiProvider] handle failed: ", e));
        }
    }
}
