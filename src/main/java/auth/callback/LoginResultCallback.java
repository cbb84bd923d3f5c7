/*
 * Single-method callback that hands a LoginResult to the implementer.
 */
package auth.callback;

import com.drarania.auth.result.LoginResult;

public interface LoginResultCallback {
    void onLoginResult(LoginResult loginResult);
}
