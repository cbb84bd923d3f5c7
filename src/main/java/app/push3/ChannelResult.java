/*
 * Holds the channel id a resolver settled on and its sound Uri, which is null when the channel
 * keeps its default sound.
 */
package app.push3;

import android.net.Uri;

public class ChannelResult {
    private String channelId;
    private Uri sound;

    public ChannelResult(String channelId, Uri sound) {
        this.channelId = channelId;
        this.sound = sound;
    }

    public String getChannelId() {
        return channelId;
    }

    public Uri getSound() {
        return sound;
    }

}
