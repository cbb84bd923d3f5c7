package com.minovex.push.data;

import app.push.NotificationModel;

/**
 * Stand-in for the push SDK's remote push message (the maker's push SDK and its push server are
 * not served): the message id, the payload's extras as JSON, and its sound and vibration.
 */
public class NotificationBean extends NotificationModel {
    private final String messageId;
    private final String extras;
    private final String soundUrl;
    private final boolean vibrate;

    public NotificationBean(String messageId, String extras, String soundUrl, boolean vibrate) {
        this.messageId = messageId;
        this.extras = extras;
        this.soundUrl = soundUrl;
        this.vibrate = vibrate;
    }

    public String getMessageId() {
        return messageId;
    }

    /** The payload's extras, a JSON object, or null. */
    public String getExtras() {
        return extras;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public boolean isVibrate() {
        return vibrate;
    }
}
