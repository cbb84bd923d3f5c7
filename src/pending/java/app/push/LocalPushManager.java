/*
 * Routes push messages to a display chosen by string key and refuses some of them while the app is
 * in the foreground. Displays are registered into a map on the one shared instance. showPush looks
 * up the display, checks the foreground rule, records coded events for refusals, and otherwise
 * delegates to the display.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import com.minovex.push.data.NotificationBean;
import com.minovex.push.provider.HmsContentProvider;

import java.util.HashMap;
import java.util.Map;

import app.auth.Logger2;
import app.util2.EventRecorder;

import localpush.FilterInfo;

public class LocalPushManager {
    private final Map<String, LocalPushDisplay> displays = new HashMap<>();

    private LocalPushManager() {
    }

    /**
     * The holder class loads on first use, so the instance is created lazily and only once, with
     * JVM class initialization handling the locking.
     */
    private static class InstanceHolder {
        private final static LocalPushManager INSTANCE = new LocalPushManager();

        static LocalPushManager getInstance() {
            return INSTANCE;
        }
    }

    public static LocalPushManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void registerDisplay(String key, LocalPushDisplay displayPush) {
        // Registering under an existing key replaces the earlier display.
        displays.put(key, displayPush);
    }

    public boolean showPush(Context context, String key, NotificationModel localMessage) {
        try {
            LocalPushDisplay messageDisplay = displays.get(key);
            if (messageDisplay == null) {
                Logger2.logInfo("local push show fail, because displayPush is null");
                EventRecorder.recordLocal(null, 1003);
                return false;
            }
            // The display is asked about the foreground only when the app is in the foreground;
            // otherwise show is called directly.
            if (HmsContentProvider.appIsForeground() && !messageDisplay.canShowInForeground(localMessage)) {
                // The key picks the cast: "online" messages are read as NotificationBean and
                // "local" messages as FilterInfo. Any other key only logs, without recording an
                // event.
                if (TextUtils.equals(key, "online")) {
                    EventRecorder.recordOnline(((NotificationBean) localMessage).getMessageId(), 1006);
                } else if (TextUtils.equals(key, "local")) {
                    EventRecorder.recordLocal(((FilterInfo) localMessage).getPushId(), 1006);
                }
                Logger2.logInfo("local push show fail, because app is foreground and foreground notification interface return false");
                return false;
            }
            return messageDisplay.show(context, localMessage);
        } catch (Throwable throwable) {
            Logger2.logException(throwable);
        }
        return false;
    }
}
