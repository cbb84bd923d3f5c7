/*
 * Resolves the channel id and sound for pushed notifications whose sound comes from a URL. The
 * file name taken from the URL locates a cached file in app storage. If that file is missing and
 * privacy consent is given, a download is requested. getFileUri checks for the file again
 * afterwards, so the sound is used only if the file is present by then. A found file is exposed
 * through a FileProvider URI, and the channel id gets the per-sound suffix and a vibration flag.
 */
package app.push3;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.minovex.push.data.NotificationBean;

import app.util2.PrivacyGate;
import app.sound.SoundDownloader;

import java.io.File;
import java.net.URL;

/**
 * 在线推送的通知音解析器
 */
public class OnlineSoundResolver extends AbstractChannelResolver<NotificationBean> {

    /**
     * 提取文件名
     */
    public static String extractFileName(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            final URL url1 = new URL(url);
            final String path = url1.getPath();
            // Example: the path /snd/ding.mp3 gives "ding.mp3" and then "ding". A dot at index 0,
            // as in ".mp3", keeps the whole name. A malformed URL is printed and gives null.
            final String all = path.substring(path.lastIndexOf('/') + 1);
            final int dot = all.lastIndexOf('.');
            if (dot > 0) {
                return all.substring(0, dot);
            }
            return all;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    @Override
    public ChannelResult resolve(NotificationBean notificationBean, Context context, NotificationManagerCompat notificationManagerCompat, String channelId, String channelName) {
        Uri soundUri = null;
        String soundUrl = notificationBean.getSoundUrl();
        String soundFileName = extractFileName(soundUrl);
        if (!TextUtils.isEmpty(soundFileName)) {
            String filePath = buildLocalPath(context, soundFileName);
            File file = new File(filePath);
            // A cached file is reused. A download is requested only when the file is missing and
            // the privacy gate reports consent.
            if (!file.exists() && PrivacyGate.isAgreed()) {
                SoundDownloader.getInstance().downloadSound(soundUrl, filePath);
            }
            soundUri = getFileUri(file, context);
        }
        if (soundUri != null) {
            // The suffix is keyed by file name, so the same file name coming from different URLs
            // shares one channel.
            channelId = buildChannelId(channelId, soundFileName);
        }
        // Example: base "push" with suffix 5 and no vibration gives "push-s5-v0". Without a sound
        // it gives "push-v0".
        channelId = channelId + "-v" + (notificationBean.isVibrate() ? "1" : "0");
        createChannel(notificationManagerCompat, channelId, channelName, soundUri, notificationBean.isVibrate());
        return new ChannelResult(channelId, soundUri);
    }

    String buildLocalPath(Context context, String fileName) {
        // Files go under hms/sound in the app's private files directory, named without the
        // extension.
        return context.getFilesDir() + "/hms/sound/" + fileName;
    }

    @Nullable
    Uri getFileUri(File soundFile, Context context) {
        Uri soundUri = null;
        if (soundFile != null && soundFile.exists()) {
            try {
                // The authority is the package name plus ".pushfileprovider", which must match a
                // FileProvider declared for the app. Any failure is printed and leaves the URI
                // null.
                soundUri = FileProvider.getUriForFile(context, context.getPackageName() + ".pushfileprovider", soundFile);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return soundUri;
    }

}
