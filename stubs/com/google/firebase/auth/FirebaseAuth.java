package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Auth (served on Google's Maven, but a sign-in service: it needs a Firebase
 * project and Google's servers). Nobody is ever signed in here: there is no current user, and a
 * sign-in or e-mail lookup fails with ERROR_OPERATION_NOT_ALLOWED.
 */
public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(notAllowed());
    }

    public Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        return Tasks.forException(notAllowed());
    }

    public void signOut() {
    }

    private static FirebaseAuthException notAllowed() {
        return new FirebaseAuthException("ERROR_OPERATION_NOT_ALLOWED", "Sign-in is not available on this device.");
    }
}
