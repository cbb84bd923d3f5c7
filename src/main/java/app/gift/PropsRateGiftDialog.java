/*
 * Gift dialog whose rates come from createTicketRates, which holds only a TICKET entry, so the
 * roll always picks tickets. Scene, page, source and both reward amounts are supplied by the
 * caller.
 */
package app.gift;

import android.content.Context;

import app.dialog4.RewardedAdLoader;

public class PropsRateGiftDialog extends BaseGiftDialog {

    public PropsRateGiftDialog(
        Context context,
        GiftDialogListener listener,
        String scene,
        String page,
        String source,
        int reward,
        int adReward
    ) {
        super(context);
        this.listener = listener;
        this.rateWeights = createTicketRates();
        this.scene = scene;
        this.page = page;
        this.source = source;
        this.multiplier = reward;
        this.adMultiplier = adReward;
        this.adHelper = new RewardedAdLoader(context, source, new AdCallback());
    }
}
