package com.vallania.sdk.flow.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.vallania.sdk.base.common.AppContextProvider;
import com.vallania.sdk.base.common.CommonConstants;
import com.vallania.sdk.base.common.LogMessageBuilder;
import com.vallania.sdk.base.common.RedirectCallback;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.paramter.RequestParams;
import com.vallania.sdk.base.common.setting.SettingManager;
import com.vallania.sdk.base.network.InlineInstallRequest;
import com.vallania.sdk.base.network.Networking;
import com.vallania.sdk.flow.context.FlowContext;

import java.util.HashMap;

/**
 * Runs after URL resolution. A store URL, when inline install is switched on, may first ask the
 * server for an inline install URL. Any other URL goes straight to resolveCallback.
 */
class ClickHandlerApiProvider$6 implements RedirectCallback {
    public final ClickHandlerApiProvider provider;
    public final HashMap params;
    public final FlowContext flowContext;
    public final RedirectCallback resolveCallback;

    public ClickHandlerApiProvider$6(ClickHandlerApiProvider provider, HashMap hashMap, FlowContext flowContext, RedirectCallback resolveCallback) {
        this.provider = provider;
        this.params = hashMap;
        this.flowContext = flowContext;
        this.resolveCallback = resolveCallback;
    }

    @Override
    public final void onUrlResolved(String connectUrl) {
        VallaniaLog.AdLogEvent event = VallaniaLog.AdLogEvent.CUSTOM;
        VallaniaLog.log(event, LogMessageBuilder.build("resolveUrlAndCheckInline, onFinished, resolvedUrl = ", connectUrl));
        // An empty resolved URL skips the store check and is passed on as is.
        if (!TextUtils.isEmpty(connectUrl)) {
            Uri parse = Uri.parse(connectUrl);
            String scheme = parse.getScheme();
            String host = parse.getHost();
            // The startsWith checks catch scheme-less URLs, for which Uri.parse gives no host. The
            // switch must equal exactly 1.
            if (("play.google.com".equalsIgnoreCase(host) || "market.android.com".equalsIgnoreCase(host) || "market".equalsIgnoreCase(scheme) || parse.toString().toLowerCase().startsWith("play.google.com/") || parse.toString().toLowerCase().startsWith("market.android.com/")) && SettingManager.INSTANCE.settings.inlineInstallSwitch == 1) {
                VallaniaLog.log(event, "resolveUrlAndCheckInline, onFinished, market, requestInline start");
                HashMap params = this.params;
                ClickHandlerApiProvider$6$1 requestCallback = new ClickHandlerApiProvider$6$1(this, connectUrl);
                Context context = AppContextProvider.getInstance().getContext();
                String targetPackage;
                // The package is the ad bundle put by configClickThroughUrl. A missing or
                // non-String value means no request is made.
                if (params.get("inline_install_package") instanceof String) {
                    targetPackage = (String) params.get("inline_install_package");
                } else {
                    targetPackage = "";
                }
                // 有目标包名时请求 inline 安装地址，否则直接继续
                if (!TextUtils.isEmpty(targetPackage) && context != null) {
                    RequestParams requestParams = new RequestParams(CommonConstants.getInlineUrl());
                    requestParams.addBody("target_package", targetPackage);
                    requestParams.addBody("caller_package", context.getApplicationContext().getPackageName());
                    requestParams.addBody("click_through", connectUrl);
                    InlineInstallRequest request = new InlineInstallRequest(context, requestParams,
                            new ClickHandlerApiProvider$9(requestCallback));
                    // $9 continues the click once the request answers or fails.
                    Networking.getSettingRequestQueue().add(request);
                    return;
                }
                requestCallback.onFinished();
                return;
            }
        }
        VallaniaLog.log(event, "resolveUrlAndCheckInline, onFinished, not market");
        resolveCallback.onUrlResolved(connectUrl);
    }
}
