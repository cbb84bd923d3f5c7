package com.vallania.sdk.flow.api;

import com.vallania.sdk.base.common.RedirectCallback;
import com.vallania.sdk.base.common.ResolveListener;
import com.vallania.sdk.base.common.logging.VallaniaLog;

import java.util.HashMap;

/**
 * Stores the redirect status in the click params so $5 can report it, then continues with the
 * resolved URL.
 */
class ClickHandlerApiProvider$7 implements ResolveListener {
    public final HashMap params;
    public final RedirectCallback callback;

    public ClickHandlerApiProvider$7(HashMap hashMap, RedirectCallback redirectCallback) {
        this.params = hashMap;
        this.callback = redirectCallback;
    }

    @Override
    public final void onResult(int i, String str) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "resolveUrl, start Resolved Url, success. status = " + i + "   resolvedUrl = " + str + " status = " + i);
        HashMap hashMap = this.params;
        // Put before continuing, so a result delivered synchronously further down still sees it.
        hashMap.put("click_url_redirect_status", i);
        RedirectCallback redirectCallback = this.callback;
        redirectCallback.onUrlResolved(str);
    }
}
