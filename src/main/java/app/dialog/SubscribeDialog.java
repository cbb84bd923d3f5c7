/*
 * Shows a premium dialog with an action button and a cancel button whose wording and action depend
 * on the source string. When source is "from_subscribe_success", it congratulates the user and the
 * button closes both the dialog and the stored activity. For any other source it offers a trial
 * and the button opens the subscription screen with the same source. Cancel only closes the dialog
 * in either case.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.minovex.common.utils.ScreenUtils;
import com.minovex.iap.activity.SubscribeActivity;

import app.res.Dimens;
import app.res.StringIds;

import app.databinding.DialogSubscribeSuccessBinding;

import app.base.BaseDialog;

public class SubscribeDialog extends BaseDialog {
    private DialogSubscribeSuccessBinding binding;
    private String source;
    private String planId;
    private Activity activity;

    public SubscribeDialog(@NonNull Context context, String source, String planId, Activity activity, String iapSource) {
        super(context, iapSource);
        this.source = source;
        this.planId = planId;
        this.activity = activity;
    }

    @Override
    protected View createContentView() {
        if (null == binding) {
            binding = DialogSubscribeSuccessBinding.inflate(LayoutInflater.from(getContext()));
        }

        return binding.getRoot();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // The literal is on the left so a null source falls through to the else branch instead of
        // throwing.
        if ("from_subscribe_success".equals(source)) {
            binding.rightBtn.setText(getContext().getResources().getString(StringIds.enjoy_now));
            binding.titleTv.setText(getContext().getResources().getString(StringIds.get_premium_success));
            // The dimen is converted to pixels and applied with COMPLEX_UNIT_PX, so the size is
            // not scaled a second time as sp.
            binding.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dimenToPx(getContext(), Dimens.dp_17));
            binding.rightBtn.setOnClickListener(v -> {
                dismiss();
                // The activity passed to the constructor must be non-null on this path, or the
                // click throws after the dialog is already dismissed.
                activity.finish();
            });
        } else {
            binding.rightBtn.setText(getContext().getResources().getString(StringIds.try_it));
            binding.titleTv.setText(getContext().getResources().getString(StringIds.get_premium));
            binding.rightBtn.setOnClickListener(v -> {
                // "subscribe_dlg" is passed along with the source so the subscription screen
                // receives both the original source and this dialog as where the user came from.
                SubscribeActivity.start2(getContext(), this.source, "subscribe_dlg");
                dismiss();
            });
        }
        binding.cancelBtn.setOnClickListener(v -> dismiss());
    }
}
