/*
 * Tests that pressing the Google sign-in button ends in failure. The auth SDK is first initialised
 * with the application context and a callback whose methods do nothing. The activity is then
 * built, the button clicked and the main looper idled. The screen must show the failure toast,
 * report nobody signed in and stay open.
 */
package com.minovex.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.os.Looper;

import com.drarania.auth.result.AuthError;
import com.minovex.RestartedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.res.StringIds;
import auth2.AuthSdk;
import auth3.AuthCallback;
import auth3.AuthConfig;
import easy.killer.sudoku.puzzle.solver.free.R;

/** The sign-in screen over the sign-in stand-in: nobody can sign in here. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class LoginActivityTest {

    @Test
    public void googleSignInFailsAndIsReported() {
        // Initialised before the screen is built. The callback's methods are left empty because
        // the test checks the screen, not what the SDK reports.
        AuthSdk.init(new AuthConfig.AuthConfigBuilder().setContext(RuntimeEnvironment.getApplication())
                .setAppId("").setAppKey("").build(), new AuthCallback() {
                    @Override
                    public void logEvent(String eventName, Bundle params) {
                    }

                    @Override
                    public void onError(String userId, AuthError error) {
                    }
                });
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.googleLoginButton).performClick();
        // Runs the click's posted work so the toast exists before it is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The latest toast must be the log_failed string.
        assertEquals(activity.getString(StringIds.log_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(LoginActivity.isLoggedIn());
        // A failed sign-in keeps the screen open for another try.
        assertFalse(activity.isFinishing());
    }
}
