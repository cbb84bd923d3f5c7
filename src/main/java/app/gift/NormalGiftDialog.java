/*
 * Gift dialog with the fixed scene normal_gift_dlg and hint-based rates, granting 1 without an ad
 * and 3 after one. Before the shared setup, it reports a reward-ad event whenever AdUtil allows an
 * ad for the hint placement in this scene.
 */
package app.gift;

import android.content.Context;

import app.dialog4.RewardedAdLoader;

import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.AdUtil;

public class NormalGiftDialog extends BaseGiftDialog {

    public NormalGiftDialog(
        Context context,
        boolean checkLevel,
        GiftDialogListener listener,
        String page,
        String source
    ) {
        super(context);
        this.scene = "normal_gift_dlg";
        this.listener = listener;
        this.rateWeights = createHintRates(checkLevel);
        this.page = page;
        this.source = source;
        this.multiplier = 1;
        this.adMultiplier = 3;
        this.adHelper = new RewardedAdLoader(context, source, new AdCallback());
    }

    @Override
    protected void initViews() {
        // Runs before super.initViews, so this event is sent ahead of the coin and button events
        // sent there.
        if (AdUtil.canShowAd(AdUtil.hintPlacement, "normal_gift_dlg")) {
            reportShown();
        }
        super.initViews();
    }

    public void reportShown() {
        // Resolves the placement name for this scene, with false as its second argument, and sends
        // it together with the hint placement.
        String placement = AdUtil.getPlacement("normal_gift_dlg", false);
        SudokuAnalyze.getInstance().sendRewardEvent(placement, AdUtil.hintPlacement, "normal_gift_dlg");
    }
}
