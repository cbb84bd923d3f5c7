/*
 * Shows a final notice that the back key cannot close, and ends the whole process when it closes,
 * either through dismiss or through the confirm button.
 */
package app.dialog4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.base.BaseDialog;
import app.databinding.DialogDeleteAccountSuccessBinding;

public class ForceExitDialog extends BaseDialog {

    private DialogDeleteAccountSuccessBinding binding;

    public ForceExitDialog(@NonNull Context context) {
        super(context, null);
    }

    @Override
    protected View createContentView() {
        if (binding == null) {
            binding = DialogDeleteAccountSuccessBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @Override
    public void onBackPressed() {
        // no dismiss
    }

    @Override
    public void dismiss() {
        // Any dismissal, including one started from outside this class, terminates the process
        // with status 0 right after the base dismissal.
        super.dismiss();
        System.exit(0);
    }

    @Override
    protected void initViews() {
        binding.confirmBtn.setOnClickListener(v -> System.exit(0));
    }
}
