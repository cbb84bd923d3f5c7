package com.google.firebase.auth;

import java.util.List;

/** Stand-in for Firebase Auth's sign-in methods of an e-mail (see FirebaseAuth). */
public interface SignInMethodQueryResult {
    List<String> getSignInMethods();
}
