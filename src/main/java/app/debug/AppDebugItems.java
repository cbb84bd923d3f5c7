/*
 * Builds the debug-menu entries that act on app-wide state: a translation check, showing a stored
 * notification by id, forcing an A/B test group and then restarting, and showing build and A/B
 * info. getMenuItems creates the entries once and caches them, so every later call returns the
 * same list and the same anonymous objects, each bound to the activity given to the constructor.
 * Entries that need input open an InputDialog whose callback passes the typed text to that entry's
 * private helper.
 */
package app.debug;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.achievement2.GameDataSaver;
import app.crash.CrashReporter;
import app.dialog4.InputDialog;
import app.res.ActivityTracker;
import app.res.BuildInfo;
import app.res.ServiceLocator;
import app.util.MainThread;

import com.drarania.abcenter.util.AbCenterSharedUtil;
import com.minovex.AppConfig;
import com.minovex.abtest.AbTestService;
import com.minovex.common.utils.LocaleChecker;
import com.minovex.debug.tools.DebugItem;
import com.minovex.iap.hepler.PurchaseManager2;

import module.AbTestModule;

import notification.NotificationRepository;
import notification.NotificationScheduler;
import notification.NotificationTemplate;

import java.util.ArrayList;
import java.util.List;

import presenter.BasePresenter;

public class AppDebugItems implements BasePresenter {
    private final Activity activity;

    /**
     * Null until the first getMenuItems call; after that it holds the cached entries, which are
     * never rebuilt.
     */
    private List<DebugItem> items;

    public AppDebugItems(Activity activity) {
        this.activity = activity;
    }

    @Override
    public List<DebugItem> getMenuItems() {
        if (items != null) {
            return items;
        }
        items = new ArrayList<>();
        {
            DebugItem item = new DebugItem() {
                @Override
                public String getTitle() {
                    return "测试多语言";
                }

                @Override
                public void onClick(View v) {
                    // The toast is shown once checkTranslations returns, whatever the check found;
                    // an exception thrown by the check would skip it.
                    LocaleChecker.checkTranslations(activity);
                    Toast.makeText(activity, "ok,没问题", Toast.LENGTH_SHORT).show();
                }
            };
            items.add(item);
        }
        {
            DebugItem item = new DebugItem() {
                @Override
                public String getTitle() {
                    return "显示通知";
                }

                private void showNotification(String content) {
                    try {
                        // Text that is not an integer makes parseInt throw, and a null from
                        // findById makes getId throw; the catch below prints either one, and no
                        // notification is shown.
                        int id = Integer.parseInt(content);
                        NotificationTemplate nt = NotificationRepository.findById(id);
                        Toast.makeText(activity, "id:" + nt.getId(), Toast.LENGTH_SHORT).show();
                        NotificationScheduler.displayNotification(activity, nt, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClick(View v) {
                    new InputDialog(
                            activity,
                            "显示通知",
                            null,
                            "输入通知Id",
                            v2 -> showNotification(v2)
                    ).show();
                }
            };
            items.add(item);
        }
        {
            DebugItem item = new DebugItem() {
                @Override
                public String getTitle() {
                    return "设置Group Id";
                }

                private void applyGroupId(String value) {
                    try {
                        // Parsing comes first, so a non-numeric entry is caught before any stored
                        // value, window flag or service state is changed.
                        int groupId = Integer.parseInt(value);
                        Context appContext = activity.getApplicationContext();
                        // Resets the stored value under this key to "0" before the A/B service is
                        // initialised again with the chosen group.
                        AbCenterSharedUtil.setStringValue(appContext, "abtest-v4_15-config-vcode", "0");
                        // Block touches until the process is killed
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        AbTestService abTestService = ServiceLocator.getService(AbTestService.class);
                        // Initialises the A/B service again with the typed group id, handing it
                        // the crash reporter and purchase manager taken from the service locator.
                        abTestService.init(appContext, ServiceLocator.getService(CrashReporter.class),
                                ServiceLocator.getService(PurchaseManager2.class), groupId);
                        Toast.makeText(activity, "3,2,1,即将退出，请勿操作", Toast.LENGTH_SHORT).show();
                        // Game data is flushed now, before the delayed kill, so pending saves are
                        // written while the process is still alive.
                        ServiceLocator.getService(GameDataSaver.class).flush();
                        // After 3000 ms, the wait the toast warns about, every tracked activity is
                        // finished and then the process kills itself; the untouchable flag stays
                        // set until then.
                        MainThread.runDelayed(() -> {
                            ActivityTracker.getInstance().finishAll();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }, 3000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClick(View v) {
                    new InputDialog(
                            activity,
                            "设置Group Id",
                            null,
                            "输入abTest groupId",
                            v2 -> applyGroupId(v2)
                    ).show();

                }
            };
            items.add(item);
        }

        {
            DebugItem item = new DebugItem() {
                @Override
                public String getTitle() {
                    return "显示应用信息";
                }

                @Override
                public void onClick(View v) {
                    AbTestService abTestService = ServiceLocator.getService(AbTestService.class);
                    String groupId = AbTestModule.getGroupId(activity);
                    String tag = abTestService.getAbTestTag();
                    String tag2 = abTestService.getAbTestTagPlus();

                    // Builds five "key: value" lines joined by newlines, with no newline after the
                    // last one, e.g. a first line of "installVersion: " followed by the install
                    // version name.
                    StringBuilder sb = new StringBuilder();
                    sb.append("installVersion").append(": ").append(AppConfig.INSTANCE.getInstallVersionName()).append("\n");
                    sb.append("type").append(": ").append(BuildInfo.buildType()).append("\n");
                    sb.append("groupId").append(": ").append(groupId).append("\n");
                    sb.append("tag").append(": ").append(tag).append("\n");
                    sb.append("tagPlus").append(": ").append(tag2);
                    // The text goes in the third argument, which the input dialogs in this file
                    // leave null, while the prompt and callback arguments are null here.
                    InputDialog dlg = new InputDialog(
                            activity,
                            "应用信息",
                            sb.toString(),
                            null,
                            null
                    );
                    dlg.show();
                }
            };

            items.add(item);
        }
        return items;
    }


}
