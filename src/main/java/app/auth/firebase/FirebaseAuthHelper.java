/*
 * Wraps Firebase Authentication for the rest of the auth code: signing in or linking with a
 * credential, reloading or signing out the current user, and building a UserProfile from the
 * signed-in user. Every Firebase call is asynchronous, and its completion listener turns the
 * outcome into either a success callback or an AuthError carrying a numeric code. Failures are
 * sorted by rethrowing the task's exception so that catch clauses pick the handler by type.
 * handleAuthException and notifyError are the shared path for those error codes. Provider ids are
 * converted to ProviderType names both when reading provider data and when reporting an account
 * collision.
 */
package app.auth.firebase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AdditionalUserInfo;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.drarania.auth.result.AuthError;
import com.drarania.auth.result.ProviderInfo;
import com.drarania.auth.result.UserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.auth.Logger2;

import auth.ProviderType;

import auth.callback.AuthErrorCallback;
import auth.callback.AuthResultCallback;
import auth.callback.SuccessCallback;

import auth2.AuthResultListener;

public class FirebaseAuthHelper {

    /**
     * Appends an entry for providerId, filled from the top-level user's own fields, unless the
     * list already holds an entry with that id; a null list is left alone.
     */
    private static void addProviderIfMissing(List<ProviderInfo> result, FirebaseUser firebaseUser, String providerId) {
        if (null == result) {
            return;
        }

        for (ProviderInfo info : result) {
            if (TextUtils.equals(info.getProviderId(), providerId)) {
                return;
            }
        }

        // String.valueOf turns a missing photo URL into the text "null" rather than a null field.
        ProviderInfo info = new ProviderInfo(
                providerId,
                firebaseUser.getDisplayName(),
                firebaseUser.getEmail(),
                String.valueOf(firebaseUser.getPhotoUrl()),
                firebaseUser.getUid()
        );
        result.add(info);
    }

    /**
     * Returns an empty UserProfile when nobody is signed in. Otherwise it copies the user's basic
     * fields and collects one ProviderInfo per recognised linked provider.
     */
    public static UserProfile getUserProfile(String provider) {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (null == firebaseUser) {
            Logger2.logVerbose("get UserProfile, firebaseUser is null");
            return new UserProfile();
        }

        UserProfile userProfile = new UserProfile(
                firebaseUser.getDisplayName(),
                firebaseUser.getUid(),
                String.valueOf(firebaseUser.getPhotoUrl()),
                firebaseUser.getEmail()
        );

        List<ProviderInfo> infos = new ArrayList<>();
        for (UserInfo userInfo : firebaseUser.getProviderData()) {
            ProviderInfo info = toProviderInfo(userInfo);
            if (null != info) {
                infos.add(info);
            }
        }

        // The existing entries already carry ProviderType names from toProviderInfo, so the
        // provider argument is only treated as present when it uses that same naming.
        addProviderIfMissing(infos, firebaseUser, provider);

        userProfile.setProviders(infos);

        try {
            // Task.getResult throws unless the token task has already completed successfully, so
            // the token is set only when one is available at once; in every other case it is an
            // empty string.
            String firebaseToken = firebaseUser.getIdToken(false).getResult().getToken();
            userProfile.setFirebaseToken(firebaseToken);
        } catch (Throwable e) {
            userProfile.setFirebaseToken("");
        }

        return userProfile;
    }

