package app.battle.dialog;

import android.content.Context;
import android.widget.TextView;

import com.minovex.common.event.SudokuAnalyze;
import com.minovex.sudoku.props.PropsType;

import app.base.BaseDialog;
import app.callback3.ActionCallback;
import app.dialog4.EmptyAdListener;
import app.dialog4.RewardedAdLoader;
import app.res.LayoutRes2;
import app.res.ServiceLocator;
import app.res.ViewIds;
import props.PropsManager;

/**
 * Shown when a battle is asked for without a ticket: the tickets held, and a rewarded ad that gives
 * one. onClosed runs when the dialog is dismissed.
 */
public class BattleTicketDialog extends BaseDialog {
    private final String from;
    private final ActionCallback onClosed;
    private RewardedAdLoader adLoader;

    private BattleTicketDialog(Context context, String source, String from, ActionCallback onClosed) {
        super(context, source);
        this.from = from;
        this.onClosed = onClosed;
    }

    /**
     * Whether a battle can be paid now: MainRoute.startTicketBattle spends one ticket, in either mode.
     */
    public static boolean hasEnoughTickets(boolean battleMaster) {
        return ServiceLocator.getService(PropsManager.class).getCount(PropsType.TICKET) > 0;
    }

    /**
     * Opens the dialog; eventKey names the event that tells the dialog was shown.
     */
    public static BattleTicketDialog show(Context context, String source, String from, String eventKey, ActionCallback onClosed) {
        BattleTicketDialog dialog = new BattleTicketDialog(context, source, from, onClosed);
        // Set before show. A listener set later on the returned dialog replaces this one, and then
        // the loader is not released and onClosed does not run.
        dialog.setOnDismissListener(d -> dialog.onDismissed());
        dialog.show();
        // The shown event is sent after show returns.
        SudokuAnalyze.getInstance().sendEventSimple(eventKey, source);
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.dialog_battle_ticket;
    }

    @Override
    protected void initViews() {
        TextView count = findViewById(ViewIds.ticketCountNumTv);
        PropsManager props = ServiceLocator.getService(PropsManager.class);
        // Observed with the dialog as owner, so the shown count updates when a reward adds a
        // ticket.
        props.getCountLiveData(PropsType.TICKET).observe(this, n -> count.setText(String.valueOf(n)));
        findViewById(ViewIds.closeIv).setOnClickListener(v -> dismiss());
        findViewById(ViewIds.watchAd).setOnClickListener(v -> watchAd());
    }

    private void watchAd() {
        // A second tap releases the earlier loader first, so only one loader is kept.
        if (adLoader != null) {
            adLoader.release();
        }
        adLoader = new RewardedAdLoader(getContext(), source, from, new EmptyAdListener() {
            @Override
            public void onRewardGranted() {
                // One ticket per granted reward; the count on screen follows through the LiveData
                // above.
                ServiceLocator.getService(PropsManager.class).addProps(PropsType.TICKET, 1);
            }
        });
        adLoader.showRewardAd();
    }

    private void onDismissed() {
        // Runs however the dialog closes. onClosed may be null.
        if (adLoader != null) {
            adLoader.release();
        }
        if (onClosed != null) {
            onClosed.onAction();
        }
    }
}
