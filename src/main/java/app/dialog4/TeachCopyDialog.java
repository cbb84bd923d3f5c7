/*
 * One-time tip showing the given text. shouldShowTeachCopy stays true until initViews writes
 * "teach_copy_show_key" as false, so the tip is offered only once. The copy button only dismisses
 * the dialog.
 */
package app.dialog4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.achievement2.KeyValueStore;
import app.base.BaseDialog;
import app.databinding.TeachCopyDialogBinding;
import app.res.ServiceLocator;

public class TeachCopyDialog extends BaseDialog {

    private final String copyText;
    private TeachCopyDialogBinding binding;

    public TeachCopyDialog(@NonNull Context context, String copyText) {
        super(context);
        this.copyText = copyText;
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }

    public static boolean shouldShowTeachCopy() {
        final var sp = ServiceLocator.getService(KeyValueStore.class);
        // An unset key counts as true, so the tip is due until the dialog's views have been set up
        // once.
        return sp.getBoolean("teach_copy_show_key", true);
    }

    @Override
    protected View createContentView() {
        if(binding == null) {
            binding = TeachCopyDialogBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        final var sp = ServiceLocator.getService(KeyValueStore.class);
        // The flag is cleared when the views are set up, not on a click.
        sp.putBoolean("teach_copy_show_key", false);
        binding.copyText.setText(copyText);
        // The copy button is wired only to dismiss; no clipboard call is made here.
        binding.copyButton.setOnClickListener(this::onCloseClick);
    }
}
