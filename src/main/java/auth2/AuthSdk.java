/*
 * Static entry point that coordinates login, logout and user reload across a pluggable provider,
 * Firebase and an optional backend server. init must run first: it restores the saved user and
 * cookie from preferences and sets the initialized flag that login, logout and reloadUser check. A
 * login flows from the provider's signIn callback into completeLogin, which runs on a single
 * background executor. There it builds the profile, optionally exchanges the Firebase token with
 * the server, then persists the user and cookie. Success and error callbacks are posted to the
 * main looper through mainHandler, while the current user, provider and cookie live in shared
 * static fields.
 */
package auth2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drarania.auth.result.AuthError;
import com.drarania.auth.result.LoginResult;
import com.drarania.auth.result.ProviderInfo;
import com.drarania.auth.result.UserProfile;

import app.auth.Logger2;
import app.auth.NetworkUtils;
import app.auth.PreferenceUtils;
import app.auth.firebase.FirebaseAuthHelper;

import auth.AuthManager;
import auth.AuthProvider;
import auth.ProviderType;

import auth.callback.AuthErrorCallback;
import auth.callback.AuthResultCallback;
import auth.callback.LoginResultCallback;
import auth.callback.SuccessCallback;

import auth3.AuthCallback;
import auth3.AuthConfig;

import http.HttpRequest;
import http.HttpResponse;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 登录入口类
 */
public class AuthSdk {
    /**
     * Assigned only in init; the initialized checks in login, logout and reloadUser keep those
     * methods from reading it before then.
     */
    @SuppressLint("StaticFieldLeak")
    private static AuthConfig config;
    /**
     * Created lazily by getExecutor as a single-thread executor, so logout requests and login
     * completions run one at a time in submission order.
     */
    private static volatile ExecutorService executor;
    /**
     * Session cookie from the login server: loaded from the auth_cookie preference in init,
     * replaced after each successful server login, and sent as a Cookie header on logout.
     */
    private static String cookie;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Non-null means logged in. It is restored from the user_info preference, replaced by
     * completeLogin and refreshCurrentUser, and set to null by clearCurrentUser.
     */
    private static UserProfile currentUser;
    /**
     * Provider of the latest login attempt; onActivityResult forwards to it and completeLogin
     * reads its name.
     */
    private static AuthProvider currentPlatform;
    /**
     * Set at the end of the first init call; later init calls return early, so config and
     * eventLogger are never replaced.
     */
    private static volatile boolean initialized;
    private static AuthCallback eventLogger;

    /**
     * Uses request code 0 for the provider's sign-in flow.
     */
    public static void login(@NonNull final ProviderType providerType,
                             @NonNull final Activity activity,
                             @NonNull final LoginResultCallback loginCallback,
                             @NonNull final AuthErrorCallback errorCallback) {
        startLogin(providerType, activity, loginCallback, errorCallback, 0);
    }

    /**
     * Before init this returns without calling either callback, so the caller gets no response at
     * all.
     */
    public static void startLogin(@NonNull final ProviderType providerType,
                                  @NonNull final Activity activity,
                                  @NonNull final LoginResultCallback loginCallback,
                                  @NonNull final AuthErrorCallback errorCallback, int requestCode) {
        Logger2.logInfo("login");

        if (!initialized) {
            Logger2.logVerbose("Has not init when login");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            notifyError(errorCallback, 1001, "network is not valid");
            return;
        }
        currentPlatform = AuthManager.getProvider(providerType);
        // An empty provider name marks the type as unsupported and ends the attempt with code -1.
        if (TextUtils.isEmpty(currentPlatform.getProviderName())) {
            notifyError(errorCallback, -1, "platform not support");
            return;
        }

        final AuthResultListener auth2Listener = new AuthResultListener();
        // First timestamp of the run; LoginEventReporter measures the provider phase from it.
        auth2Listener.setFirebaseEnd(System.currentTimeMillis());

        //start platform auth
        currentPlatform.signIn(activity, new AuthResultCallback() {
            @Override
            public void onResult(boolean isNewUser, AuthResultListener result) {
                //start firebase auth
                completeLogin(isNewUser, loginCallback, errorCallback, result);
            }

            @Override
            public void onFailure(final AuthError authError, final AuthResultListener result) {
                handleLoginError(currentPlatform.getProviderName(), result, errorCallback, authError, false);
            }
        }, auth2Listener, requestCode);
    }

