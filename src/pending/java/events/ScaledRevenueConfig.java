/*
 * Reports 70% of each impression's revenue amount, in its original currency, as the configured
 * event. AppsFlyer destinations get an extra copy with af_revenue and af_currency, while the other
 * destinations get the plain value/currency bundle.
 */
package events;

import android.os.Bundle;
import app.revenue.BaseEventModel;
import data.ImpressionValue;

import java.util.List;

public class ScaledRevenueConfig extends AnalyticsEvent<app.revenue.ScaledRevenueConfig> {

    public ScaledRevenueConfig(app.revenue.ScaledRevenueConfig model) {
        super(model);
    }

    @Override
    public void onRevenue(ImpressionValue impressionValue) {
        super.onRevenue(impressionValue);
        app.revenue.ScaledRevenueConfig model = getModel();

        String eventName = model.getEventName();
        // Example: an amount of 2.0 EUR is sent as 1.4 EUR in both value and af_revenue.
        double naturalValue = impressionValue.getAmount() * 0.7;
        String naturalCurrency = impressionValue.getCurrency();
        Bundle eventParams = new Bundle();
        eventParams.putDouble("value", naturalValue);
        eventParams.putString("currency", naturalCurrency);

        BaseEventModel.Destinations areaModel = model.getEventAreaModel();

        List<String> afAreas = areaModel.getMatchedTargets("appsflyer");
        // With no AppsFlyer target, the scaled bundle goes to the whole destination model in one
        // call.
        if (afAreas.isEmpty()) {
            sendEvent(eventName, eventParams, areaModel);
            return;
        }

        // af格式：af_revenue、af_currency
        Bundle afParams = new Bundle();
        afParams.putAll(eventParams);
        afParams.putDouble("af_revenue", naturalValue);
        afParams.putString("af_currency", naturalCurrency);
        sendEventTo(eventName, afParams, afAreas, areaModel);

        // 排除appsflyer
        List<String> otherAreas = areaModel.getOtherTargets("appsflyer");
        // When AppsFlyer is the only target, the second send is skipped.
        if (otherAreas.isEmpty()) {
            return;
        }
        sendEventTo(eventName, eventParams, otherAreas, areaModel);
    }
}
