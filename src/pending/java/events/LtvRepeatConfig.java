/*
 * Reports a repeat revenue event each time the lifetime value from getLtv() has grown by at least
 * a rule's step since that rule last fired. On every ad value callback the parent runs first. Each
 * rule then reads its last baseline from the "adsdk_ltv_repeat" storage, compares, stores a new
 * baseline and sends. AppsFlyer targets get an extra copy of the parameters with af_revenue and
 * af_currency.
 */
package events;

import android.content.SharedPreferences;
import android.os.Bundle;
import app.revenue.BaseEventModel;
import app.store.AppContext;
import app.store.StorageManager;
import data.AdSlotInfo;

import java.util.List;

public class LtvRepeatConfig extends AnalyticsEvent<app.revenue.LtvRepeatConfig> {
    private final String repeatKey = "adsdk_ltv_repeat";

    public LtvRepeatConfig(app.revenue.LtvRepeatConfig model) {
        super(model);
    }

    /**
     * A missing key yields the default "0", so a rule that never fired measures from zero. An
     * unparsable stored string also falls back to 0 after the trace is printed.
     */
    private double parseStoredValue(StorageManager.Storage spMgr, double ltvStep) {
        try {
            String value = spMgr.getString(String.valueOf(ltvStep), "0");
            return Double.parseDouble(value);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return 0;
        }
    }

    @Override
    public void onAdValue(AdSlotInfo adSlotInfo) {
        super.onAdValue(adSlotInfo);

        double curLtv = getLtv();
        // 读取sp中保存的最后一次累计值
        StorageManager.Storage sp = StorageManager.getInstance().getStorage(AppContext.getInstance().getContext(), repeatKey);

        // 复用
        SharedPreferences.Editor editor = sp.getEditor();

        // One editor collects the writes from every rule and is applied once after the loop, and
        // only if some rule fired.
        boolean spDirty = false;
        List<app.revenue.LtvRepeatConfig.LtvRepeatRule> ruleList = ((app.revenue.LtvRepeatConfig) getModel()).getRules();

        // 检查规则
        for (app.revenue.LtvRepeatConfig.LtvRepeatRule rule : ruleList) {
            // ltv值间隔
            double ltvStep = rule.getLtvStep();
            // Each rule's baseline is keyed by its step as text, e.g. a step of 0.5 uses the key
            // "0.5".
            double lastLtv = parseStoredValue(sp, ltvStep);
            double ltvValue = curLtv - lastLtv;
            // 每累计一个ltv值间隔上报一次事件
            if (ltvValue >= ltvStep) {
                spDirty = true;
                // The baseline becomes the current value, not last plus step, so any overshoot is
                // reported now rather than carried. Step 0.5, stored 1.2, current 1.8: sends value
                // 0.6 and stores 1.8; a later 2.1 gives 0.3 and sends nothing.
                editor.putString(String.valueOf(ltvStep), String.valueOf(curLtv));

                Bundle eventParams = new Bundle();
                eventParams.putDouble("value", ltvValue);
                eventParams.putString("currency", "USD");
                sendRepeatEvent(rule, eventParams, ltvValue);
            }
        }

        if (spDirty) {
            editor.apply();
        }

    }

    private void sendRepeatEvent(app.revenue.LtvRepeatConfig.LtvRepeatRule rule, Bundle eventParams, double ltvValue) {
        BaseEventModel.Destinations areaModel = rule.getEventAreaModel();
        List<String> afAreas = areaModel.getMatchedTargets("appsflyer");
        // With no AppsFlyer target, the plain bundle goes to the whole destination model in one
        // call.
        if (afAreas.isEmpty()) {
            sendEvent(rule.getEventName(), eventParams, rule.getEventAreaModel());
            return;
        }

        // af单独发送
        // af格式：af_revenue、af_currency
        Bundle afParams = new Bundle();
        afParams.putAll(eventParams);
        afParams.putDouble("af_revenue", ltvValue);
        afParams.putString("af_currency", "USD");
        sendEventTo(rule.getEventName(), afParams, afAreas, rule.getEventAreaModel());
        // 排除appsflyer
        List<String> otherAreas = areaModel.getOtherTargets("appsflyer");
        if (otherAreas.isEmpty()) {
            return;
        }
        sendEventTo(rule.getEventName(), eventParams, otherAreas, areaModel);
    }
}
