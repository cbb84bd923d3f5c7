package com.vallania.sdk.flow.api;

import com.vallania.sdk.base.common.EmptyMarker;
import com.vallania.sdk.base.common.RedirectCallback;
import com.vallania.sdk.base.common.logging.VallaniaLog;

/**
 * Continuation used when no inline install URL is obtained. The click goes on with the resolved
 * store URL unchanged.
 */
class ClickHandlerApiProvider$6$1 implements EmptyMarker {
    public final ClickHandlerApiProvider$6 outer;
    public final String url;

    public ClickHandlerApiProvider$6$1(ClickHandlerApiProvider$6 outer, String str) {
        this.outer = outer;
        this.url = str;
    }

    public final void onFinished() {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "resolveUrlAndCheckInline, onFinished, market, requestInline onError");
        RedirectCallback redirectCallback = this.outer.resolveCallback;
        // With no resolve callback, the click stops here silently.
        if (redirectCallback != null) {
            redirectCallback.onUrlResolved(this.url);
        }
    }
}
