/*
 * Reports ad revenue as the configured event, with per-impression revenue derived from eCPM.
 * Banner revenue is only accumulated in adValueTotal. It is flushed on engagement or folded into
 * the next non-banner report, while other ad types report at once.
 */
package events;

import android.os.Bundle;
import app.revenue.BaseEventModel;
import app.revenue.IaaRevenueSamsungModel;
import data.AdSlotInfo;
import logging.Logger2;

public class SamsungIaaConfig extends AnalyticsEvent<IaaRevenueSamsungModel> {

    private final String eventName = "GRT_IaaRevenueSamsungEvent";
    // banner广告累计的value，在onEngagement时上报
    private double adValueTotal;

    public SamsungIaaConfig(IaaRevenueSamsungModel model) {
        super(model);
    }

    private void reportRevenue(double adValue) {
        IaaRevenueSamsungModel model = getModel();
        String eventName = model.getEventName();
        BaseEventModel.Destinations eventAreaModel = model.getEventAreaModel();
        Bundle eventParam = new Bundle();
        // Only the AppsFlyer-style keys are set, with currency USD, and every destination receives
        // them in one sendEvent call.
        eventParam.putDouble("af_revenue", adValue);
        eventParam.putString("af_currency", "USD");
        sendEvent(eventName, eventParam, eventAreaModel);
    }

    @Override
    public void onAdValue(AdSlotInfo adSlotInfo) {
        super.onAdValue(adSlotInfo);
        // The ecpm is a per-mille price, so it is divided by 1000 to get the revenue of one impression.
        double adValue = adSlotInfo.getEcpm() / 1000;
        // banner广告需要在onEngagement的时候上报事件
        // 其他广告类型直接在onAdValue的时候上报事件
        if (adSlotInfo.isBanner()) {
            adValueTotal = adValueTotal + adValue;
            if (Logger2.isLoggable()) {
                Logger2.log(eventName, "show banner, total adValue：" + adValueTotal);
            }
        } else {
            // Example: banners with eCPM 2.0 and 3.0 leave 0.005 pending; an interstitial with
            // eCPM 10.0 then reports 0.015 and clears the total.
            double totalAdValue = adValue + adValueTotal;
            reportRevenue(totalAdValue);
            adValueTotal = 0;
        }
    }

    @Override
    public void onEngagement() {
        super.onEngagement();
        if (Logger2.isLoggable()) {
            Logger2.log(eventName, "onEngagement, banner total adValue：" + adValueTotal);
        }
        // The positive check avoids sending an empty event when no banner value is pending; the
        // total lives only in this instance's memory.
        if (adValueTotal > 0) {
            reportRevenue(adValueTotal);
            adValueTotal = 0;
        }
    }
}
