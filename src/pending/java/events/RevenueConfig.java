/*
 * Forwards each impression's revenue as the configured event, with amount and currency unchanged.
 * AppsFlyer destinations receive their own copy of the parameters with af_revenue and af_currency
 * added. The remaining destinations get the plain value/currency bundle.
 */
package events;

import android.os.Bundle;
import app.revenue.BaseEventModel;
import data.ImpressionValue;

import java.util.List;

public class RevenueConfig extends AnalyticsEvent<app.revenue.RevenueConfig> {

    public RevenueConfig(app.revenue.RevenueConfig model) {
        super(model);
    }

    @Override
    public void onRevenue(ImpressionValue impressionValue) {
        super.onRevenue(impressionValue);

        app.revenue.RevenueConfig model = getModel();
        String eventName = model.getEventName();
        double naturalValue = impressionValue.getAmount();
        String naturalCurrency = impressionValue.getCurrency();
        Bundle eventParams = new Bundle();
        eventParams.putDouble("value", naturalValue);
        eventParams.putString("currency", naturalCurrency);
        BaseEventModel.Destinations areaModel = model.getEventAreaModel();

        List<String> afAreas = areaModel.getMatchedTargets("appsflyer");
        // Without any AppsFlyer target, a single sendEvent covers the whole destination model.
        if (afAreas.isEmpty()) {
            sendEvent(eventName, eventParams, areaModel);
            return;
        }

        // af格式：af_revenue、af_currency
        Bundle afParams = new Bundle();
        // The AppsFlyer bundle keeps value and currency too, since it starts as a copy of the
        // plain one.
        afParams.putAll(eventParams);
        afParams.putDouble("af_revenue", naturalValue);
        afParams.putString("af_currency", naturalCurrency);
        sendEventTo(eventName, afParams, afAreas, areaModel);

        // 排除appsflyer
        List<String> otherAreas = areaModel.getOtherTargets("appsflyer");
        // If AppsFlyer was the only target, nothing else is sent.
        if (otherAreas.isEmpty()) {
            return;
        }
        sendEventTo(eventName, eventParams, otherAreas, areaModel);
    }
}
