package auth3;

import android.os.Bundle;

import com.drarania.auth.result.AuthError;

/**
 * Stand-in for the maker's sign-in SDK event callback (not served): the SDK's own analytics events,
 * and a session that ended on an error.
 */
public interface AuthCallback {
    void logEvent(String eventName, Bundle params);

    void onError(String userId, AuthError error);
}
