package com.vallania.sdk.flow.api;

import android.text.TextUtils;

import com.vallania.sdk.base.common.RedirectCallback;
import com.vallania.sdk.base.common.ThrowableFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.SettingManager;
import com.vallania.sdk.flow.context.FlowContext;

import java.lang.ref.WeakReference;

/**
 * Saves the resolved final URL in the flow context, so a later click inside the expiry window
 * skips redirect resolution.
 */
class ClickHandlerApiProvider$8 implements RedirectCallback {
    public final ClickHandlerApiProvider provider;
    public final WeakReference contextRef;

    public ClickHandlerApiProvider$8(ClickHandlerApiProvider provider, WeakReference weakReference) {
        this.provider = provider;
        this.contextRef = weakReference;
    }

    @Override
    public final void onUrlResolved(String str) {
        // The flow context may have been collected during resolution. Then nothing is cached.
        FlowContext flowContext = (FlowContext) contextRef.get();
        try {
            if (flowContext == null) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "saveCacheUrl, context is null");
                return;
            }
            if (TextUtils.isEmpty(str)) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "saveCacheUrl, url is null or empty");
                return;
            }
            // Added to epoch millis as is, so it is in milliseconds; zero or less turns caching
            // off. Example: 60000 saved at time T expires at T+60000.
            long j = SettingManager.INSTANCE.settings.getConfig().clickConfig.cacheUrlExpireTime;
            if (j <= 0) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "saveCacheUrl, urlFrom302ExpireSecond is less 0, do not cache url");
                return;
            }
            long currentTimeMillis = System.currentTimeMillis() + j;
            flowContext.put("click_through_final_url", str);
            flowContext.put("click_through_final_url_expire_time", Long.valueOf(currentTimeMillis));
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "saveCacheUrl, save success, url = " + str);
        } catch (Throwable th) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("saveCacheUrl, Throwable = ", th));
        }
    }
}
