/*
 * Sends a one-time event per rule once the lifetime value from getLtv() reaches that rule's
 * threshold for the user's country. After the parent handles each ad value callback,
 * checkThresholds walks the rules. For each rule whose threshold is reached, it marks the event
 * name as "1" in the "sp_key_ltv_threshold" storage, so later callbacks skip that rule. The report
 * carries the full current value, and AppsFlyer targets get an extra af_revenue/af_currency copy.
 */
package events;

import android.content.SharedPreferences;
import android.os.Bundle;
import app.revenue.BaseEventModel;
import app.store.AppContext;
import app.store.StorageManager;
import data.AdSlotInfo;

import java.util.List;

public class LtvThresholdConfig extends AnalyticsEvent<app.revenue.LtvThresholdConfig> {

    private final String thresholdKey = "sp_key_ltv_threshold";

    public LtvThresholdConfig(app.revenue.LtvThresholdConfig model) {
        super(model);
    }

    private void checkThresholds() {
        // 检查规则
        getParams().getSlotId();
        String country = getParams().getCountry();
        double curLtv = getLtv();
        boolean dirty = false;
        // 读取sp中存的触发状态
        StorageManager.Storage sp = null;
        // 复用
        SharedPreferences.Editor editor = null;
        List<app.revenue.LtvThresholdConfig.LtvThresholdRule> rules = (((app.revenue.LtvThresholdConfig) getModel()).getRules());
        for (app.revenue.LtvThresholdConfig.LtvThresholdRule rule : rules) {
            app.revenue.LtvThresholdConfig.LtvThresholdRule.LtvThresholdValue ltvThreshold =
                    (app.revenue.LtvThresholdConfig.LtvThresholdRule.LtvThresholdValue) rule.getThresholds().get(country);
            if (ltvThreshold == null) {
                ltvThreshold = (app.revenue.LtvThresholdConfig.LtvThresholdRule.LtvThresholdValue) rule.getThresholds().get("global");
            }
            if (ltvThreshold == null) {
                continue;
            }
            double ltvValue = ltvThreshold.getValue();
            if (curLtv < ltvValue) {
                continue;
            }
            // Storage and editor are opened lazily, only once some rule's threshold is reached,
            // and are then reused for the rest of the loop.
            if (sp == null) {
                sp = StorageManager.getInstance().getStorage(AppContext.getInstance().getContext(), thresholdKey);
            }
            String eventName = rule.getEventName();
            String triggered = sp.getString(eventName, "0");
            // Any stored value other than "0" means the event was already sent; nothing in this
            // class ever clears the flag.
            if (!"0".equals(triggered)) {
                continue;
            }
            if (editor == null) {
                editor = sp.getEditor();
            }
            editor.putString(eventName, "1");
            dirty = true;
            // Example: a country threshold of 0.3 with a current value of 0.35 sends value 0.35,
            // the whole value rather than the threshold.
            sendThresholdEvent(rule, curLtv);
        }
        // 是否有数据变化
        if (dirty) {
            // dirty is set only after the editor has been created, so the editor is non-null here.
            editor.apply();
        }
    }

    private void sendThresholdEvent(app.revenue.LtvThresholdConfig.LtvThresholdRule rule, double ltv) {
        BaseEventModel.Destinations areaModel = rule.getEventAreaModel();
        List<String> afAreas = areaModel.getMatchedTargets("appsflyer");
        Bundle eventParams = new Bundle();
        eventParams.putDouble("value", ltv);
        eventParams.putString("currency", "USD");
        // Without an AppsFlyer target, one sendEvent covers every destination with the plain
        // bundle.
        if (afAreas.isEmpty()) {
            sendEvent(rule.getEventName(), eventParams, areaModel);
            return;
        }

        // af单独发送
        // af格式：af_revenue、af_currency
        Bundle afParams = new Bundle();
        afParams.putAll(eventParams);
        afParams.putDouble("af_revenue", ltv);
        afParams.putString("af_currency", "USD");
        sendEventTo(rule.getEventName(), afParams, afAreas, areaModel);
        // 排除appsflyer
        List<String> otherAreas = areaModel.getOtherTargets("appsflyer");
        if (otherAreas.isEmpty()) {
            return;
        }
        sendEventTo(rule.getEventName(), eventParams, otherAreas, areaModel);
    }

    @Override
    public void onAdValue(AdSlotInfo adSlotInfo) {
        super.onAdValue(adSlotInfo);
        checkThresholds();
    }

}
