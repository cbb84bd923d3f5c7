package identity;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

import common.ConsentStore;

/**
 * The install's ad user id: a random UUID made on first use and kept in the app's preferences. It
 * identifies the user to the ad config server and to the mediations.
 */
public class UserIdentifierProvider {
    private static final UserIdentifierProvider INSTANCE = new UserIdentifierProvider();

    private UserIdentifierProvider() {
    }

    public static UserIdentifierProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two first calls at once can't each make and store a different id.
     */
    public synchronized String getUuid(Context context) {
        ConsentStore store = ConsentStore.getInstance(context);
        String uuid = store.getString("ad_user_uuid", "");
        // Missing or empty means no id yet; clearing the preferences gives a new id on the next
        // call.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            store.putString("ad_user_uuid", uuid);
        }
        return uuid;
    }

    /**
     * Same value as getUuid.
     */
    public String getUserId(Context context) {
        return getUuid(context);
    }
}