    /**
     * Reports an account-exists collision as error 3007. When an email is known, it first looks up
     * that email's sign-in methods and attaches them to the error.
     */
    private static void handleAccountCollision(FirebaseAuthUserCollisionException collisionException, AuthResultCallback callback, AuthResultListener resultListener) {
        final String email = collisionException.getEmail();
        if (TextUtils.isEmpty(email)) {
            callback.onFailure(new AuthError(3007, collisionException.getErrorCode()), resultListener);
            return;
        }

        // The callback fires only from this listener, so the caller gets its failure after the
        // lookup ends, whether or not the lookup succeeded.
        FirebaseAuth.getInstance().fetchSignInMethodsForEmail(email).addOnCompleteListener(task -> {
            List<String> providerIds = new ArrayList<>();
            if (task.isSuccessful()) {
                List<String> methodList = task.getResult().getSignInMethods();
                if (null != methodList) {
                    for (String methodId : methodList) {
                        // Only the three recognised sign-in methods are kept, renamed to
                        // ProviderType names; any others are dropped.
                        switch (methodId) {
                            case "google.com":
                                providerIds.add(ProviderType.GOOGLE.getName());
                                break;
                            case "facebook.com":
                                providerIds.add(ProviderType.FACEBOOK.getName());
                                break;
                            case "playgames.google.com":
                                providerIds.add(ProviderType.PLAYGAMES.getName());
                                break;
                        }
                    }
                }
            }

            AuthError error = new AuthError(3007, collisionException.getErrorCode());
            Map<String, Object> map = new HashMap<>();
            map.put("email", email);
            // The email is always attached, but the "providers" key is left out when the lookup
            // failed or found no recognised method.
            if (!providerIds.isEmpty()) {
                map.put("providers", providerIds);
            }
            error.setExtraInfo(map);
            callback.onFailure(error, resultListener);
        });
    }

