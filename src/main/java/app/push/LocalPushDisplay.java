/*
 * Contract for one way of rendering a push message, chosen by key in LocalPushManager.
 */
package app.push;

import android.content.Context;

public interface LocalPushDisplay {
    boolean show(Context context, NotificationModel localMessage);

    boolean canShowInForeground(NotificationModel notificationModel);
}
