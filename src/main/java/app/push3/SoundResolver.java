/*
 * Contract for turning one kind of notification model, plus a base channel id and name, into the
 * channel id and sound to post with.
 */
package app.push3;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import app.push.NotificationModel;

public interface SoundResolver<T extends NotificationModel> {
    ChannelResult resolve(T notificationModel, Context context, NotificationManagerCompat notificationManagerCompat, String channelId, String channelName);
}
