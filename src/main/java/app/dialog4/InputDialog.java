/*
 * Prompts for a line of text and passes the trimmed value to a SingleParamCallback. The title is
 * always set, while the message row and the input with its confirm control appear only when a
 * non-empty message or hint was given.
 */
package app.dialog4;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import app.base.BaseDialog;
import app.callback3.SingleParamCallback;
import app.databinding.DialogDebugInfoBinding;
import app.res.AttributeIds;
import app.theme.ThemeManager;
import com.minovex.common.utils.KeyboardUtils;

import org.jetbrains.annotations.NotNull;

public class InputDialog extends BaseDialog {
    private DialogDebugInfoBinding binding;
    private final String title3;
    private final String message;
    private final String hint;
    private final SingleParamCallback<String> callback;

    public InputDialog(@NonNull Context context,
                       String title, String message, String hint,
                       SingleParamCallback<String> callback) {
        super(context);
        this.title3 = title;
        this.message = message;
        this.hint = hint;
        this.callback = callback;
    }

    private void onConfirmClick(View v) {
        Editable editable = binding.input.getText();
        // Confirming never closes the dialog; the callback decides what follows. For example,
        // input "  abc " delivers "abc", while "   " trims to empty and nothing is sent.
        if (editable == null) return;
        String text = editable.toString().trim();
        if (!TextUtils.isEmpty(text) && callback != null) {
            callback.accept(text);
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    protected View createContentView() {
        if (binding == null) {
            binding = DialogDebugInfoBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @Override
    public boolean dispatchTouchEvent(@NotNull MotionEvent ev) {
        // Lets the keyboard helper react to the touch against the input field and drops focus from
        // submitTv, then dispatches normally so the touch still reaches its target.
        KeyboardUtils.hideKeyboardOnTouch(getWindow(), ev, binding.input);
        binding.submitTv.clearFocus();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initViews() {
        // Touching outside does not close the dialog, so an accidental tap cannot discard typed
        // text.
        setCanceledOnTouchOutside(false);
        binding.checkTv.setText(title3);
        if (!TextUtils.isEmpty(message)) {
            binding.submitTv.setVisibility(View.VISIBLE);
            binding.submitTv.setText(message);
        }
        // Without a hint, the input and the confirm control keep their layout-defined state and no
        // confirm listener is attached, which leaves cancel as the only wired action.
        if (!TextUtils.isEmpty(hint)) {
            binding.input.setVisibility(View.VISIBLE);
            binding.titleTv.setVisibility(View.VISIBLE);
            binding.input.setHint(hint);
            binding.titleTv.setOnClickListener(this::onConfirmClick);
        }

        binding.iconIv.setOnClickListener(this::onCancelClick);
        ThemeManager.getInstance().tintImage(binding.iconIv, AttributeIds.textColor01, true);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
