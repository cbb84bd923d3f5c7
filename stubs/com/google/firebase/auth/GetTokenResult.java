package com.google.firebase.auth;

/** Stand-in for Firebase Auth's ID token (see FirebaseAuth). */
public interface GetTokenResult {
    String getToken();
}
