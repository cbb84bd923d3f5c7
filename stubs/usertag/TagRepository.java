package usertag;

import usertag3.AdValueProperty;

/**
 * Stand-in for the user-tag SDK's tag repository (the SDK and its tag server are not served). An
 * ad event is answered with the user's ad-value tag as {@link TagStore} holds it: UNSET until
 * "ad_value" is set.
 */
public class TagRepository {
    private static final TagRepository instance = new TagRepository();
    private final UserTagData eventInfo = new UserTagData();

    public static TagRepository getInstance() {
        return instance;
    }

    public void trackAdEvent(String eventName, UserTagCallback callback) {
        recordAdEvent(callback);
    }

    public void recordAdEvent(UserTagCallback callback) {
        callback.onResult(AdValueProperty.fromName(TagStore.getInstance().getString("ad_value"), 0.0));
    }

    public UserTagData getEventInfo() {
        return eventInfo;
    }
}
