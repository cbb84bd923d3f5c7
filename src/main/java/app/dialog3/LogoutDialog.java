/*
 * Confirmation dialog for logging out that forwards each button press to an optional callback. The
 * binding is inflated lazily in createContentView and read by initView, which attaches both click
 * handlers and sends a display event. Neither handler dismisses the dialog itself.
 */
package app.dialog3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.minovex.common.event.SudokuAnalyze;

import app.databinding.LogoutDialogBinding;

import app.callback3.ActionCallback;

import app.base.BaseDialog;

public class LogoutDialog extends BaseDialog {
    LogoutDialogBinding binding;
    private ActionCallback confirmListener;
    private ActionCallback cancelListener;

    public LogoutDialog(@NonNull Context context, String title) {
        super(context, title);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected View createContentView() {
        // Reuses the binding, so repeated calls hand back the same view.
        if (binding == null) {
            binding = LogoutDialogBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        // The source argument is the fixed "option_scr", not the title passed to the constructor.
        SudokuAnalyze.getInstance().sendButtonClick("logout_dlg", "option_scr", false);
    }

    private void onConfirmClicked(View v) {
        SudokuAnalyze.getInstance().sendBtnClickEvent("logout", "logout_dlg");
        // A null callback is skipped, so the click event is still sent when no listener was set.
        if (confirmListener != null) {
            confirmListener.onAction();
        }
    }

    private void onCancelClicked(View v) {
        SudokuAnalyze.getInstance().sendBtnClickEvent("cancel", "logout_dlg");
        // Same pattern as confirm: the event is sent first, then the optional cancel callback
        // runs.
        if (cancelListener != null) {
            cancelListener.onAction();
        }
    }

    public void setConfirmListener(ActionCallback confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(ActionCallback cancelListener) {
        this.cancelListener = cancelListener;
    }
}
