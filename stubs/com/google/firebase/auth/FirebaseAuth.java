package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Auth (served on Google's Maven, but a sign-in service: it needs a Firebase
 * project and Google's servers). Nobody is signed in until a sign-in with a Google credential,
 * whose ID token (from the Google sign-in stand-in, its claims as JSON) names the user; that user
 * stays signed in until signOut. An e-mail lookup and linking fail with ERROR_OPERATION_NOT_ALLOWED.
 */
public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    /**
     * Kept in memory only, so a restart signs out; Firebase Auth persists it.
     */
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            currentUser = new SignedInUser(new JSONObject(String.valueOf(credential.idToken)));
        } catch (JSONException e) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                    "The credential is malformed."));
        }
        // No record of earlier sign-ins is kept, so there are no details on whether the user is new.
        return Tasks.forResult(() -> null);
    }

    public Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        return Tasks.forException(notAllowed());
    }

    public void signOut() {
        currentUser = null;
    }

    private static FirebaseAuthException notAllowed() {
        return new FirebaseAuthException("ERROR_OPERATION_NOT_ALLOWED", "Sign-in is not available on this device.");
    }

    /** The user an ID token names: its id, name and e-mail; no picture. */
    private static final class SignedInUser extends FirebaseUser {
        private final JSONObject claims;

        SignedInUser(JSONObject claims) {
            this.claims = claims;
        }

        @Override
        public String getProviderId() {
            return "firebase";
        }

        @Override
        public String getUid() {
            return claims.optString("sub");
        }

        @Override
        public String getDisplayName() {
            return claims.optString("name");
        }

        @Override
        public String getEmail() {
            return claims.optString("email");
        }

        @Override
        public Uri getPhotoUrl() {
            return null;
        }

        @Override
        public List<? extends UserInfo> getProviderData() {
            return Collections.emptyList();
        }

        @Override
        public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
            // The token is the claims' JSON text, not a signed JWT as Firebase Auth gives.
            return Tasks.forResult(claims::toString);
        }

        @Override
        public Task<AuthResult> linkWithCredential(AuthCredential credential) {
            return Tasks.forException(notAllowed());
        }

        @Override
        public Task<Void> reload() {
            return Tasks.forResult(null);
        }
    }
}
