/*
 * A reusable alert built by chaining setters before show(). Each setter stores a resource id or
 * text and returns the dialog, and initViews applies the stored values when the view is built. A
 * button press passes the dialog to its ButtonAction, which decides whether to dismiss it.
 */
package app.dialog4;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.BaseDialog;
import app.databinding.DialogCommonMessageBinding;

public class MessageDialog extends BaseDialog {

    /**
     * Zero means unset; initViews skips any resource field left at 0.
     */
    private int titleRes;
    private int messageRes;
    private int negativeRes;
    private int positiveRes;

    private ButtonAction positiveAction;
    private ButtonAction negativeAction;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogCommonMessageBinding binding;
    private boolean locked;
    private String message;

    public MessageDialog(@NonNull Context context) {
        super(context,null);
    }

    public MessageDialog setPositive(int positiveRes, ButtonAction listener) {
        this.positiveRes = positiveRes;
        this.positiveAction = listener;
        return this;
    }

    public MessageDialog setNegative(int negativeRes, ButtonAction listener) {
        this.negativeRes = negativeRes;
        this.negativeAction = listener;
        return this;
    }

    public MessageDialog setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }


    public MessageDialog setMessageRes(int messageRes) {
        this.messageRes = messageRes;
        return this;
    }
    /**
     * A click with no action does nothing, and the dialog stays open unless the action dismisses
     * it.
     */
    private void onPositiveClick(View v) {
        if (positiveAction != null) {
            positiveAction.onClick(MessageDialog.this);
        }
    }

    private void onNegativeClick(View v) {
        if (negativeAction != null) {
            negativeAction.onClick(MessageDialog.this);
        }
    }


    @Override
    public void onBackPressed() {
        if (locked) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected View createContentView() {
        if (binding == null) {
            binding = DialogCommonMessageBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @Override
    protected void initObservers() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * The listener runs after the base dismiss, on every dismiss, including one made from a button
     * action.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {

            dismissListener.onDismiss(this);
        }
    }

    @Override
    protected void initViews() {
        // Both buttons start hidden and appear only when given a non-zero label, so a one-button
        // dialog needs only one setter.
        binding.leftBtn.setVisibility(View.GONE);
        binding.rightBtn.setVisibility(View.GONE);
        if (titleRes != 0) {
            binding.msg.setText(titleRes);
        }
        if (messageRes != 0) {
            binding.title.setText(messageRes);
        }
        // Checked after messageRes, so non-empty text from setMessage replaces the resource text.
        if(!TextUtils.isEmpty(message)){
            binding.title.setText(message);
        }
        if (positiveRes != 0) {
            binding.rightBtn.setVisibility(View.VISIBLE);
            binding.rightBtn.setText(positiveRes);
            binding.rightBtn.setOnClickListener(this::onPositiveClick);
        }
        if (negativeRes != 0) {
            binding.leftBtn.setVisibility(View.VISIBLE);
            binding.leftBtn.setText(negativeRes);
            binding.leftBtn.setOnClickListener(this::onNegativeClick);

        }

    }



    /**
     * Receives the dialog itself so the action can dismiss it, as the retry in FreeHintsDialog
     * does.
     */
    public interface ButtonAction {

        void onClick(DialogInterface dialog);
    }


    public MessageDialog setDismissListener(@Nullable DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
        return this;
    }

}
