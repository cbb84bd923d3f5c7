package tracker;

import android.content.Context;

import com.drarania.analyze.DeviceUuidProvider;

/**
 * Stand-in for the user-tag SDK's tracker start (the SDK and its id server are not served): the
 * user id is this install's local id, which the listener is given.
 */
public class SdkInitializer {
    private static final SdkInitializer instance = new SdkInitializer();

    public static SdkInitializer getInstance() {
        return instance;
    }

    public void init(Context context, UserTagListener listener) {
        listener.onUserId(DeviceUuidProvider.getInstance().getLocalUuid(context));
    }
}
