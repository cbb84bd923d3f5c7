/*
 * Shows a dialog that reports whether a restore succeeded. The constructor flag picks both the
 * message and the icon, Glide loads the icon, and a tap anywhere on the content closes the dialog;
 * initViews reads the binding, so createContentView must run before it.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.res.DrawableRes2;
import app.res.StringIds;

import app.databinding.RestoreDialogBinding;

import app.base.BaseDialog;

public class RestoreResultDialog extends BaseDialog {
    private RestoreDialogBinding binding;
    private boolean success;

    public RestoreResultDialog(@NonNull Context context, boolean success) {
        super(context);
        this.success = success;
    }

    @Override
    protected View createContentView() {
        // The binding is inflated only once, so later calls return the same root view instead of a
        // new one.
        if (null == binding) {
            binding = RestoreDialogBinding.inflate(LayoutInflater.from(getContext()));
        }

        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        int tips = success ? StringIds.restore_success : StringIds.restore_fail;
        binding.contentText.setText(tips);

        RequestBuilder<?> requestBuilder = Glide.with(binding.contentText)
                .load(success ? DrawableRes2.ic_success : DrawableRes2.ic_fail).centerCrop();
        requestBuilder.into(binding.contentIcon);

        // Because the binding already exists here, this call returns the shown root rather than
        // inflating a fresh, unattached view.
        createContentView().setOnClickListener(v ->{
            dismiss();
        });
    }
}
