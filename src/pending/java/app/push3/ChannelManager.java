/*
 * A process-wide registry that sends each notification type to its sound resolver; the constructor
 * registers "online" and "local". Any other type falls back to a plain high-importance channel
 * under the original id with no custom sound. The holder class creates the single instance on the
 * first getInstance call, and class initialization makes that creation thread-safe.
 */
package app.push3;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import app.push.NotificationModel;

import java.util.HashMap;
import java.util.Map;

public class ChannelManager {
    /**
     * The map holds raw types because the resolvers take different model types. The caller must
     * pass a model that matches the resolver registered for notifyType.
     */
    private final Map<String, SoundResolver> handlers = new HashMap<>();

    private static class InstanceHolder {
        private static final ChannelManager INSTANCE = new ChannelManager();

        static ChannelManager getInstance() {
            return INSTANCE;
        }
    }

    public static ChannelManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 根据通知类型，返回真正的渠道id和通知音
     */
    public ChannelResult resolveChannel(String notifyType, NotificationModel filterInfo, Context context, NotificationManagerCompat notificationManagerCompat, String oriChannelId, String channelName) {
        SoundResolver soundResolver = handlers.get(notifyType);
        if (soundResolver == null) {
            // For an unknown type the fallback channel is created only on O and later. Before O
            // the result still carries the original id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(oriChannelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationManagerCompat.createNotificationChannel(channel);
            }
            return new ChannelResult(oriChannelId, null);
        }
        return soundResolver.resolve(filterInfo, context, notificationManagerCompat, oriChannelId, channelName);
    }

    private ChannelManager() {
        handlers.put("online", new OnlineSoundResolver());
        handlers.put("local", new LocalSoundResolver());
    }

}