    /**
     * Checks run in order: init, current user, then the app key. With no app key only a local
     * logout happens; otherwise the network is checked and a server request runs on the executor.
     */
    public static void logout(@NonNull SuccessCallback successCallback,
                              @NonNull AuthErrorCallback errorCallback) {
        if (!initialized) {
            Logger2.logWarn("Has not init when logout");
            return;
        }
        if (currentUser == null) {
            notifyError(errorCallback, 3001, "currentUser is null");
            // The analytics event gets provider unknown and code 1002, while the callback receives
            // 3001.
            LoginEventReporter.reportLogoutFailure("unknown", 1002, "currentUser is null");
            return;
        }
        String appKey = config.getAppKey();
        // An empty app key means no server logout; when set, the same value serves as the request
        // URL below.
        if (TextUtils.isEmpty(appKey)) {
            localLogout(successCallback, true);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            notifyError(errorCallback, 1001, "network is not valid");
            return;
        }
        // Runs on the executor because execute returns the response directly, blocking until the
        // request finishes.
        getExecutor().execute(() -> {
            HashMap<String, String> headers = new HashMap<>();
            if (!TextUtils.isEmpty(cookie)) {
                headers.put("Cookie", cookie);
            }

            HttpResponse response = new HttpRequest.HttpRequestBuilder()
                    .url(config.getAppKey())
                    .headers(headers)
                    .build()
                    .execute();

            // Only HTTP 200 counts as success; any other code leaves the local session in place
            // and reports 4000 with the server message.
            if (response.code == 200) {
                Logger2.logInfo("Server logout success.");
                localLogout(successCallback, true);
            } else {
                Logger2.logInfo("Server logout fail. " + response.message);
                int errorCode = 4000;
                notifyError(errorCallback, errorCode, response.message);
                LoginEventReporter.reportLogoutFailure(currentUser.getProviderId(), errorCode, response.message);
            }
        });
    }

    /**
     * Forwards the host activity's result to the provider chosen by the latest login; does nothing
     * before any login has set one.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentPlatform == null) {
            Logger2.logVerbose("Has not has init valid auth platform");
            return;
        }
        currentPlatform.onActivityResult(requestCode, resultCode, data);
    }

    private static void reportLoginError(String provider, AuthResultListener result,
                                         AuthErrorCallback errorCallback, int code,
                                         String msg, boolean logout) {
        handleLoginError(provider, result, errorCallback, new AuthError(code, msg), logout);
    }

    /**
     * Notifies the caller first, then logs the failure event with timings, then optionally clears
     * the local session. The false flag keeps localLogout from also logging a logout-success
     * event.
     */
    private static void handleLoginError(String provider, AuthResultListener result,
                                         AuthErrorCallback errorCallback, AuthError error,
                                         boolean logout) {
        notifyFailure(errorCallback, error);
        LoginEventReporter.reportLoginFailure(provider, error.getErrorCode(), error.getErrorMsg(),
                result);
        // 当是服务器登录异常才需要退出 FB 的登录态,平台登录失败时本地没有登录态不需要退出
        if (logout) {
            localLogout(() -> Logger2.logInfo("logout when login error"), false);
        }
    }

