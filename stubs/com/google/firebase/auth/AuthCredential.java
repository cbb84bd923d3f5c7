package com.google.firebase.auth;

/** Stand-in for Firebase Auth's credential (see FirebaseAuth): a sign-in provider's proof. */
public abstract class AuthCredential {
}
