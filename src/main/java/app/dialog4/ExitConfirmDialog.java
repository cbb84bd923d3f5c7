/*
 * Asks the user to confirm leaving. Cancel logs an analytics event and closes; quit hands control
 * to the ActionCallback set through setListener and logs. Showing the views records an impression
 * tagged with the caller's source.
 */
package app.dialog4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.base.BaseDialog;
import app.callback3.ActionCallback;
import app.databinding.DialogExitConfirmBinding;
import com.minovex.common.event.SudokuAnalyze;

public class ExitConfirmDialog extends BaseDialog {
    DialogExitConfirmBinding binding;
    private final String source;
    private ActionCallback listener;

    public ExitConfirmDialog(@NonNull Context context, String source) {
        super(context);
        this.source = source;
    }

    private void onCancelClick(View view) {
        SudokuAnalyze.getInstance().sendEventSimple("cancel", EVENT_ELEMENT);
        dismiss();
    }

    /**
     * Does not dismiss; closing or exiting is left to the listener, and with no listener set only
     * the event is logged.
     */
    private void onQuitClick(View view) {
        if (listener != null){
            listener.call();
        }
        SudokuAnalyze.getInstance().sendEventSimple("quit", EVENT_ELEMENT);
    }

    @Override
    protected View createContentView() {
        // Inflates once and reuses the binding if the content view is requested again.
        if(binding == null){
            binding = DialogExitConfirmBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.confirmButton.setOnClickListener(this::onQuitClick);
        // Uses the source kept at construction, since the base constructor here receives only the
        // context.
        SudokuAnalyze.getInstance().sendButtonClick(EVENT_ELEMENT, source, false);
    }

    static final  String EVENT_ELEMENT = "exit_dlg";
}
