/*
 * Signs users in with Google One Tap and hands the returned ID token to Firebase. loginWithGoogle
 * stores the callback and listener and sets state to LOGIN. startOneTapSignIn checks Play services
 * and launches the One Tap intent with request code 2018. onActivityResult then turns the returned
 * intent into a credential for handleSignInCredential. Failures at any step go through notifyError
 * to the callback matching the current state, and the login callback is cleared after its first
 * result.
 */
package com.drarania.auth.google;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;
import com.drarania.auth.result.AuthError;

import auth2.AuthSdk;

import app.auth.firebase.FirebaseAuthHelper;

import app.auth.Logger2;

import auth.AuthProvider;

import auth.ProviderType;

import auth.callback.AuthErrorCallback;

import auth.callback.AuthResultCallback;

import auth.callback.SuccessCallback;

import auth2.AuthResultListener;

public class LxGoogleAuthProvider extends AuthProvider {
    /**
     * The request code passed to startIntentSenderForResult; onActivityResult ignores results that
     * carry any other code.
     */
    private final int requestCode = 2018;
    private final SignInClient signInClient;
    /**
     * Decides whether a credential or error goes to the login callbacks or the link callbacks;
     * loginWithGoogle sets it to LOGIN.
     */
    private State state;
    private AuthErrorCallback linkErrorCallback;
    private SuccessCallback linkTokenCallback;
    private AuthResultCallback loginCallback;
    private AuthResultListener loginResult;

    public LxGoogleAuthProvider() {
        signInClient = Identity.getSignInClient(AuthSdk.getContext());
    }


