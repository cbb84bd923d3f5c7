package com.google.firebase.auth;

/** Stand-in for Firebase Auth's bad-credential error (see FirebaseAuth). */
public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        super(errorCode, message);
    }
}