    /**
     * Without an app id, login finishes with the Firebase profile alone and no server call.
     * Otherwise it posts the Firebase token to the app id URL and merges the response's data
     * object into the user.
     */
    private static void completeLogin(final boolean isNewUser, final LoginResultCallback loginCallback,
                                      final AuthErrorCallback errorCallback, final AuthResultListener result
    ) {
        getExecutor().execute(() -> {
            // currentUser is overwritten before the server exchange, so each server failure below
            // passes logout=true to clear it again.
            currentUser = FirebaseAuthHelper.getUserProfile(currentPlatform.getProviderName());
            currentUser.setProviderId(currentPlatform.getProviderName());
            boolean hasEmail = !TextUtils.isEmpty(currentUser.getEmail());

            if (TextUtils.isEmpty(config.getAppId())) {
                LoginResult finalLoginResult = new LoginResult(isNewUser, currentUser);
                // The callback is posted before the profile is saved, so it may run before or
                // after the preference write.
                mainHandler.post(() -> loginCallback.onLoginResult(finalLoginResult));
                PreferenceUtils.putPreference("user_info", currentUser.toJson());
                LoginEventReporter.reportLoginSuccess(currentPlatform.getProviderName(), hasEmail, result);
                return;
            }

            HttpResponse response;
            JSONObject json = new JSONObject();
            try {
                json.put("firebase_token", currentUser.getFirebaseToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            response = new HttpRequest.HttpRequestBuilder()
                    .url(config.getAppId())
                    .body(json.toString())
                    .build()
                    .execute();


            // Taken after the server round trip; LoginEventReporter reads startTime minus
            // serverEnd as the server duration.
            result.setStartTime(System.currentTimeMillis());

            if (response.code == 200) {
                String data = response.body;
                // An empty body is code 4001 and clears the just-set session.
                if (TextUtils.isEmpty(data)) {
                    reportLoginError(currentPlatform.getProviderName(), result, errorCallback,
                            4001, "empty data", true
                    );
                } else {
                    try {
                        // Expects a top-level data object. Any parse or update exception becomes
                        // 4002, and the return skips the success steps below.
                        JSONObject jsonRoot = new JSONObject(data);
                        JSONObject dataRoot = jsonRoot.getJSONObject("data");
                        currentUser.updateFromJson(dataRoot);
                    } catch (Exception e) {
                        e.printStackTrace();
                        reportLoginError(currentPlatform.getProviderName(), result, errorCallback,
                                4002, "data parse fail", true
                        );
                        return;
                    }
                    LoginResult finalLoginResult = new LoginResult(isNewUser, currentUser);
                    finalLoginResult.setCookie(response.cookie);

                    mainHandler.post(() -> loginCallback.onLoginResult(finalLoginResult));

                    // The static cookie is updated after the callback is posted. The cookie and
                    // profile are then saved so a later init can restore them.
                    cookie = response.cookie;

                    PreferenceUtils.putPreference("auth_cookie", cookie);
                    PreferenceUtils.putPreference("user_info", currentUser.toJson());
                    LoginEventReporter.reportLoginSuccess(currentPlatform.getProviderName(), hasEmail, result);

                }
            } else {
                // Any non-200 status becomes 4000 with the server message and ends the local
                // session.
                reportLoginError(currentPlatform.getProviderName(), result, errorCallback,
                        4000, response.message, true
                );
            }
        });
    }

    private static void notifyError(AuthErrorCallback errorCallback, int errorCode, String msg) {
        notifyFailure(errorCallback, new AuthError(errorCode, msg));
    }

    /**
     * Posting to mainHandler delivers every error on the main looper, whatever thread detected it.
     */
    private static void notifyFailure(AuthErrorCallback errorCallback, AuthError error) {
        mainHandler.post(() -> errorCallback.onError(error));
    }

    /**
     * Same guards as logout, but a missing user reports 1002; the reload itself is delegated to
     * FirebaseAuthHelper.
     */
    public static void reloadUser(@NonNull final SuccessCallback successCallback,
                                  @NonNull final AuthErrorCallback errorCallback) {
        if (!initialized) {
            Logger2.logWarn("Has not init when reload");
            return;
        }
        if (currentUser == null) {
            notifyError(errorCallback, 1002, "currentUser is null");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            notifyError(errorCallback, 1001, "network is not valid");
            return;
        }
        FirebaseAuthHelper.reloadUser(new SuccessCallback() {
            @Override
            public void onSuccess() {
                // currentUser is rebuilt from Firebase before the success callback is posted.
                refreshCurrentUser();
                mainHandler.post(successCallback::onSuccess);
            }
        }, new AuthErrorCallback() {
            @Override
            public void onError(AuthError error) {

                int errorCode = error.getErrorCode();
                // Codes 3002 and 3003 end the local session and are reported to eventLogger with
                // the user id; any other error only reaches the caller.
                if (errorCode == 3002
                        || errorCode == 3003) {
                    eventLogger.onError(currentUser == null ? "" : currentUser.getId(), error);
                    localLogout(() -> Logger2.logInfo("logout when reload failed"), false);
                }
                notifyFailure(errorCallback, error);
            }
        });
    }

    private static void refreshCurrentUser() {
        if (currentUser == null) {
            return;
        }
        // The provider id is kept across the rebuild and set on the new profile explicitly.
        String providerName = currentUser.getProviderId();

        currentUser = FirebaseAuthHelper.getUserProfile(providerName);
        currentUser.setProviderId(providerName);
        PreferenceUtils.putPreference("user_info", currentUser.toJson());
    }

    private static void clearCurrentUser() {
        currentUser = null;
        // Writes an empty user_info string, which init later passes to UserProfile.fromJson.
        PreferenceUtils.putPreference("user_info", "");
    }

    public static UserProfile getCurrentUser() {
        return currentUser;
    }

    public static AuthCallback getEventLogger() {
        return eventLogger;
    }

    /**
     * Only the first call has effect. It restores the saved user and cookie and sets initialized
     * before calling reloadUser, since reloadUser returns early otherwise. A restored user is then
     * refreshed, with the outcome only logged.
     */
    public static void init(@NonNull final AuthConfig config,
                            @NonNull final AuthCallback eventLogger) {
        Logger2.logInfo("init");
        if (AuthSdk.initialized) {
            Logger2.logInfo("hasInit");
            return;
        }
        AuthSdk.config = config;
        AuthSdk.eventLogger = eventLogger;
        Logger2.setDebugEnabled(config.isDebug());
        currentUser = UserProfile.fromJson(PreferenceUtils.getPreference("user_info", ""));
        cookie = PreferenceUtils.getPreference("auth_cookie", "");
        AuthSdk.initialized = true;
        if (currentUser != null) {
            reloadUser(() -> Logger2.logInfo("reload success when init"),
                    error -> Logger2.logVerbose("reload error when init. error = " + error));
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.logInfo("currentUser: " + currentUser);
        }
    }

    /**
     * Dereferences config, so it works only after init.
     */
    public static Context getContext() {
        return config.getContext();
    }

    /**
     * Returns the config's permission list as the provider list.
     */
    public static List<String> getProviderList() {
        return config.getPermissions();
    }

    public static boolean isLoggedIn() {
        return currentUser != null;
    }

    private static ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    /**
     * Releases every provider linked to the user, optionally logs a logout-success event, clears
     * the saved user and posts success. With no current user it returns without calling
     * successCallback.
     */
    private static void localLogout(SuccessCallback successCallback, boolean logfire) {
        if (currentUser == null) {
            Logger2.logWarn("currentUser is null when localLogout");
            return;
        }

        for (ProviderInfo info : currentUser.getProviders()) {
            AuthProvider provider = AuthManager.getProvider(info.getProviderId());
            provider.release();
        }
        if (logfire) {
            LoginEventReporter.reportLogoutSuccess(currentUser.getProviderId());
        }
        clearCurrentUser();
        mainHandler.post(successCallback::onSuccess);
    }
}