    private void handleSignInCredential(SignInCredential credential) {
        String idToken = credential.getGoogleIdToken();
        // Firebase needs the ID token, so a missing or empty one ends the flow with error 2001.
        if (TextUtils.isEmpty(idToken)) {
            notifyError(2001, "Google token is null");
            return;
        }
        try {
            // No access token is passed; the Firebase credential is built from the ID token alone.
            AuthCredential firebaseCredential = GoogleAuthProvider.getCredential(idToken, null);
            switch (state) {
                case LOGIN:
                    if (loginResult != null && loginCallback != null) {
                        // Stamps the end of the Google step on the listener before the Firebase
                        // step begins.
                        loginResult.setProviderEnd(System.currentTimeMillis());
                        FirebaseAuthHelper.loginWithCredential(firebaseCredential, new AuthResultCallback() {
                            @Override
                            public void onResult(boolean result, AuthResultListener authResultListener) {
                                // The wrapper forwards the Firebase outcome once and then nulls
                                // loginCallback, so a later notifyError finds it null and only
                                // logs a warning.
                                if (loginCallback != null) {
                                    loginCallback.onResult(result, authResultListener);
                                    loginCallback = null;
                                }
                            }

                            @Override
                            public void onFailure(AuthError error, AuthResultListener listener) {
                                if (loginCallback != null) {
                                    loginCallback.onFailure(error, listener);
                                    loginCallback = null;
                                }
                            }
                        }, loginResult);
                    } else {
                        Logger2.logWarn("error state, LoginDuration or IInnerLoginResult is null when login");
                    }
                    break;
                case LINK:
                    if (linkTokenCallback != null && linkErrorCallback != null) {
                        FirebaseAuthHelper.linkCredential(firebaseCredential, linkTokenCallback, linkErrorCallback);
                    } else {
                        Logger2.logWarn("error state, listen is null when link");
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception while building the credential or starting the Firebase call is
            // reported as 2000 with its message.
            notifyError(2000, e.getMessage());
        }

    }

    private void startOneTapSignIn(@NonNull Activity activity) {
        // An unavailable Play services or a null activity ends the flow with 1002 before any
        // request is built.
        if (!isGooglePlayAvailable(activity)) {
            Logger2.logError("google Play is not available.");
            notifyError(1002, "google Play service is invalid");
            return;
        }

        BeginSignInRequest signInRequest = BeginSignInRequest.builder()
                .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId(getDefaultWebClientId(activity))
                        .setFilterByAuthorizedAccounts(false)
                        .build()).build();

        // Both listeners are scoped to the activity, so they are removed if it stops before the
        // task completes.
        signInClient.beginSignIn(signInRequest).addOnSuccessListener(activity, beginSignInResult -> {
            try {
                // The One Tap result comes back to the activity's onActivityResult with this
                // request code; it must be forwarded to this provider's onActivityResult to
                // continue.
                activity.startIntentSenderForResult(beginSignInResult.getPendingIntent().getIntentSender(), requestCode, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException intentSenderException) {
                Logger2.logWarn("Couldn't start One Tap UI: " + intentSenderException.getLocalizedMessage());
                notifyError(1002, intentSenderException.getLocalizedMessage());
            }
        }).addOnFailureListener(activity, e -> {
            Logger2.logWarn("Google show ui fail " + e.getMessage());
            // Failure to obtain the One Tap intent is reported as 2000 with the task's message.
            notifyError(2000, e.getMessage());
        });
    }

    private boolean isGooglePlayAvailable(Activity activity) {
        if (activity == null) {
            return false;
        }
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }

    private void notifyError(int errorCode, String errorMessage) {
        switch (state) {
            case LOGIN:
                // The provider end time is stamped even when no login callback remains to be told.
                if (loginResult != null)
                    loginResult.setProviderEnd(System.currentTimeMillis());
                if (loginCallback == null) {
                    Logger2.logWarn("error state, IInnerLoginResult is null when login");
                    return;
                }
                loginCallback.onFailure(new AuthError(errorCode, errorMessage), loginResult);
                // Cleared so the login callback fires at most once per loginWithGoogle call; the
                // link callbacks are not cleared and can fire again.
                loginCallback = null;
                break;
            case LINK:
                if (linkErrorCallback == null) {
                    Logger2.logWarn("error state, listen is null when link");
                    return;
                }
                linkErrorCallback.onError(new AuthError(errorCode, errorMessage));
                break;
        }

    }

    @Override
    public String getProviderName() {
        return ProviderType.GOOGLE.getName();
    }

    @Override
    public void signIn(@NonNull Activity activity, @NonNull AuthResultCallback callback, @NonNull AuthResultListener listener, int scheme) {
        Logger2.logError("Google Login");
        loginWithGoogle(activity, callback, listener);
    }

    @Override
    public void release() {
        Logger2.logInfo("Google Logout");
        // Signs out of both the One Tap client and Firebase.
        signInClient.signOut();
        FirebaseAuthHelper.logout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.logInfo("requestCode= " + requestCode + ", resultCode= " + resultCode);
        if (requestCode == this.requestCode) {
            try {
                SignInCredential credential = signInClient.getSignInCredentialFromIntent(data);
                handleSignInCredential(credential);
            } catch (ApiException e) {
                // A dismissed One Tap sheet (CANCELED) maps to 2002; every other ApiException maps
                // to 2000.
                if (e.getStatusCode() == CommonStatusCodes.CANCELED) {
                    notifyError(2002, e.getMessage());
                } else {
                    notifyError(2000, e.getMessage());
                }
            }
        }
    }

    public void loginWithGoogle(@NonNull Activity activity, @NonNull AuthResultCallback callback, @NonNull AuthResultListener callbackListener) {
        Logger2.logError("Google Login");
        Logger2.logWarn("The specified type is not supported. The default scheme will be automatically adopted.");
        // State and callbacks are set before sign-in starts, because the success and failure paths
        // read them.
        state = State.LOGIN;
        loginCallback = callback;
        loginResult = callbackListener;

        startOneTapSignIn(activity);
    }

    /**
     * LOGIN routes results to loginCallback and loginResult; LINK routes them to the link
     * callbacks.
     */
    enum State {
        LOGIN,
        LINK
    }


}
