/*
 * Checks AuthSdk on a device without a Google account: after init nobody is signed in, and a
 * Google login ends through the error callback while the result callback stays unused.
 */
package auth2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.drarania.auth.result.AuthError;
import com.drarania.auth.result.LoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicReference;

import auth.ProviderType;
import auth3.AuthCallback;
import auth3.AuthConfig;

/** Sign-in as BaseApplication sets it up: with no Google account on this device, nobody is signed in. */
@RunWith(RobolectricTestRunner.class)
public class AuthSdkTest {

    @Test
    public void nobodyIsSignedInAndLoginAnswersAnError() {
        Application app = RuntimeEnvironment.getApplication();
        // Empty app id and key are enough here; the callback ignores events and errors, so the
        // outcome is read only from login's own callbacks.
        AuthSdk.init(new AuthConfig.AuthConfigBuilder().setContext(app).setAppId("").setAppKey("").build(),
                new AuthCallback() {
                    @Override
                    public void logEvent(String eventName, Bundle params) {
                    }

                    @Override
                    public void onError(String userId, AuthError error) {
                    }
                });
        assertFalse(AuthSdk.isLoggedIn());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<LoginResult> result = new AtomicReference<>();
        AtomicReference<AuthError> error = new AtomicReference<>();
        // result::set and error::set capture whichever callback fires; idling the main looper next
        // lets any posted callback run before the asserts.
        AuthSdk.login(ProviderType.GOOGLE, activity, result::set, error::set);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertNull(result.get());
        // The whole message is compared, numeric prefix included, and the failed login leaves the
        // signed-out state unchanged.
        assertEquals("4: No Google account on this device", error.get().getErrorMsg());
        assertFalse(AuthSdk.isLoggedIn());
    }
}
