/*
 * Dialog asking the user to enable notifications, plus a static check for when to offer it.
 * needsPermissionDialog acts only on API 33+ when permission is missing. It arms a stored flag
 * once the win count reaches three, then returns true while that flag is set and notifications
 * stay disabled. The accept button calls PushModule.showNotification and turns the flag off, so
 * the check stops returning true.
 */
package notification;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.minovex.common.utils.PermissionUtils;

import app.achievement2.KeyValueStore;
import app.base.BaseDialog;
import app.databinding.DialogNotificationPermissionBinding;
import app.res.ServiceLocator;
import module.PushModule;

public class PermissionDialog extends BaseDialog {

  private DialogNotificationPermissionBinding binding;
  private Activity activity;

  public PermissionDialog(@NonNull Activity context) {
    super(context);
    activity = context;
  }

  @Override
  protected View createContentView() {
    // Reusing the binding keeps repeated calls on one view tree. initViews reads the binding, so
    // it assumes this has already run.
    if (binding == null) {
      binding = DialogNotificationPermissionBinding.inflate(LayoutInflater.from(getContext()));
    }
    return binding.getRoot();
  }

  @Override
  protected void initViews() {
    binding.acceptButton.setOnClickListener(v -> onAllowClicked(v));
  }

  private void onAllowClicked(View v) {
    PushModule.showNotification(activity, 2, "game_result");
    KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
    // Stored as false rather than removed, so the key stays present. needsPermissionDialog then
    // skips re-arming and reads false.
    keyValueStore.putBoolean("is_show_notification_permission_dialog", false);
    dismiss();
  }

  public static boolean needsPermissionDialog(Context context){
    boolean ret = false;
    if (!PermissionUtils.hasPermission(context)){
      if (Build.VERSION.SDK_INT >= 33){
        KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
        // Arms only once. With wins = 2 it returns false and writes nothing. With wins = 3 it
        // stores true and falls through to the check below.
        if (!keyValueStore.contains("is_show_notification_permission_dialog")) {
          int wins = keyValueStore.getInt("sudoku_win_count", 0);
          if (wins >= 3){
            keyValueStore.putBoolean("is_show_notification_permission_dialog", true);
          } else {
            return ret;
          }
        }
        boolean shouldShow = keyValueStore.getBoolean("is_show_notification_permission_dialog", false);
        if (shouldShow && !NotificationScheduler.areNotificationsEnabled(context)){
          ret = true;
        }
      }
    }
    return ret;
  }
}
