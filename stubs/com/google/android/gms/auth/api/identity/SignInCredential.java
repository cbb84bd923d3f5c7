package com.google.android.gms.auth.api.identity;

/** Stand-in for One Tap's credential (see Identity): the picked account's ID token. */
public class SignInCredential {
    private final String googleIdToken;

    SignInCredential(String googleIdToken) {
        this.googleIdToken = googleIdToken;
    }

    public String getGoogleIdToken() {
        return googleIdToken;
    }
}
