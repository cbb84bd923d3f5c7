package com.google.firebase;

/** Stand-in for Firebase's base exception (Firebase Auth is not used here; see FirebaseAuth). */
public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
