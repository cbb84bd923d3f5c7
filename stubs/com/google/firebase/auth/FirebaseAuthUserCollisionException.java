/*
 * Auth error that also carries the colliding e-mail.
 */
package com.google.firebase.auth;

/** Stand-in for Firebase Auth's account-collision error (see FirebaseAuth). */
public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    private final String email;

    public FirebaseAuthUserCollisionException(String errorCode, String message, String email) {
        super(errorCode, message);
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
