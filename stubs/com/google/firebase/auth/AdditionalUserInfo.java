package com.google.firebase.auth;

/** Stand-in for Firebase Auth's sign-in details (see FirebaseAuth). */
public interface AdditionalUserInfo {
    boolean isNewUser();
}
