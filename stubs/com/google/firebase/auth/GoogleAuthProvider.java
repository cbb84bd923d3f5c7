package com.google.firebase.auth;

/** Stand-in for Firebase Auth's Google provider (see FirebaseAuth): a credential from a Google ID token. */
public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken) {
        };
    }
}
