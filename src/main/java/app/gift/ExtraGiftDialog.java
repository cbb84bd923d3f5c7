/*
 * Gift dialog whose rates come from createHintRates with the caller's level flag, and whose scene,
 * page, source and both reward amounts are all supplied by the caller. Its ad loader uses the
 * given source and the shared AdCallback.
 */
package app.gift;

import android.content.Context;

import app.dialog4.RewardedAdLoader;

public class ExtraGiftDialog extends BaseGiftDialog {

    public ExtraGiftDialog(
        Context context,
        boolean checkLevel,
        GiftDialogListener listener,
        String page,
        String scene,
        String source,
        int reward,
        int adReward
    ) {
        super(context);
        this.listener = listener;
        this.rateWeights = createHintRates(checkLevel);
        this.page = page;
        this.scene = scene;
        this.source = source;
        this.multiplier = reward;
        this.adMultiplier = adReward;
        this.adHelper = new RewardedAdLoader(context, source, new AdCallback());
    }
}
