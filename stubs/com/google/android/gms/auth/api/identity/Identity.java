package com.google.android.gms.auth.api.identity;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Identity Services' entry point (play-services-auth: a sign-in service that
 * needs Google Play services and a Google account). No Google account is on this device, so One
 * Tap finds none to offer. Only a test's own call to {@link #setForTest} puts one there.
 */
public class Identity {
    /** The ID token of the account on this device (its claims as JSON), or null for none. */
    static volatile String accountToken;

    public static SignInClient getSignInClient(Context context) {
        return new SignInClient(context);
    }

    /** Tests only: the Google account on this device; a null id removes it. */
    public static void setForTest(String id, String name, String email) {
        try {
            accountToken = id == null ? null
                    : new JSONObject().put("sub", id).put("name", name).put("email", email).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