    /**
     * Links the credential to the signed-in user. With no current user it fails at once with 3001
     * and never calls Firebase.
     */
    public static void linkCredential(AuthCredential credential, SuccessCallback successListener, AuthErrorCallback authErrorListener) {
        Logger2.logInfo("FirebaseAuthLogin link");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (null == user) {
            notifyError(authErrorListener, 3001, "Firebase user is null");
            return;
        }

        user.linkWithCredential(credential).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                successListener.onSuccess();
            } else if (task.isCanceled()) {
                notifyError(authErrorListener, 2002, "user canceled login in firebase");
            } else {
                String msg = "";
                try {
                    // A null task exception makes requireNonNull throw, which lands in the generic
                    // Exception catch and is reported as 3000 with an empty message.
                    Exception taskException = Objects.requireNonNull(task.getException());
                    msg = taskException.getMessage();
                    // The exception is rethrown only so the catch clauses below can choose a
                    // handler by type. Subclasses must stay ahead of their Firebase superclasses,
                    // or the specific handlers could not be reached.
                    throw taskException;
                } catch (FirebaseAuthInvalidCredentialsException exception) {
                    notifyError(authErrorListener, 3002, exception.getErrorCode());
                    return;
                } catch (FirebaseAuthException exception) {
                    handleAuthException(exception, authErrorListener);
                    return;
                } catch (FirebaseException exception) {
                    // A plain FirebaseException counts as "already linked" (3004) only on this
                    // exact message text; any other message falls through to 3000.
                    if ("User has already been linked to the given provider.".equals(exception.getMessage())) {
                        notifyError(authErrorListener, 3004, msg);
                        return;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // Reached only by the paths that did not return: a FirebaseException with another
                // message, or a non-Firebase exception.
                notifyError(authErrorListener, 3000, msg);
            }
        });
    }

    /**
     * Signs in with the credential and reports either whether the account is new or an AuthError,
     * both through the callback with the same resultListener.
     */
    public static void loginWithCredential(@NonNull AuthCredential credential, @NonNull AuthResultCallback callback, @NonNull AuthResultListener resultListener) {
        Logger2.logInfo("Firebase login with credential");
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(task -> {
            // The server-end time is recorded before the outcome is sorted, so it is set on
            // success, cancellation and failure alike.
            resultListener.setServerEnd(System.currentTimeMillis());
            if (task.isSuccessful()) {
                try {
                    AdditionalUserInfo result = task.getResult().getAdditionalUserInfo();
                    // A missing AdditionalUserInfo is reported as an existing user (false), not as
                    // a failure.
                    callback.onResult(null != result && result.isNewUser(), resultListener);
                } catch (Throwable e) {
                    e.printStackTrace();
                    AuthError serverError = new AuthError(3000, e.getMessage());
                    callback.onFailure(serverError, resultListener);
                }
            } else if (task.isCanceled()) {
                AuthError serverError = new AuthError(2002, "user canceled login in firebase");
                callback.onFailure(serverError, resultListener);
            } else {

                try {
                    // A null exception raises a NullPointerException here, which the final
                    // Throwable catch reports as 3000.
                    throw Objects.requireNonNull(task.getException());
                } catch (FirebaseAuthInvalidCredentialsException exception) {
                    AuthError error = new AuthError(3002, exception.getErrorCode());
                    callback.onFailure(error, resultListener);
                } catch (FirebaseAuthUserCollisionException exception) {
                    // Only this collision code triggers the sign-in-method lookup; other collision
                    // codes take the generic mapping.
                    if ("ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL".equals(exception.getErrorCode())) {
                        FirebaseAuthHelper.handleAccountCollision(exception, callback, resultListener);
                    } else {
                        // The lambda adapts callback.onFailure to the AuthErrorCallback shape that
                        // handleAuthException expects.
                        FirebaseAuthHelper.handleAuthException(exception, error -> callback.onFailure(error, resultListener));
                    }
                } catch (FirebaseAuthException exception) {
                    FirebaseAuthHelper.handleAuthException(exception, error -> callback.onFailure(error, resultListener));
                } catch (Throwable e) {
                    e.printStackTrace();
                    AuthError error = new AuthError(3000, e.getMessage());
                    callback.onFailure(error, resultListener);
                }
            }
        });
    }

    public static void logout() {
        Logger2.logError("FirebaseAuthLogin logout");
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Maps Firebase error codes to this module's codes, such as user-not-found or disabled to
     * 3003, token problems to 3002 and credential-in-use to 3005; any other code becomes 3000. The
     * Firebase code string is always passed on as the message.
     */
    private static void handleAuthException(FirebaseAuthException authException, AuthErrorCallback authErrorListener) {
        final String errorCode = authException.getErrorCode();
        switch (errorCode) {
            case "ERROR_USER_NOT_FOUND":
            case "ERROR_USER_DISABLED":
                notifyError(authErrorListener, 3003, errorCode);
                break;
            case "ERROR_USER_TOKEN_EXPIRED":
            case "ERROR_INVALID_USER_TOKEN":
                notifyError(authErrorListener, 3002, errorCode);
                break;
            case "ERROR_CREDENTIAL_ALREADY_IN_USE":
                notifyError(authErrorListener, 3005, errorCode);
                break;
            default:
                notifyError(authErrorListener, 3000, errorCode);
                break;
        }
    }

    /**
     * Converts one linked-provider record into a ProviderInfo named with the ProviderType name. A
     * null record gives null, and so does any provider id other than the three recognised ones;
     * getUserProfile drops both.
     */
    private static ProviderInfo toProviderInfo(UserInfo info) {
        if (null == info) {
            return null;
        }

        String pid;
        switch (info.getProviderId()) {
            case "google.com":
                pid = ProviderType.GOOGLE.getName();
                break;
            case "facebook.com":
                pid = ProviderType.FACEBOOK.getName();
                break;
            case "playgames.google.com":
                pid = ProviderType.PLAYGAMES.getName();
                break;
            default:
                return null;
        }

        return new ProviderInfo(
                pid,
                info.getDisplayName(),
                info.getEmail(),
                String.valueOf(info.getPhotoUrl()),
                info.getUid()
        );
    }

    /**
     * The single point that wraps a code and message in an AuthError and delivers it through
     * onError.
     */
    private static void notifyError(AuthErrorCallback callback, int errCode, String msg) {
        AuthError error = new AuthError(errCode, msg);
        callback.onError(error);
    }

    /**
     * Refreshes the signed-in user's data from Firebase. With no current user it fails at once
     * with 3001.
     */
    public static void reloadUser(SuccessCallback successListener, AuthErrorCallback authErrorListener) {
        Logger2.logError("FirebaseAuthLogin reload");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (null == user) {
            notifyError(authErrorListener, 3001, "Firebase user is null");
            return;
        }

        user.reload().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                successListener.onSuccess();
            } else {
                String msg = "";
                try {
                    Exception taskException = Objects.requireNonNull(task.getException());
                    msg = taskException.getMessage();
                    throw taskException;
                } catch (FirebaseAuthException exception) {
                    // Firebase auth exceptions use the shared mapping; every other failure,
                    // including a null exception, becomes 3000 with the exception message or an
                    // empty string.
                    handleAuthException(exception, authErrorListener);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    notifyError(authErrorListener, 3000, msg);
                }
            }
        });
    }
}
