package com.vallania.sdk.flow.api;

import android.text.TextUtils;

import com.vallania.sdk.base.common.EmptyMarker;
import com.vallania.sdk.base.common.LogMessageBuilder;
import com.vallania.sdk.base.common.RedirectCallback;
import com.vallania.sdk.base.common.ThrowableFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.SettingManager;
import com.vallania.sdk.base.network.InlineInstallResponse;
import com.vallania.sdk.base.network.MaticooRequest;
import com.vallania.sdk.base.network.volley.VolleyError;
import com.vallania.sdk.flow.context.FlowContext;

/**
 * Listener for the inline install request. Every outcome ends by continuing the click, with or
 * without an inline URL added.
 */
class ClickHandlerApiProvider$9 implements MaticooRequest.Listener {
    public final EmptyMarker listener;

    public ClickHandlerApiProvider$9(EmptyMarker emptyMarker) {
        this.listener = emptyMarker;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        EmptyMarker emptyMarker = this.listener;
        if (emptyMarker != null) {
            emptyMarker.onFinished();
        }
    }

    @Override
    public final void onSuccessResponse(Object obj) {
        InlineInstallResponse response = (InlineInstallResponse) obj;
        if (response != null && !TextUtils.isEmpty(response.url)) {
            String connectUrl = response.url;
            // $6 builds this listener with a $6$1, and this cast relies on that. Any other
            // EmptyMarker would throw ClassCastException here.
            ClickHandlerApiProvider$6$1 requestCallback = (ClickHandlerApiProvider$6$1) this.listener;
            VallaniaLog.AdLogEvent adLogEvent = VallaniaLog.AdLogEvent.CUSTOM;
            VallaniaLog.log(adLogEvent, LogMessageBuilder.build("resolveUrlAndCheckInline, onFinished, market, requestInline finished, url = ", connectUrl));
            FlowContext flowContext = requestCallback.outer.flowContext;
            // 缓存 inline 安装地址
            try {
                if (flowContext == null) {
                    VallaniaLog.log(adLogEvent, "saveCacheInlineInstallUrl, context is null");
                } else if (TextUtils.isEmpty(connectUrl)) {
                    VallaniaLog.log(adLogEvent, "saveCacheInlineInstallUrl, url is null or empty");
                } else {
                    // Uses the same expiry setting as the final URL cache.
                    // getCachedInlineInstallUrl reads these two keys.
                    long j = SettingManager.INSTANCE.settings.getConfig().clickConfig.cacheUrlExpireTime;
                    if (j <= 0) {
                        VallaniaLog.log(adLogEvent, "saveCacheInlineInstallUrl, urlFrom302ExpireSecond is less 0, do not cache url");
                    } else {
                        long currentTimeMillis = System.currentTimeMillis() + j;
                        flowContext.put("click_inline_install_url", connectUrl);
                        flowContext.put("click_inline_install_url_expire_time", Long.valueOf(currentTimeMillis));
                        VallaniaLog.log(adLogEvent, "saveCacheInlineInstallUrl, save success, url = " + connectUrl);
                    }
                }
            } catch (Throwable th) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("saveCacheInlineInstallUrl, Throwable = ", th));
            }
            // The inline URL is added to the click params only. The click itself continues with
            // the store URL from resolution.
            requestCallback.outer.params.put("clickInlineInstall", connectUrl);
            RedirectCallback redirectCallback = requestCallback.outer.resolveCallback;
            redirectCallback.onUrlResolved(requestCallback.url);
            return;
        }
        // An empty or missing response URL is treated like an error.
        this.listener.onFinished();
    }
}
