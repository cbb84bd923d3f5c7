/*
 * Abstract base for dialogs that carry a caller-supplied ActionListener and an optional dismiss
 * listener. Subclasses read the protected callback field and decide when to call its confirm,
 * cancel or dismiss hooks, while dismiss itself forwards to the dismiss listener.
 */
package app.dialog4;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import app.base.BaseDialog;

import org.jetbrains.annotations.NotNull;

public abstract class CallbackDialog extends BaseDialog {
    public CallbackDialog(@NonNull @NotNull Context context, String source) {
        super(context, source);
    }

    protected DialogInterface.OnDismissListener dismissListener;

    protected ActionListener callback;

    @Override
    public void dismiss() {
        // The base dismissal runs first, so the listener hears about it after the dialog is
        // closed; a null listener is skipped.
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }

    public void setCallback(ActionListener callback) {
        this.callback = callback;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface ActionListener {
        void onConfirm();
        void onCancel();
        void onDismiss();
    }
}
