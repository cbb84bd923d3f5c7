/*
 * A dialog with no logic of its own: it shows the dialog_pre_ad layout, builds no views, and
 * leaves back-press handling to the base dialog.
 */
package app.dialog4;

import android.content.Context;

import androidx.annotation.NonNull;

import app.base.BaseDialog;
import app.res.LayoutRes2;

/**
 * 加载广告界面
 */
public class PreAdDialog extends BaseDialog {

    public PreAdDialog(@NonNull Context context) {
        super(context, null);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.dialog_pre_ad;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
