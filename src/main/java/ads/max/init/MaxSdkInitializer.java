/*
 * Configures Amazon APS, PubMatic OpenWrap and AppLovin MAX, in that order, from one map of keyed
 * init parameters, then starts MAX and reports the outcome to an InitCallback2. Each helper builds
 * a short-lived object whose setters return this, so its setup runs as one call chain. APS and
 * PubMatic catch their own errors and never touch the callback; only the MAX step calls onSuccess,
 * from the SDK completion handler, or onFailure when its chain throws. PubMatic setup also leaves
 * a SharedPreferences listener that re-applies the UID2 token whenever it changes.
 */
package ads.max.init;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.mediation.MaxSegment;
import com.applovin.mediation.MaxSegmentCollection;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.facebook.ads.AdSettings;
import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.models.POBApplicationInfo;
import com.pubmatic.sdk.common.models.POBExternalUserId;

import adsdk.MuteState;
import identity.UserIdentifierProvider;
import core.DebugFlags;
import core.InitCallback2;
import common.ConsentStore;
import core.ConsentInfo;

import ads.util.AdError2;
import ads.util.EnabledFlag;
import adutil.AdLog;

import java.net.URL;
import java.util.List;
import java.util.Map;

public class MaxSdkInitializer {

    /**
     * The three steps run synchronously on the caller's thread; APS and PubMatic errors are caught
     * inside them, so a failure there still lets MAX initialization run, and initCallback only
     * ever hears about MAX.
     */
    public static void init(
            Application application,
            String detailKey,
            Map<String, Object> initBundle,
            InitCallback2 initCallback) {
        ApsInitHelper.init(application, initBundle);
        PubMaticInitializer.init(application);
        MaxInitializer.init(application, detailKey, initBundle, initCallback);
    }

    private static class ApsInitHelper {

        static void init(Application application, Map initBundle) {
            initAps(application, initBundle);
        }

