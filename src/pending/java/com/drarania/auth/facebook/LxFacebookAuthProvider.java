/*
 * Signs users in with Facebook and exchanges the token for a Firebase sign-in. login wraps the
 * caller's callback and listener in a token callback and an error callback. loginWithFacebook
 * registers a FacebookCallback on the CallbackManager. onActivityResult feeds activity results
 * into that manager, which dispatches them to the registered callback. No state is kept between
 * calls; each login captures its own callbacks in closures.
 */
package com.drarania.auth.facebook;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.drarania.auth.result.AuthError;

import auth2.AuthSdk;

import app.auth.firebase.FirebaseAuthHelper;

import app.auth.Logger2;

import auth.AuthProvider;

import auth.ProviderType;

import auth.callback.AuthErrorCallback;

import auth.callback.AuthResultCallback;

import auth2.AuthResultListener;

import java.util.ArrayList;
import java.util.List;

public class LxFacebookAuthProvider extends AuthProvider {
    private final LoginManager loginManager;
    /**
     * Taken from AuthSdk.getProviderList() when that list is non-null and non-empty; otherwise
     * public_profile and email.
     */
    private final List<String> permissions;
    private final CallbackManager callbackManager;

    public LxFacebookAuthProvider() {
        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();

        if (AuthSdk.getProviderList() != null && !AuthSdk.getProviderList().isEmpty()) {
            this.permissions = AuthSdk.getProviderList();
        } else {
            this.permissions = new ArrayList<String>() {{
                add("public_profile");
                add("email");
            }};
        }
    }

    private void loginWithFacebook(Activity activity, @NonNull TokenCallback tokenCallback, @NonNull AuthErrorCallback errorCallback) {
        loginManager.t(activity, permissions);
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onError(@NonNull FacebookException error) {
                Logger2.logError("facebook login error. " + error);
                errorCallback.onError(new AuthError(2000, "" + error));
                // The error is reported first; an authorization error then also calls logOut on
                // the LoginManager.
                if (error instanceof FacebookAuthorizationException) {
                    loginManager.logOut();
                }
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                Logger2.logError("facebook login success");
                AccessToken accessToken = loginResult.getAccessToken();
                // When q() returns true, the login fails with 3002 "token is expired" and no token
                // is passed on.
                if (accessToken.q()) {
                    errorCallback.onError(new AuthError(3002, "token is expired"));
                    return;
                }
                Logger2.logError("facebook login success permission = " + accessToken.m());
                String tokenId = accessToken.o();
                // An empty o() value fails with 2001 instead of reaching Firebase.
                if (TextUtils.isEmpty(tokenId)) {
                    errorCallback.onError(new AuthError(2001, "token is empty"));
                    return;
                }
                tokenCallback.onTokenReceived(tokenId);
            }

            @Override
            public void onCancel() {
                Logger2.logError("facebook login cancel");
                // Cancellation is reported through the same error path as failures, with code
                // 2002.
                errorCallback.onError(new AuthError(2002, "facebook login cancel"));
            }
        });
    }

    @Override
    public String getProviderName() {
        return ProviderType.FACEBOOK.getName();
    }

    @Override
    public void signIn(@NonNull Activity activity, @NonNull AuthResultCallback callback, @NonNull AuthResultListener listener, int scheme) {
        Logger2.logError("facebook login");
        Logger2.logWarn("The specified type is not supported. The default scheme will be automatically adopted.");
        // The scheme argument is not used; every scheme runs the same login.
        login(activity, callback, listener);
    }

    @Override
    public void release() {
        Logger2.logInfo("facebook logout");
        loginManager.logOut();
        FirebaseAuthHelper.logout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.logError("onActivityResult, requestCode = " + requestCode + ", resultCode = " + resultCode);
        // Every result is forwarded regardless of request code; the CallbackManager dispatches
        // those that belong to the Facebook login.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void login(@NonNull Activity activity, @NonNull AuthResultCallback callback, @NonNull AuthResultListener listener) {
        Logger2.logError("facebook login");
        loginWithFacebook(activity,
                new TokenCallback() {
                    @Override
                    public void onTokenReceived(@NonNull String token) {
                        // Both paths stamp the provider end time on the listener before
                        // continuing, so it records when the Facebook step finished.
                        listener.setProviderEnd(System.currentTimeMillis());
                        FirebaseAuthHelper.loginWithCredential(FacebookAuthProvider.getCredential(token), callback, listener);
                    }

                },
                new AuthErrorCallback() {
                    @Override
                    public void onError(AuthError error) {
                        listener.setProviderEnd(System.currentTimeMillis());
                        // Errors reach the caller directly; on success, the outcome comes from
                        // FirebaseAuthHelper.loginWithCredential with the same callback and
                        // listener.
                        callback.onFailure(error, listener);
                    }
                }
        );
    }

    /**
     * Carries the Facebook token from the login callback to login, which turns it into a Firebase
     * credential.
     */
    interface TokenCallback {
        void onTokenReceived(@NonNull String token);
    }
}
