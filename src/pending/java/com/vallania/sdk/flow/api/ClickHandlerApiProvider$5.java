package com.vallania.sdk.flow.api;

import com.vallania.sdk.base.common.UrlActionType;
import com.vallania.sdk.base.common.UrlResultListener;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.model.api.ApiResult;

import java.util.HashMap;

/**
 * Final listener of the click-through path. Each callback ends the click with exactly one result.
 */
class ClickHandlerApiProvider$5 implements UrlResultListener {
    public final HashMap resultParams;
    public final ApiResultCallback callback;
    public final String originalUrl;

    public ClickHandlerApiProvider$5(HashMap hashMap, ApiResultCallback apiResultCallback, String originalUrl) {
        this.resultParams = hashMap;
        this.callback = apiResultCallback;
        this.originalUrl = originalUrl;
    }

    @Override
    public final void onFallback(String str, UrlActionType urlActionType) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "click url click failed, url = " + str + "  lastFailedUrlAction = " + urlActionType.name());
        ApiResultCallback apiResultCallback = this.callback;
        String str2 = "click failed, lastFailedUrlAction = " + urlActionType.name();
        // The failure names originalUrl, the resolved URL, not the URL of the last failed action.
        ApiResult apiResult = new ApiResult(this.originalUrl, str2);
        apiResultCallback.onResult(apiResult);
    }

    @Override
    public final void onHandled(String str, UrlActionType urlActionType) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "click url click success, url = " + str + "  urlAction = " + urlActionType.name());
        Object obj = this.resultParams.get("click_url_redirect_status");
        // $7 puts this status into the same map when resolution runs. With a cached URL or skipped
        // resolution it stays 0.
        int intValue = obj instanceof Integer ? ((Integer) obj).intValue() : 0;
        ApiResultCallback apiResultCallback = this.callback;
        ApiResult apiResult = new ApiResult(urlActionType.name(), this.originalUrl, str, intValue);
        apiResultCallback.onResult(apiResult);
    }
}
