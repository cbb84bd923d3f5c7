/*
 * Helpers shared by the sound resolvers. createChannel creates a high-importance notification
 * channel with an optional sound and vibration. buildChannelId gives each sound key a stable
 * numeric suffix stored in PreferenceStore. A channel's sound and vibration cannot be changed
 * after it is created on Android O and later, so each distinct setting needs a distinct channel
 * id, which the suffix and the callers' vibration flag provide.
 */
package app.push3;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import prefs.PreferenceStore;
import app.push.NotificationModel;
import pushfilter.DefaultFilter;

public abstract class AbstractChannelResolver<T extends NotificationModel> implements SoundResolver<T> {

    protected void createChannel(NotificationManagerCompat notificationManagerCompat, String channelId, String channelName,
                                 Uri soundUri, boolean isVibrate) {
        // Before O there are no channels, so nothing is created. Creating an id that already
        // exists does not change the sound or vibration set the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel;
            channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            final AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            // Without a URI, the channel keeps the system's default notification sound.
            if (soundUri != null) {
                channel.setSound(soundUri, audioAttributes);
            }
            if (isVibrate) {
                channel.setVibrationPattern(DefaultFilter.VIBRATION_PATTERN);//振动
            }
            notificationManagerCompat.createNotificationChannel(channel);
        }
    }

    public String buildChannelId(String channelId, String sound) {
        // The sound string is the preference key, and 0 means no suffix is stored yet. Example:
        // base id "push" with a stored suffix of 7 gives "push-s7".
        int channelSuffix = PreferenceStore.getInstance().getInt(sound, 0);
        if (channelSuffix == 0) {//每个通知音保存一个固定的后缀
            channelSuffix = PreferenceStore.getInstance().generateId();
            PreferenceStore.getInstance().putInt(sound, channelSuffix);
        }
        return channelId + "-s" + channelSuffix;
    }
}
