/*
 * Single-method callback that receives an AuthError when an auth operation reports failure.
 */
package auth.callback;

import com.drarania.auth.result.AuthError;

public interface AuthErrorCallback {
    void onError(AuthError error);
}
