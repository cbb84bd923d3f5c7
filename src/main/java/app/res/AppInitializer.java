/*
 * Runs the app's startup sequence once per process: upgrading old save files, registering
 * analytics, setting up crash reporting and startup anchors, arming ads, activating Facebook app
 * events, migrating preferences, checking the push topic, logging startup analytics, hooking
 * decryption failures into crash reporting, syncing the push setting, and loading fonts, sound and
 * vibration. Services such as CrashReporter, KeyValueStore, UserSyncStore and PurchaseManager2
 * come from ServiceLocator, so their providers must be registered before initializeSdkInternal
 * runs. The static initialized flag is set only after the last step, so a throw partway leaves it
 * false and a later call repeats every step from the start.
 */
package app.res;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsLogger;
import com.drarania.auth.result.UserProfile;
import com.drarania.decryption.DecryptionUtils;
import com.drarania.usertag.data.tag.AdValueTag;
import com.minovex.App;
import com.minovex.AppConfig;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.AdUtil;
import com.minovex.common.utils.FcmTopicUtils;
import com.minovex.common.utils.FontUtils;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.common.utils.SoundUtil;
import com.minovex.common.utils.VibrationUtils;
import com.minovex.iap.hepler.PurchaseManager2;
import com.minovex.ui.activity.SplashActivity;
import app.achievement2.KeyValueStore;
import app.achievement2.PreferenceMigrator;
import app.startup.AnchorSetup;
import app.crash.CrashReporter;
import app.log.LogUtils;
import app.sync.UserSyncStore;
import app.bootstrap.EventBus;
import auth2.AuthSdk;
import module.AdModule;
import module.PushModule;
import module.UserTagModule;

import java.util.Locale;

/**
 * One-time initialization of the app's SDKs and services.
 */
public class AppInitializer {

    /**
     * Static, so it guards the sequence for the whole process rather than for one App instance.
     */
    private static boolean initialized = false;

    public static void initializeSdk(App app) {
        // -1 is the stage used when the caller gives none; stage reaches only
        // AnchorSetup.startAnchors via initErrorReporting.
        initializeSdkInternal(app, -1);
    }

    public static void initializeSdkInternal(App app, int stage) {
        if (initialized) {
            return;
        }

        // Save data upgrader
        new SaveDataUpgrader(app);

        // Register analytics listener
        SudokuAnalyze.getInstance().registerSelf();

        // Initialize error reporting + anchors
        initErrorReporting(stage);

        // Initialize ads
        initAds(app);

        // Facebook SDK initialization
        AppEventsLogger.activateApp(app);

        PreferenceMigrator.migrate(app);

        ensureDeviceId();

        // Log startup analytics
        logStartupAnalytics(app);

        // Report decryption failures
        DecryptionUtils.addExceptionCallback(e -> {
            // The CrashReporter is looked up each time a decryption exception arrives, not when
            // the callback is registered, so whatever provider is registered at that moment is
            // used.
            CrashReporter crashReporter = ServiceLocator.getService(CrashReporter.class);
            crashReporter.recordException(e);
        });

        // Sync notification preference
        syncNotificationSetting(app);

        FontUtils.initFonts(app);
        SoundUtil.init(app);
        VibrationUtils.init(app);

        // Reached only if no step above threw; SaveDataUpgrader catches its own exceptions in its
        // constructor, so it cannot stop this line.
        initialized = true;
    }

    /**
     * Initialize ads for non-VIP users once the ad SDK reports success.
     */
    private static void initAds(Application application) {
        // VIP users get no ad setup: no listener is registered, so none of the callback's steps
        // run for them, including setting AdUtil.initialized.
        if (ServiceLocator.getService(PurchaseManager2.class).hasVip()) {
            return;
        }
        // The body runs later, when the event bus delivers this key, not during
        // initializeSdkInternal.
        EventBus.getInstance().register("task_key_ad_init_success", os -> {
            bindAdUserEmail(application);
            LogUtils.logDebug("MinovexAd init success");
            // Set before showAd and initAds are called, so those calls see the SDK marked as
            // ready.
            AdUtil.initialized = true;
            AdUtil.showAd(AdUtil.hintPlacement, AdUtil.getListenerGroup());
            AdUtil.initAds();
            // Only the MEDIUM ad_value tag triggers AdModule.release(); any other tag leaves the
            // ad module as it is.
            UserTagModule.fetchUserTag("ad_value", userTag -> {
                if (userTag.getTag() == AdValueTag.MEDIUM) {
                    AdModule.release();
                }
            });
        });
    }

    /**
     * Initialize error reporting and startup anchors.
     */
    private static void initErrorReporting(int stage) {
        AnchorSetup.startAnchors(stage);
        CrashReporter crashReporter = ServiceLocator.getService(CrashReporter.class);
        // A waiting SplashActivity is recorded as a non-fatal Throwable; startup carries on either
        // way.
        if (SplashActivity.waitingForApp) {
            crashReporter.recordException(new Throwable("SdkInit App is null"));
        }
        KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
        AppConfig.INSTANCE.updateOldUserInstallInfo(keyValueStore);
    }

    /**
     * Pass the signed-in user's email to the ad module.
     */
    private static void bindAdUserEmail(Context context) {
        // The email reaches the ad module only when logged in and a non-null profile is returned;
        // otherwise nothing is set.
        if (AuthSdk.isLoggedIn()) {
            UserProfile profile = AuthSdk.getCurrentUser();
            if (profile != null) {
                AdModule.setAdListener(context, profile.getEmail());
            }
        }
    }

    /**
     * Sync notification preference to push module.
     */
    private static void syncNotificationSetting(Context context) {
        // A missing key defaults to 1, so notifications count as enabled; any other stored int,
        // such as 0, disables push.
        boolean enabled = MmkvPrefs.getInt(context.getString(StringIds.key_notification), 1) == 1;
        PushModule.setPushEnabled(enabled);
    }

    /**
     * Log startup analytics.
     */
    private static void logStartupAnalytics(Context context) {
        Bundle bundle = new Bundle();
        // For example package pkg with versionName 1.2 gives pkg_1.2, and release 14 gives
        // Android_14 on the next line.
        bundle.putString("name_version", BuildInfo.packageName() + "_" + BuildInfo.versionName());
        bundle.putString("os_and_version", "Android_" + android.os.Build.VERSION.RELEASE);
        bundle.putString("locale", Locale.getDefault().getLanguage());
        bundle.putString("device", Build.MODEL);
        bundle.putString("build", String.valueOf(Build.VERSION.SDK_INT));
        SudokuAnalyze.getInstance().sendBundleEvent("u_status", bundle);

        UserSyncStore userSyncStore = ServiceLocator.getService(UserSyncStore.class);
        // dev_user_login is sent only for a synced user, and always after u_status.
        if (userSyncStore.isSynced()) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("id", userSyncStore.getSyncedUserId());
            SudokuAnalyze.getInstance().sendBundleEvent("dev_user_login", bundle2);
        }
    }

    /**
     * Passes the saved topic on when it is empty.
     */
    private static void ensureDeviceId() {
        String currentTopic = FcmTopicUtils.getSavedTopic();
        if (TextUtils.isEmpty(currentTopic)) {
            // TextUtils.isEmpty is true for null or zero length, so the topic argument here is
            // always null or empty.
            FcmTopicUtils.subscribeTopic(null, currentTopic);
        }
    }
}
