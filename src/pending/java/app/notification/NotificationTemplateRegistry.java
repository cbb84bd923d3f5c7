/*
 * Maps a source type to the factory that produces NotificationData, and a kind string to the style
 * that turns that data into an Android Notification. Both lookups are exposed through one shared
 * instance. canShow asks only the factory, while build chains factory, then the style chosen by
 * the data's kind, so a model can pass canShow and still yield no notification. Both maps are
 * filled once, in the private constructor.
 */
package app.notification;

import app.notification.style.ActionNotificationStyle;
import app.notification.style.BackgroundImageNotificationStyle;
import app.notification.style.BasicNotificationStyle;
import app.notification.style.IconButtonNotificationStyle;
import app.notification.style.NotificationStyle;
import app.notification.style.RightImageNotificationStyle;
import app.notification.style.TitleButtonNotificationStyle;
import app.factory.ItemFactory;
import app.factory.LocalSource;
import app.factory.OnlineSource;
import app.push.NotificationModel;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.HashMap;
import java.util.Map;

public class NotificationTemplateRegistry {

    private final Map<String, ItemFactory> sources = new HashMap<>();
    private final Map<String, NotificationStyle> styles;

    /**
     * The holder class is initialised on the first call, so the registry and its maps are created
     * lazily and only once, under the JVM's class-initialisation locking.
     */
    public static NotificationTemplateRegistry getInstance() {
        return InstanceHolder.get();
    }

    public boolean canShow(String type, NotificationModel model) {
        ItemFactory f = sources.get(type);
        if (f == null) {
            return false;
        }
        return f.isAvailable(model);
    }

    /**
     * Returns null for an unknown type, for a kind with no style, or when the factory or style
     * throws any Throwable, which is printed and swallowed. For example, type "local" with data of
     * kind "bg_image" goes to BackgroundImageNotificationStyle.
     */
    public Notification build(String type, NotificationModel model, Context context, NotificationCompat.Builder builder, PendingIntent contentIntent) {
        ItemFactory f = sources.get(type);
        if (f == null) {
            return null;
        }
        try {
            NotificationData m = f.create(model, context);
            NotificationStyle s = styles.get(m.getKind());
            if (s != null) {
                return s.createNotification(m, context, builder, contentIntent);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    private NotificationTemplateRegistry() {
        sources.put("online", new OnlineSource());
        sources.put("local", new LocalSource());

        styles = new HashMap<>();
        styles.put("bg_color", new BasicNotificationStyle());
        styles.put("bg_color_btn", new ActionNotificationStyle());
        styles.put("bg_image", new BackgroundImageNotificationStyle());
        styles.put("bg_right_image", new RightImageNotificationStyle());

        styles.put("icon_content_btn", new IconButtonNotificationStyle());
        styles.put("title_content_btn", new TitleButtonNotificationStyle());
    }

    private static class InstanceHolder {
        private static final NotificationTemplateRegistry INSTANCE = new NotificationTemplateRegistry();

        static NotificationTemplateRegistry get() {
            return INSTANCE;
        }
    }
}
