/*
 * Debug menu for the main screen. Its items shift time forward, open dialogs, pick a remove-ads
 * subscription override, log the advertising id and toggle a notification time limit. Others open
 * the mediation and SDK debug views, reset UMP consent, force a crash and trigger user-tag
 * handling. Two fields hold state that titles read when drawn and clicks change: the subscription
 * override, persisted in KeyValueStore, and the notification limit flag. The item list is built
 * once and cached.
 */
package app.debug;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.minovex.App;
import com.minovex.adsdk.mediation.applovinmax.MaxAdapter;
import com.minovex.debug.tools.DebugItem;

import ads.bridge.AdBridge;

import app.achievement2.KeyValueStore;
import app.dialog4.GameModeCoinDialog;
import app.dialog4.UpdateNoticeDialog;
import app.log.LogUtils;
import app.res.ActivityTracker;
import app.res.ServiceLocator;

import identity.AdvertisingIdProvider;

import module.UserTagModule;

import notification.NotificationScheduler;

import java.util.ArrayList;
import java.util.List;

import presenter.BasePresenter;

public class DebugMainMenu implements BasePresenter {
    private final Activity activity;
    /**
     * Copy of NotificationScheduler.isTimeLimited, re-read after each toggle so the item title
     * follows it.
     */
    private boolean notificationLimited;
    private int removeAdsStatus;//1代表已开启订阅；-1代表已关闭订阅；其他保留现有订阅

    public DebugMainMenu(Activity activity) {
        this.activity = activity;
        // Starts from the stored override. If nothing is stored, it defaults to 0, meaning keep
        // the current subscription.
        removeAdsStatus = ServiceLocator.getService(KeyValueStore.class).getInt("debug_remove_ads_status", 0);
        notificationLimited = NotificationScheduler.isTimeLimited();
    }

    private List<DebugItem> menuItems;

    @Override
    public List<DebugItem> getMenuItems() {
        if (menuItems != null) {
            return menuItems;
        }
        menuItems = new ArrayList<>();
        menuItems.add(new DebugItem() {
            @Override
            public String getTitle() {
                return "加GRT20MIN";
            }

            @Override
            public void onClick(View v) {
                ActivityTracker.getInstance().fastForward(20);
            }
        });
        menuItems.add(new DebugItem() {
            @Override
            public String getTitle() {
                return "加星星";
            }

            @Override
            public void onClick(View v) {
                new GameModeCoinDialog(activity).show();
            }
        });
        menuItems.add(new DebugItem() {
            @Override
            public String getTitle() {
                return "新UI弹窗";
            }

            @Override
            public void onClick(View v) {
                new UpdateNoticeDialog(activity).show();
            }
        });

        menuItems.add(new DebugItem() {
            @Override
            public String getTitle() {
                // Any value other than 1 or -1 shows as keeping the current subscription.
                switch (removeAdsStatus) {
                    case 1:
                        return "已开启订阅";
                    case -1:
                        return "已关闭订阅";
                    case 0:
                    default:
                        return "保留现有订阅";
                }
            }

            @Override
            public void onClick(View v) {
                // Each click steps down and wraps around: 1 becomes 0, 0 becomes -1, and -1 goes
                // to -2, which wraps to 1. The new value is saved right away.
                removeAdsStatus--;
                if (removeAdsStatus < -1) {
                    removeAdsStatus = 1;
                }
                ServiceLocator.getService(KeyValueStore.class).putInt("debug_remove_ads_status", removeAdsStatus);
            }
        });
        menuItems.add(new DebugItem() {
            @Override
            public String getTitle() {
                return "获取GAID";
            }

            @Override
            public void onClick(View v) {
                // Runs logGaid on a new thread rather than on the click thread.
                new Thread(() -> logGaid()).start();
            }
        });
        menuItems.add(new DebugItem() {
            @Override
            public String getTitle() {
                if (notificationLimited) {
                    return "取消活动时间限制";
                }
                return "活动时间限制";
            }

            @Override
            public void onClick(View v) {
                // Stores the opposite of the cached flag, then re-reads the scheduler instead of
                // flipping the flag locally, so the title shows what isTimeLimited now returns.
                ServiceLocator.getService(KeyValueStore.class).putBoolean("debug_is_notification_time_limit", !notificationLimited);
                notificationLimited = NotificationScheduler.isTimeLimited();
            }
        });
        menuItems.add(new DebugItem() {
            @Override
            public String getTitle() {
                return "maxDebug";
            }

            @Override
            public void onClick(View v) {
                MaxAdapter.showMediationDebugger(activity);
            }
        });
        menuItems.add(new DebugItem() {
            @Override
            public String getTitle() {
                return "超时校验间隔1分钟";
            }

            @Override
            public void onClick(View v) {
            }
        });
        menuItems.add(new DebugItem() {
            @Override
            public String getTitle() {
                return "获取ltv";
            }

            @Override
            public void onClick(View v) {
                AdBridge.registerListener(value -> Toast.makeText(App.getContext(), String.valueOf(value), Toast.LENGTH_SHORT).show());
            }
        });

        menuItems.add(new DebugItem() {
            @Override
            public String getTitle() {
                return "GRT SDK debug view";
            }

            @Override
            public void onClick(View v) {
                AdBridge.attachActivity(activity);
            }
        });

        menuItems.add(new DebugItem() {
            @Override
            public String getTitle() {
                return "Reset UPM";
            }

            @Override
            public void onClick(View v) {
                // Clears the consent state stored by Google's User Messaging Platform for this
                // app.
                UserMessagingPlatform.getConsentInformation(activity).reset();
                Toast.makeText(activity, "reset success", Toast.LENGTH_SHORT).show();
            }
        });

        menuItems.add(new DebugItem() {
            @Override
            public String getTitle() {
                return "崩溃";
            }

            @Override
            public void onClick(View v) {
                // Turns Crashlytics collection on first, then throws on the click thread, so the
                // app crashes.
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
                throw new RuntimeException("test Crash");
            }
        });
        menuItems.add(new DebugItem() {
            @Override
            public String getTitle() {
                return "userTagDebug";
            }

            @Override
            public void onClick(View v) {
                UserTagModule.onActivityResumed(activity);
            }
        });


        return menuItems;
    }

    /**
     * Any exception from the lookup is printed and swallowed, so the background thread ends
     * quietly.
     */
    private void logGaid() {
        try {
            LogUtils.logVerbose("GAID is " + AdvertisingIdProvider.getAdvertisingId(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
