/*
 * Guide that asks the user to sync, with a looping finger animation, and a static check that
 * allows it at most once every seven days. The timestamp that check reads is stored when initViews
 * runs. Sync logs an event, dismisses and runs the optional sync callback; later logs and
 * dismisses. shouldShow and setOnSyncListener forward to shouldShowSyncGuide and setSyncCallback.
 */
package app.dialog4;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.minovex.common.event.SudokuAnalyze;

import app.achievement2.KeyValueStore;
import app.base.BaseDialog;
import app.callback3.ActionCallback;
import app.databinding.DialogSyncGuideBinding;
import app.res.ServiceLocator;

public class SyncGuideDialog extends BaseDialog {

    private ActionCallback syncCallback;
    private DialogSyncGuideBinding binding;

    /**
     * The title argument is not used; BaseDialog gets only the context.
     */
    public SyncGuideDialog(@NonNull Context context, String title) {
        super(context);
    }

    public static boolean shouldShowSyncGuide() {
        final var sp = ServiceLocator.getService(KeyValueStore.class);
        final var lastTimeShowDialog = sp.getLong("last_show_SyncGuideDialog", 0);
        // 1000L * 60 * 60 * 24 * 7 is 604,800,000 ms, computed in long. A missing key reads as 0,
        // so a never-shown guide is due. A stored time later than the current clock gives a
        // negative gap and is not due.
        return System.currentTimeMillis() - lastTimeShowDialog >= 1000L * 60 * 60 * 24 * 7;
    }

    private void onSyncClick(View v) {
        SudokuAnalyze.getInstance().sendEventSimple("sync", "sync_guide_dlg");
        dismiss();
        // The sync callback is optional and runs after the dismiss.
        if (syncCallback != null) {
            syncCallback.execute();
        }
    }

    private void onLaterClick(View v) {
        SudokuAnalyze.getInstance().sendEventSimple("later", "sync_guide_dlg");
        dismiss();
    }

    @Override
    protected View createContentView() {
        if(binding == null) {
            binding = DialogSyncGuideBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        // The show time is stored at view setup, not on a button click, so the seven-day wait
        // starts even if the guide is closed another way.
        ServiceLocator.getService(KeyValueStore.class).putLong("last_show_SyncGuideDialog", System.currentTimeMillis());
        binding.syncTv.setOnClickListener(this::onSyncClick);
        binding.laterTv.setOnClickListener(this::onLaterClick);
        binding.fingerAnim.setAnimation("lottie/sync_dialog_lottie.json");
        // INFINITE with RESTART replays the animation from the start for as long as the view shows
        // it.
        binding.fingerAnim.setRepeatCount(ValueAnimator.INFINITE);
        binding.fingerAnim.setRepeatMode(ValueAnimator.RESTART);
        binding.fingerAnim.playAnimation();
        // Logs the guide's display as coming from the personal screen.
        SudokuAnalyze.getInstance().sendButtonClick("sync_guide_dlg", "personal_scr", false);
    }


    public void setSyncCallback(ActionCallback syncCallback) {
        this.syncCallback = syncCallback;
    }

    // The names the user center calls them by.
    public static boolean shouldShow() {
        return shouldShowSyncGuide();
    }

    public void setOnSyncListener(ActionCallback syncCallback) {
        setSyncCallback(syncCallback);
    }
}
