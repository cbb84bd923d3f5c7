/*
 * Declares the callbacks an app implements to hear about kit initialization, A/B test and tag
 * changes, purchases, ads, app foreground state, messages and reset; an implementation is passed
 * to KitInitParams.Builder.setListener and read back through KitInitParams.getListener.
 */
package app.kit;

import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseError;
import com.minovex.abtest.AbTestManager;

import ads.util.AdError2;

import java.util.Map;

public interface KitListener {

    void onAbTestUpdate(AbTestManager.UpdateType updateType, Map<String, Object> abTestMap);

    void onInitStart();

    void onPurchaseError(PurchaseError purchaseError);

    void onPaidEvent(AdError2 adInfo);

    void onEventTracked(Map<String, Object> abTestMap);

    void onAppForeground();

    void onAppBackground();

    void onTagsUpdated(Map<String, String> tags);

    void onInitFinished();

    void onAdLoaded();

    void onAdClosed();

    void onMessage(String message);

    void onReset();

    void onPurchaseRestored(PurchaseData purchaseData);

}
