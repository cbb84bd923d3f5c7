/*
 * Resolves the channel id and sound for local notifications from the content entity that the
 * filter's key selects. With no contents, or no entity for the key, it creates and returns the
 * plain channel id with no sound. A sound name is looked up as a raw resource. When found, the id
 * gets the stable per-sound suffix. Every path that has an entity also appends a vibration flag,
 * so each combination of sound and vibration gets its own channel.
 */
package app.push3;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.minovex.push.local.data.db.NotificationContentEntity;

import localpush.FilterInfo;

import java.util.Map;

/**
 * 本地推送的通知音解析器
 */
public class LocalSoundResolver extends AbstractChannelResolver<FilterInfo> {

    @Override
    public ChannelResult resolve(FilterInfo filterInfo, Context context, NotificationManagerCompat notificationManagerCompat, String channelId, String channelName) {
        Map<String, NotificationContentEntity> notificationContentEntityMap = filterInfo.getContents();
        if (notificationContentEntityMap == null) {
            createChannel(notificationManagerCompat, channelId, channelName, null, false);
            return new ChannelResult(channelId, null);
        }
        NotificationContentEntity notificationContentEntity = filterInfo.getContents().get(filterInfo.getKey());
        if (notificationContentEntity == null) {
            createChannel(notificationManagerCompat, channelId, channelName, null, false);
            return new ChannelResult(channelId, null);
        }
        String sound = notificationContentEntity.getSound();
        boolean isDefaultSound = false;
        Uri soundUri = null;
        // An empty name and a name with no matching raw resource both fall back to the default
        // sound, and the id keeps no "-s" suffix.
        if (!TextUtils.isEmpty(sound)) {
            soundUri = parseRawUri(context, sound);
        }
        if (soundUri != null) {
            channelId = buildChannelId(channelId, sound);
        }else {
            isDefaultSound = true;
        }

        // Example: base "local" with sound suffix 3 and vibration on becomes "local-s3-v1". With
        // no sound and no vibration it becomes "local-v0".
        channelId = channelId + "-v" + (notificationContentEntity.isVibrate() ? "1" : "0");
        createChannel(notificationManagerCompat, channelId, channelName, isDefaultSound ? null : soundUri, notificationContentEntity.isVibrate());
        return new ChannelResult(channelId, isDefaultSound ? null : soundUri);
    }


    @Nullable
    Uri parseRawUri(Context context, String sound) {
        try {
            String resName = sound;
            // Raw resources are looked up without the extension, so "ding.mp3" is looked up as
            // "ding". A name with no dot is used as it is.
            int lastDotIdx = resName.lastIndexOf(".");
            if (lastDotIdx != -1) {
                resName = resName.substring(0, lastDotIdx);
            }
            Resources resources = context.getResources();
            int soundId = resources.getIdentifier(resName, "raw", context.getPackageName());
            // getIdentifier returns 0 when no raw resource has that name. Any exception is printed
            // and also gives null.
            if (soundId == 0) {
                return null;
            }
            return Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

}
