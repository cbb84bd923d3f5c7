/*
 * Shows a one-time guide for an activity. The static shouldShow and markShown share a
 * KeyValueStore key built from the activity id, and initViews marks the guide shown as soon as the
 * active is found. The dialog takes its cover image, title and join text from the active's data.
 * In play mode, its button launches the activity before dismissing.
 */
package app.dialog5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.minovex.common.event.SudokuAnalyze;

import app.res.BuildInfo;
import app.res.ServiceLocator;
import app.res.StringIds;

import app.achievement2.KeyValueStore;

import active.model.ActiveInfo;

import active.service.ActiveService;
import active.service.BaseActive;

import app.databinding.DialogActiveFirstEnterBinding;

import app.base.BaseDialog;

public class GuideDialog extends BaseDialog {

    private final int activeId;
    /**
     * Chooses the button label and whether a click also launches the activity.
     */
    private final boolean playMode;
    private DialogActiveFirstEnterBinding binding;

    public GuideDialog(@NonNull Context context, int activeId, boolean playMode) {
        super(context);
        this.activeId = activeId;
        this.playMode = playMode;
    }

    public static boolean shouldShow(int activeId) {
        // While BuildInfo.isEnabled() is true, the guide is never offered.
        if (BuildInfo.isEnabled()) {
            return false;
        }
        String key = String.format("key_in_guide_dialog_%s", activeId);
        // Only the key's presence is checked, so any stored value, even false, suppresses the
        // guide; for id 7 the key is key_in_guide_dialog_7.
        return !ServiceLocator.getService(KeyValueStore.class)
                .contains(key);
    }

    public static void markShown(int activeId) {
        String key = String.format("key_in_guide_dialog_%s", activeId);
        ServiceLocator.getService(KeyValueStore.class).putBoolean(key, true);
    }

    @Override
    protected View createContentView() {
        if (binding == null) {
            binding = DialogActiveFirstEnterBinding.inflate(LayoutInflater.from(getContext()));
        }

        return binding.getRoot();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        ActiveService activeService = ServiceLocator.getService(ActiveService.class);
        BaseActive baseActive = activeService.getActive(activeId);
        // For an unregistered active, the views keep their layout defaults, the button gets no
        // listener and the guide is not marked shown.
        if (baseActive == null) {
            return;
        }
        markShown(activeId);
        ActiveInfo activeInfo = baseActive.getData();
        Glide.with(getContext())
                .load(activeInfo.getCoverImage())
                .into(binding.imageView);
        binding.title.setText(activeInfo.getTitle());
        binding.contentMsg.setText(activeInfo.getJoinText());
        if (playMode) {
            binding.confirmBtn.setText(getContext().getString(StringIds.play));
        } else {
            binding.confirmBtn.setText(getContext().getString(StringIds.ok));
        }
        binding.confirmBtn.setOnClickListener(v -> onOkClicked(baseActive, v));
        SudokuAnalyze.getInstance().sendButtonClick("event_guide_dlg", "homepage_scr", true);
    }

    private void onOkClicked(BaseActive baseActive, View view) {
        SudokuAnalyze.getInstance().sendEventSimple("ok", "event_guide_dlg");
        if (playMode) {
            // The launch is tagged with the guide's analytics name as its source, and the dialog
            // is dismissed in both modes.
            baseActive.launch(getContext(), new BaseActive.ActiveArgs(activeId, "event_guide_dlg"));
        }

        dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
