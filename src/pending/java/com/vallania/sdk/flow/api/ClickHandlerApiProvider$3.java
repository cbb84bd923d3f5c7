package com.vallania.sdk.flow.api;

import com.vallania.sdk.base.common.UrlActionType;
import com.vallania.sdk.base.common.UrlResultListener;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.model.api.ApiResult;

import java.util.HashMap;

/**
 * Listener for the special URL actions. Its results go to the $2 fallback, so a failure here still
 * leads on to the click-through flow.
 */
class ClickHandlerApiProvider$3 implements UrlResultListener {
    public final HashMap resultParams;
    public final ApiResultCallback callback;

    public ClickHandlerApiProvider$3(HashMap map, ApiResultCallback apiResultCallback) {
        this.resultParams = map;
        this.callback = apiResultCallback;
    }

    @Override
    public final void onFallback(String str, UrlActionType urlActionType) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "click special url failed, url = " + str + "  lastFailedUrlAction = " + urlActionType.name());
        ApiResultCallback apiResultCallback = this.callback;
        String str2 = "click special failed, lastFailedUrlAction = " + urlActionType.name();
        ApiResult apiResult = new ApiResult(str, str2);
        apiResultCallback.onResult(apiResult);
    }

    @Override
    public final void onHandled(String str, UrlActionType urlActionType) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "click special url success, urlAction = " + urlActionType.name() + "  url = " + str);
        Object obj = this.resultParams.get("click_url_redirect_status");
        // Redirect status is 0 unless an Integer is stored under this key in the special URL map.
        int intValue = obj instanceof Integer ? ((Integer) obj).intValue() : 0;
        ApiResultCallback apiResultCallback = this.callback;
        ApiResult apiResult = new ApiResult(urlActionType.name(), str, str, intValue);
        apiResultCallback.onResult(apiResult);
    }
}
