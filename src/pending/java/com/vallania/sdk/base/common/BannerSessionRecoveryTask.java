/*
 * Background job that tries to rebuild a banner ad session for one unit from responses stored in
 * the campaign database. It reads stored responses up to the configured recovery limit and skips
 * any response that already backs a banner session. It then takes the first remaining response
 * that passes the readiness check and turns it into a new session through the manager's ad queue.
 * Each run ends with one listener call, which passes null when no session was created.
 */
package com.vallania.sdk.base.common;

import android.text.TextUtils;

import com.vallania.sdk.ads.banner.AdLogFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.SettingManager;
import com.vallania.sdk.base.common.util.AdResponseUtils;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.context.FlowContext;

import java.util.ArrayList;

public final class BannerSessionRecoveryTask implements Runnable {
    public final AdSessionListener listener;
    public final String unitId;
    public final AdQueueRecoveryManager manager;

    public BannerSessionRecoveryTask(final AdQueueRecoveryManager manager, final AdSessionListener listener, final String unitId) {
        this.manager = manager;
        this.listener = listener;
        this.unitId = unitId;
    }

    @Override
    public void run() {
        AdSession2 adSession = null;
        try {
            if (!TextUtils.isEmpty(unitId)) {
                // The limit is read on every run, so a settings change takes effect at the next
                // recovery.
                final int bannerRecoveryLimit = SettingManager.instance.settings.bannerRecoveryLimit;

                final ArrayList<AdResponse> responses = CampaignStoreHolder.instance.getDao().queryAdResponses(bannerRecoveryLimit, unitId);
                if (!responses.isEmpty()) {
                    AdResponse matchingAdResponse = null;
                    for (AdResponse response : responses) {
                        // A response already bound to a banner session is passed over, so the same
                        // response is not used for a second session.
                        if (!AdSessionRegistry.hasSession(AdType2.BANNER, response.getId())) {
                            final boolean isReadyToPlay = AdResponseUtils.isReady(response, new FlowContext(), true);
                            if (isReadyToPlay) {
                                matchingAdResponse = response;
                                // The search stops at the first usable response, so the order of
                                // the query result decides which response wins.
                                break;
                            }
                        }
                    }

                    if (matchingAdResponse == null) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager [recoveryBannerSession] >> can not find ad adresponse for recovery");
                    } else {
                        adSession = manager.adQueue.createSession(matchingAdResponse, "banner_recovery");
                    }

                } else {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager [recoveryBannerSession] >> no valid response in db, skip recovery");
                }
            } else {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "AdQueueRecoveryManager [recoveryBannerSession] >> UnitId is empty, skip recovery");
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("AdQueueRecoveryManager [recoveryBannerSession] >> Exception : ", e));
        }
        // This call sits outside the try block, so the listener is told even after an exception;
        // adSession stays null unless createSession returned.
        listener.onSessionRecovered(adSession);
    }
}