        /**
         * init Aps with the app key taken from the init bundle
         */
        private static void initAps(Application application, Map<String, Object> initBundle) {
            AdLog.logInfo("ADSDK_MaxInitHelper", "init Aps");
            try {
                String apsAppKey = null;
                // A missing key, a null map or a non-String value all leave apsAppKey null: the
                // lookup's NullPointerException or ClassCastException is caught here and logged,
                // and the empty check below then stops APS setup.
                try {
                    if (initBundle.containsKey("apsAppKey")) {
                        apsAppKey = (String) initBundle.get("apsAppKey");
                    }
                } catch (Throwable e) {
                    if (AdLog.isLoggable()) {
                        AdLog.logInfo("ADSDK_MaxInitHelper", "init Aps get attachNetWorkInfo failed：" + e);
                    }
                }
                if (TextUtils.isEmpty(apsAppKey)) {
                    AdLog.logInfo("ADSDK_MaxInitHelper", "init Aps fail apsAppKey is null");
                    return;
                }
                if (AdLog.isLoggable()) {
                    AdLog.logInfo("ADSDK_MaxInitHelper", "init Aps：" + apsAppKey);
                }
                boolean testMode = DebugFlags.isTestingEnabled();
                AdRegistration.enableTesting(testMode);
                boolean enableLogging = DebugFlags.isLoggingEnabled();
                AdRegistration.enableLogging(enableLogging);

                AdRegistration.getInstance(apsAppKey, application);
                // MRAID versions 1.0 to 3.0 are declared and the policy set to CUSTOM; an
                // exception from any of these calls reaches the outer handler and is only logged.
                AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
                AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);

                AdRegistration.addCustomAttribute(
                        "ageRange",
                        String.valueOf(3));
            } catch (Throwable e) {
                e.printStackTrace();
                AdLog.logDebug("ADSDK_MaxInitHelper", "init Aps exception = " + e.getMessage());
            }
        }
    }

    /**
     * Holds the Application for one PubMatic setup run; initPubMatic chains app info, US privacy
     * string, UID2 token wiring and logging, and a throw from any step skips the remaining ones
     * but is only logged.
     */
    private static class PubMaticInitializer {

        private final Application app;

        /**
         * Static so the registered lambda, and the instance it captures, stay reachable after
         * setup, since SharedPreferences holds change listeners only weakly; each setup run
         * replaces the reference with a new listener.
         */
        private static SharedPreferences.OnSharedPreferenceChangeListener prefListener;

        private PubMaticInitializer(Application application) {
            super();
            app = application;
        }

        static void init(Application application) {
            initPubMatic(application);
        }

        /**
         * Pushes a non-empty UID2 token to the AppLovin settings as the uid2_token extra parameter
         * and to OpenWrap as an external user id; a null or empty token does nothing, and errors
         * are ignored so nothing throws out of the preference listener.
         */
        private void applyUid2Token() {
            try {
                String token = MaxAdBundleHelper.getUid2Token(app);
                if (!TextUtils.isEmpty(token)) {
                    // Pass the UID2 token to AppLovin as an extra parameter
                    final AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(app);
                    appLovinSdk.getSettings().setExtraParameter("uid2_token", token);

                    // and to PubMatic as an external user id
                    POBExternalUserId uid2ExternalUserId = new POBExternalUserId("uidapi.com", token);
                    uid2ExternalUserId.setAtype(2);
                    OpenWrapSDK.addExternalUserId(uid2ExternalUserId);
                }
            } catch (Throwable ignore) {
            }
        }

        /**
         * init PubMatic
         */
        private static void initPubMatic(Application application) {
            AdLog.logInfo("ADSDK_MaxInitHelper", "init PubMatic");
            try {
                new PubMaticInitializer(application)
                        .setAppInfo()
                        .setPrivacyString()
                        .setup()
                        .configureLogging();
            } catch (Throwable e) {
                e.printStackTrace();
                AdLog.logDebug("ADSDK_MaxInitHelper", "init PubMatic exception = " + e.getMessage());
            }
        }

        /**
         * Only the uid2_token key triggers a re-apply; changes to any other preference are
         * ignored.
         */
        private void onPrefChanged(SharedPreferences prefs, String key) {
            if ("uid2_token".equals(key)) {
                applyUid2Token();
            }
        }

        /**
         * Log level is All when DebugFlags logging is on and Off otherwise; location access is
         * disabled either way.
         */
        private void configureLogging() {
            boolean logEnabled = DebugFlags.isLoggingEnabled();
            OpenWrapSDK.setLogLevel(logEnabled ? OpenWrapSDK.LogLevel.All : OpenWrapSDK.LogLevel.Off);
            OpenWrapSDK.allowLocationAccess(false);
        }

        /**
         * Copies the current US privacy string from ConsentInfo into the consent store under
         * IABUSPrivacy_String; an exception here aborts the rest of the chain.
         */
        private PubMaticInitializer setPrivacyString() {
            ConsentStore.obtain(app).putString("IABUSPrivacy_String", ConsentInfo.getUsPrivacyString());
            return this;
        }

        private void registerPrefListener() {
            try {
                prefListener = (prefs, key) -> onPrefChanged(prefs, key);
                ConsentStore.getInstance(app).getPreferences()
                        .registerOnSharedPreferenceChangeListener(prefListener);
            } catch (Throwable ignore) {
            }
        }

        private PubMaticInitializer setAppInfo() {
            POBApplicationInfo poi = new POBApplicationInfo();
            try {
                String pkg = app.getPackageName();
                final String url;
                // A package name ending in .amz, e.g. com.example.app.amz, gets the Amazon
                // appstore link; any other name, including null or empty, gets a Google Play link
                // built from it.
                if (!TextUtils.isEmpty(pkg) && pkg.endsWith(".amz")) {
                    url = "http://www.amazon.com/gp/mas/dl/android?p=" + pkg;
                } else {
                    url = "https://play.google.com/store/apps/details?id=" + pkg;
                }
                poi.setStoreURL(new URL(url));
                AdLog.logInfo("ADSDK_MaxInitHelper", "init PubMatic，add storeURL：" + url);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Application info is still set when building the URL failed, then without a store
            // URL.
            OpenWrapSDK.setApplicationInfo(poi);
            return this;
        }

        /**
         * The listener is registered before the token is applied once now, so later token writes
         * to the consent store preferences are also applied.
         */
        private PubMaticInitializer setup() {
            try {
                registerPrefListener();
                applyUid2Token();
            } catch (Throwable ignore) {
            }
            return this;
        }
    }

    /**
     * Holds the state shared along one MAX setup chain: the init map, the AppLovin settings
     * fetched in disableInitDelay and the configuration built in buildInitConfig.
     */
    private static class MaxInitializer {

        private final Application app;
        private final Map<String, Object> params;
        /**
         * Null until disableInitDelay runs; applySettings, disableB2bAdUnits, setUserId and
         * startInit all dereference it, so disableInitDelay must come first in the chain.
         */
        private AppLovinSdkSettings settings;
        /**
         * Null until buildInitConfig runs; startInit passes it to initialize, so buildInitConfig
         * must come before startInit.
         */
        private AppLovinSdkInitializationConfiguration initConfig;

        private MaxInitializer(Application application, Map<String, Object> initBundle) {
            super();
            app = application;
            params = initBundle;
        }

        static void init(Application application,
                         String detailKey,
                         Map initBundle,
                         InitCallback2 callback){
            initMax(application, detailKey, initBundle, callback);
        }

        /**
         * init Max
         */
        private static void initMax(Application application, String detailKey, Map<String, Object> initBundle, InitCallback2 initCallback) {
            try {
                // Privacy flags are set before any settings are touched, and the SDK is
                // initialized last. A throw from any step skips the rest and becomes onFailure
                // with an INIT_ERROR carrying the exception message; onSuccess comes only from the
                // initialize completion handler.
                new MaxInitializer(application, initBundle)
                        .setPrivacy()
                        .disableInitDelay()
                        .applySettings()
                        .disableB2bAdUnits()
                        .setUserId()
                        .buildInitConfig(detailKey)
                        .startInit(initCallback);
            } catch (Throwable e) {
                e.printStackTrace();
                AdLog.logDebug("ADSDK_MaxInitHelper", "init Max exception = " + e.getMessage());
                initCallback.onFailure(AdError2.INIT_ERROR.withMessage(e.getMessage()));
            }
        }

        /**
         * disable init delay, start Init Immediately
         */
        private MaxInitializer disableInitDelay() {
            settings = AppLovinSdk.getInstance(app).getSettings();
            settings.setExtraParameter("initialization_delay_ms", "0");
            return this;
        }

        /**
         * Joins the list with commas and no spaces, e.g. ["a", "b", "c"] becomes "a,b,c", skipping
         * the separator after the last item. A missing key or a null or empty list sets nothing; a
         * value that is not a List throws into initMax's catch, which reports onFailure.
         */
        private MaxInitializer disableB2bAdUnits() {
            if (params.containsKey("disable_b2b_ad_unit_ids")) {
                List<String> disableB2bAdUnitIds = (List<String>) params.get("disable_b2b_ad_unit_ids");
                if (disableB2bAdUnitIds != null && !disableB2bAdUnitIds.isEmpty()) {
                    StringBuilder adUnitIds = new StringBuilder();
                    for (int i = 0; i < disableB2bAdUnitIds.size(); i++) {
                        adUnitIds.append(disableB2bAdUnitIds.get(i));
                        if (i != disableB2bAdUnitIds.size() - 1) {
                            adUnitIds.append(",");
                        }
                    }
                    settings.setExtraParameter(
                            "disable_b2b_ad_unit_ids",
                            adUnitIds.toString());
                    if (AdLog.isLoggable()) {
                        AdLog.logInfo("ADSDK_MaxInitHelper", "disable_b2b_ad_unit_ids:" + adUnitIds);
                    }
                }
            }
            return this;
        }

        /**
         * start Init
         */
        private void startInit(final InitCallback2 initCallback) {
            if (AdLog.isLoggable()) {
                AdLog.logInfo("ADSDK_MaxInitHelper", "init Max");
                AdLog.logInfo("ADSDK_MaxInitHelper", "init Max AppLovinSdkSetting: " + settings.toString());
                AdLog.logInfo("ADSDK_MaxInitHelper", "init Max UserIdentifier: " + settings.getUserIdentifier());
            }
            final long startTime = System.currentTimeMillis();
            // The completion handler logs the time elapsed since startTime only when logging is
            // on, and calls onSuccess without inspecting the returned configuration.
            AppLovinSdk.getInstance(app).initialize(initConfig, configuration -> {
                if (AdLog.isLoggable()) {
                    long costTime = System.currentTimeMillis() - startTime;
                    AdLog.logInfo("ADSDK_MaxInitHelper", "init Max success，cost time：" + costTime);
                    AdLog.logInfo("ADSDK_MaxInitHelper", "init Max success：" + configuration.toString());
                }
                initCallback.onSuccess();
            });
        }

        /**
         * build init config
         */
        private MaxInitializer buildInitConfig(String detailKey) {
            // The detail key passed to init is used as the SDK key here, with MAX as the mediation
            // provider.
            AppLovinSdkInitializationConfiguration.Builder builder = AppLovinSdkInitializationConfiguration.builder(detailKey, app)
                    .setMediationProvider("max");

            try {
                // Each allSegments entry becomes a MaxSegment with pair.first as the key and
                // pair.second as its values, e.g. (1, [2, 3]). A missing key leaves segments
                // unset; a wrongly typed value throws and is ignored, so the config is still built
                // without segments.
                List<Pair<Integer, List<Integer>>> segmentCollection = (List<Pair<Integer, List<Integer>>>) params.get("allSegments");
                if (segmentCollection != null) {
                    MaxSegmentCollection.Builder collectionBuilder = MaxSegmentCollection.builder();
                    for (Pair<Integer, List<Integer>> info : segmentCollection) {
                        collectionBuilder.addSegment(new MaxSegment(info.first, info.second));
                    }
                    builder.setSegmentCollection(collectionBuilder.build());
                }
            } catch (Throwable ignore) {
            }

            // Only initialize the listed ad units when enabled
            if (EnabledFlag.isEnabled()) {
                addAdUnitIds(builder);
            }

            initConfig = builder.build();
            return this;
        }

        private void addAdUnitIds(AppLovinSdkInitializationConfiguration.Builder builder) {
            List<String> initAdUnitIds = null;
            try {
                // A value that is not a List throws here, is printed and leaves the list null; a
                // null or empty list leaves the builder's ad unit ids unset.
                initAdUnitIds = (List<String>) params.get("allAdUnitIds");
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (initAdUnitIds != null && !initAdUnitIds.isEmpty()) {
                AdLog.logInfo("ADSDK_MaxInitHelper", "selectiveInitAdUnitId: " + initAdUnitIds);
                builder.setAdUnitIds(initAdUnitIds);
            }
        }

        private MaxInitializer applySettings() {
            settings.setVerboseLogging(DebugFlags.isLoggingEnabled());
            settings.setMuted(MuteState.isMuted());
            // Set without an emptiness check; PubMatic setup may already have written this key
            // through applyUid2Token, and this call overwrites it.
            settings.setExtraParameter("uid2_token", MaxAdBundleHelper.getUid2Token(app));
            return this;
        }

        /**
         * Do-not-sell is the inverse of ConsentInfo.isSaleAllowed, so a stored sale refusal
         * (false) becomes setDoNotSell(true).
         */
        private MaxInitializer setPrivacy() {
            // Empty data processing options for Meta Audience Network
            AdSettings.setDataProcessingOptions(new String[]{});

            // By default we set setHasUserConsent to true
            AppLovinPrivacySettings.setHasUserConsent(true, app);
            // Do-not-sell follows the stored consent
            AppLovinPrivacySettings.setDoNotSell(!ConsentInfo.isSaleAllowed(), app);
            return this;
        }

        /**
         * A null or empty id leaves the SDK user identifier as it was.
         */
        private MaxInitializer setUserId() {
            String userId = UserIdentifierProvider.getInstance().getUserId(app);
            if (!TextUtils.isEmpty(userId)) {
                settings.setUserIdentifier(userId);
            }
            return this;
        }
    }

}
