/*
 * Callback with separate success and failure methods, each of which also receives the
 * AuthResultListener.
 */
package auth.callback;

import com.drarania.auth.result.AuthError;

public interface AuthResultCallback {
    void onResult(boolean success, auth2.AuthResultListener result);
    void onFailure(AuthError error, auth2.AuthResultListener result);
}
