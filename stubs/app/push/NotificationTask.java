package app.push;

import android.content.Context;

/**
 * Stand-in for the push SDK's notification task (the maker's push SDK is not served): the small
 * icon and its background colour for the notifications it shows, and the app's last say on
 * whether a message is shown.
 */
public class NotificationTask {
    private final int iconRes;
    private final String color;

    public NotificationTask(int iconRes) {
        this(iconRes, null);
    }

    public NotificationTask(int iconRes, String color) {
        this.iconRes = iconRes;
        this.color = color;
    }

    public int getIconRes() {
        return iconRes;
    }

    /** The icon background as "#rrggbb", or null for the system's. */
    public String getColor() {
        return color;
    }

    public boolean canDisplay(Context context, NotificationModel model) {
        return shouldNotify(model);
    }

    public boolean shouldNotify(NotificationModel model) {
        return true;
    }
}
