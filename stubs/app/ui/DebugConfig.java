package app.ui;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.concurrent.atomic.AtomicInteger;

import app.callback.ProgressListener;
import app.init.ConfigManager;
import app.push.NotificationTask;
import filtermodel.FilterInfo;

/**
 * Stand-in for the maker's push SDK facade (app.ui.DebugConfig with its PushConfigBuilder; the
 * push SDK, its push server and Firebase Messaging are not served). It keeps the enabled flag and
 * the user id, and shows the app's local notifications through Android's NotificationManager:
 * after the given delay, unless push is off, the push filter drops it or the notification task
 * refuses it. The text is the app's string resource of the given name, or the name itself.
 */
public class DebugConfig {
    static final String CHANNEL_ID = "push";
    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static volatile PushConfigBuilder config;
    private static volatile boolean pushEnabled = true;
    private static volatile String userId;

    public static void init(PushConfigBuilder builder) {
        config = builder;
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static boolean isDebug() {
        return config != null && config.debug;
    }

    public static void setPushEnabled(boolean enabled) {
        pushEnabled = enabled;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void clearNotification(Activity activity, int id) {
        NotificationManagerCompat.from(activity).cancel(id);
    }

    /** Shows the notification named res after delayTime seconds. */
    public static void showNotification(Activity activity, int delayTime, String res) {
        showNotificationWithCallback(activity, delayTime, res, null);
    }

    public static void showNotificationWithCallback(Activity activity, int delayTime, String res, ProgressListener callback) {
        Context context = activity.getApplicationContext();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            boolean shown = show(context, res);
            if (callback == null) {
                return;
            }
            if (shown) {
                callback.onFinish();
            } else {
                callback.onError(new IllegalStateException("notification " + res + " not shown"));
            }
        }, delayTime * 1000L);
    }

    private static boolean show(Context context, String res) {
        int textId = context.getResources().getIdentifier(res, "string", context.getPackageName());
        return show(context, null, textId == 0 ? res : context.getString(textId), res);
    }

    /** Shows a pushed message: its title (the app's name when it has none) and its content. */
    static boolean showPush(String title, String content) {
        PushConfigBuilder builder = config;
        return builder != null && show(builder.application, title, content, "push");
    }

    private static boolean show(Context context, String pushTitle, String text, String res) {
        PushConfigBuilder builder = config;
        if (builder == null || !pushEnabled) {
            return false;
        }
        int id = nextId.getAndIncrement();
        FilterInfo info = new FilterInfo(String.valueOf(id), text, res);
        if (builder.configBuilder != null && builder.configBuilder.getCallback() != null
                && builder.configBuilder.getCallback().filter(info)) {
            return false;
        }
        NotificationTask task = builder.notificationTask;
        if (task != null && !task.canDisplay(context, info)) {
            return false;
        }
        CharSequence title = context.getApplicationInfo().loadLabel(context.getPackageManager());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent launch = builder.launchIntent != null ? builder.launchIntent
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(task != null && task.getIconRes() != 0 ? task.getIconRes() : context.getApplicationInfo().icon)
                .setContentTitle(pushTitle != null ? pushTitle : title)
                .setContentText(text)
                .setAutoCancel(true);
        if (task != null && task.getColor() != null) {
            notification.setColor(Color.parseColor(task.getColor()));
        }
        if (launch != null) {
            notification.setContentIntent(PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, notification.build());
        return true;
    }

    /** Receives the SDK's own analytics events. */
    public interface MessageHandler {
        void onMessage(String eventName, Bundle params);
    }

    public static class PushConfigBuilder {
        private final Application application;
        private boolean debug;
        private Intent launchIntent;
        private MessageHandler messageHandler;
        private NotificationTask notificationTask;
        private ConfigManager.ConfigBuilder configBuilder;

        private PushConfigBuilder(Application application) {
            this.application = application;
        }

        public static PushConfigBuilder create(Application application) {
            return new PushConfigBuilder(application);
        }

        public PushConfigBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public PushConfigBuilder setProductionId(String productionId) {
            return this;
        }

        /** The push server's key; there is no push server here. */
        public PushConfigBuilder setPushApiKey(String pushApiKey) {
            return this;
        }

        public PushConfigBuilder setPushSecret(String pushSecret) {
            return this;
        }

        public PushConfigBuilder setMessageHandler(MessageHandler messageHandler) {
            this.messageHandler = messageHandler;
            return this;
        }

        public PushConfigBuilder setNotificationTask(NotificationTask notificationTask) {
            this.notificationTask = notificationTask;
            return this;
        }

        /** The intent a tap opens; null opens the app's launcher activity. */
        public PushConfigBuilder setLaunchIntent(Intent launchIntent) {
            this.launchIntent = launchIntent;
            return this;
        }

        public PushConfigBuilder setConfigBuilder(ConfigManager.ConfigBuilder configBuilder) {
            this.configBuilder = configBuilder;
            return this;
        }
    }
}
