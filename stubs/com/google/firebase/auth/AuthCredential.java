package com.google.firebase.auth;

/** Stand-in for Firebase Auth's credential (see FirebaseAuth): a sign-in provider's proof, an ID token. */
public abstract class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
