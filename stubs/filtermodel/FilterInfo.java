package filtermodel;

import app.push.NotificationModel;

/**
 * Stand-in for the push SDK's local push message (the maker's push SDK is not served): its id,
 * its text and the key it was asked for by.
 */
public class FilterInfo extends NotificationModel {
    private final String pushId;
    private final String contents;
    private final String key;

    public FilterInfo(String pushId, String contents, String key) {
        this.pushId = pushId;
        this.contents = contents;
        this.key = key;
    }

    public String getPushId() {
        return pushId;
    }

    public String getContents() {
        return contents;
    }

    public String getKey() {
        return key;
    }
}
