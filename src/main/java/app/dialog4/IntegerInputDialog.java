/*
 * Asks for an integer in a text field that starts at -1 and passes the parsed value to the
 * callback set through setValueCallback, then dismisses. Confirming is bound to clicks on the
 * title view, and the back key is ignored.
 */
package app.dialog4;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.base.BaseDialog;
import app.callback3.SingleParamCallback;
import app.databinding.DialogInputAbtestIdBinding;

public class IntegerInputDialog extends BaseDialog {

    private SingleParamCallback<Integer> valueCallback;
    private DialogInputAbtestIdBinding binding;

    public IntegerInputDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Null text dismisses without a callback. Blank input or no callback leaves the dialog open.
     * Non-integer or out-of-range text leaves the dialog open.
     */
    private void onConfirmClick(View v) {
        final var text = binding.abTestIdInput.getText();
        if(text == null) {
            dismiss();
            return;
        }
        // Trimming lets " 42 " parse as 42.
        final var content = text.toString().trim();
        if(valueCallback == null || TextUtils.isEmpty(content)) {
            return;
        }
        final int value;
        try {
            // parseInt accepts a sign, so the prefilled "-1" gives -1 and "+7" gives 7.
            value = Integer.parseInt(content);
        } catch (NumberFormatException e) {
            return;
        }
        // The callback runs before the dialog is dismissed.
        valueCallback.accept(value);
        dismiss();
    }

    @Override
    protected View createContentView() {
        if(binding == null) {
            binding = DialogInputAbtestIdBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        // The -1 prefill means confirming without editing delivers -1.
        binding.abTestIdInput.setText("-1");
        // The title text view acts as the confirm control; no separate button is wired.
        binding.titleText.setOnClickListener(this::onConfirmClick);
    }

    public void setValueCallback(SingleParamCallback<Integer> callback) {
        valueCallback = callback;
    }

    /**
     * The empty body keeps the back key from closing the dialog.
     */
    @Override
    public void onBackPressed() {

    }
}
