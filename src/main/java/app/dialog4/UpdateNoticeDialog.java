/*
 * A one-time notice about the redesigned interface. The static `shouldShowUpdateNotice` decides
 * from the app config and a stored flag whether to show it. Building the views sets that flag, so
 * the notice counts as seen once shown. The back key is ignored, and the OK button logs an event
 * and dismisses.
 */
package app.dialog4;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.achievement2.KeyValueStore;
import app.base.BaseDialog;
import app.databinding.UiUpdateDialogBindingBase;
import app.res.ServiceLocator;

import com.minovex.AppConfig;
import com.minovex.common.event.SudokuAnalyze;

/**
 * 显示2.0.0界面更新的弹窗
 */
public class UpdateNoticeDialog extends BaseDialog {


    private UiUpdateDialogBindingBase binding;

    public UpdateNoticeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns true only if the upgrade flag is set, the notice has not been seen, a last version
     * name exists, and its major part is below 2. For example, "1.9.3" gives true and "2.1.0"
     * gives false.
     */
    public static boolean shouldShowUpdateNotice() {
        AppConfig config = AppConfig.INSTANCE;
        if (!config.isUpgradeBelow66()) {
            return false;
        }
        KeyValueStore service = ServiceLocator.getService(KeyValueStore.class);
        // The stored flag is true once `initViews` has run.
        if (service.getBoolean("is_show_ui_update_notify_dialog", false)) {
            return false;
        }
        String lastVerionName = config.getLastVerionName();
        if (TextUtils.isEmpty(lastVerionName)) {
            return false;
        }
        // The text before the first dot is parsed as an int. A non-numeric major part throws
        // `NumberFormatException` here, which is not caught.
        String s = lastVerionName.split("\\.")[0];
        String s1 = "2.0.0".split("\\.")[0];
        if (Integer.parseInt(s) < Integer.parseInt(s1)) {
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected View createContentView() {
        if (null == binding) {
            binding = UiUpdateDialogBindingBase.inflate(LayoutInflater.from(getContext()));
        }
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        KeyValueStore service = ServiceLocator.getService(KeyValueStore.class);
        // Written as soon as the views are built, so the notice is not shown again even if OK is
        // never pressed.
        service.putBoolean("is_show_ui_update_notify_dialog", true);
        SudokuAnalyze.getInstance().sendButtonClick("new_look_dlg", "homepage_scr", true);
        binding.okButton.setOnClickListener(this::onOkClick);
    }

    @Override
    protected void initData() {
        super.initData();
    }


    private void onOkClick(View view) {
        SudokuAnalyze.getInstance().sendEventSimple("ok", "new_look_dlg");
        dismiss();
    }
}
