/*
 * Keeps the user's privacy-policy agreement in a preferences store and decides whether the
 * agreement UI must be shown. agreePrivacy records an explicit consent. mergePrivacyResult sets
 * the initial state once from first-session, channel and country checks, and isPrivacyUiRequired
 * reads the resulting flag. Agreement details and first-session data are stored as JSON strings
 * and read back through AppSessionInfo and FirstSessionInfo.
 */
package privacy;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.analytics.event.BaseEvent;

import bb.PreferencesProvider;

import analytics.AnalyzePrefs;

import app.learnings.LearningsLogger;

import com.drarania.abcenter.util.AbCenterUtil;

import app.res.BuildInfo;

import util.CollectionUtils;
import util.DeviceInfo2;

import java.util.Arrays;
import java.util.List;

public class PrivacyManager {

    /**
     * Computed on the first isFirstSession call and reused for the rest of the process. volatile
     * makes the cached value visible across threads, though two threads may each compute it once.
     */
    private static volatile Boolean cachedFirstSession;

    public static void agreePrivacy(@NonNull Context context) {
        new BaseEvent.Builder("btn_click_LAW").build().send();
        PreferencesProvider.PrefsStore prefs = getPrefs(context);
        // Writes both the current flag and the old-user flag, so any later mergePrivacyResult call
        // returns early because the old-user key now exists.
        prefs.putBoolean("sp_key_privacy_agree_result", true);
        prefs.putBoolean("sp_key_old_user_privacy_agree_result", true);
        prefs.putString("sp_key_privacy_agree_data", new AppSessionInfo(context).toJson());
        LearningsLogger.init("agreePrivacyPolicy privacyAgreeData: " + AbCenterUtil.toJsonString(getPrivacyAgreeData(context)));
    }

    /**
     * Logs the check and sends a dialog-show event each time it returns true, so every true result
     * counts as a shown dialog in analytics.
     */
    public static boolean isPrivacyUiRequired(@NonNull Context context) {
        boolean uiRequired = !isPrivacyAgreed(context);
        LearningsLogger.logWarning("PrivacyManager", "checkPrivacyUiRequired: " + uiRequired);
        if (uiRequired) {
            new BaseEvent.Builder("dlg_show_LAW").build().send();
        }
        return uiRequired;
    }

    public static AppSessionInfo getPrivacyAgreeData(@NonNull Context context) {
        // Returns null when nothing parsable is stored, since parse maps failures to null.
        return AppSessionInfo.parse(getPrefs(context).getString("sp_key_privacy_agree_data", ""));
    }

    private static PreferencesProvider.PrefsStore getPrefs(@NonNull Context context) {
        return PreferencesProvider.getInstance().getStore(context, "learnings_unikit_sp_file");
    }

    public static FirstSessionInfo getUserData(@NonNull Context context) {
        return FirstSessionInfo.parse(getPrefs(context).getString("sp_key_user_data", ""));
    }

    // true only for a known channel outside the listed stores and a country outside the listed regions
    private static boolean isPolicyExempt(@NonNull Context context) {
        String channel = BuildInfo.channel();
        return !TextUtils.isEmpty(channel) && !CollectionUtils.contains(Arrays.asList("googleplay", "xiaomi_store", "oppo_store", "xiaomi_factory", "oppo_factory", "vivo_factory", "shalltry_factory", "zte_factory", "redmagic_factory"), channel) && !isEuCountry(context);
    }

    public static boolean isFirstSession(@NonNull Context context) {
        if (cachedFirstSession != null) {
            LearningsLogger.logWarning("PrivacyManager", "isFirstSession: " + cachedFirstSession);
            return cachedFirstSession;
        } else {
            // A learnings ID still equal to the "unset" default means no ID was ever stored, and
            // that is taken as a first session.
            cachedFirstSession = TextUtils.equals("unset", AnalyzePrefs.getString(context, "key_learningsId", "unset"));
            LearningsLogger.logWarning("PrivacyManager", "isFirstSession: " + cachedFirstSession);
            return cachedFirstSession;
        }
    }

    private static boolean isEuCountry(@NonNull Context context) {
        List<String> countryCodes = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "LI", "IS", "NO", "GB", "BR", "US");
        String countryCode = DeviceInfo2.getCountryCode(context);
        return CollectionUtils.contains(countryCodes, countryCode);
    }

    public static boolean isPrivacyAgreed(@NonNull Context context) {
        return getPrefs(context).getBoolean("sp_key_privacy_agree_result", false);
    }

    private static boolean isXiaomiFactory(@NonNull Context context) {
        String brand = Build.BRAND;
        return CollectionUtils.isEqual("xiaomi_factory", brand);
    }

    public static void mergePrivacyResult(@NonNull Context context, boolean isAgreed) {
        final PreferencesProvider.PrefsStore prefs = getPrefs(context);

        // The old-user key is written by both this method and agreePrivacy, so its presence makes
        // the merge run at most once per preferences store.
        if (prefs.contains("sp_key_old_user_privacy_agree_result")) {
            return;
        }
        boolean isFirstSession = isFirstSession(context);
        prefs.putString("sp_key_user_data", new FirstSessionInfo(context, isFirstSession).toJson());
        LearningsLogger.logWarning("PrivacyManager", "mergePrivacyResult isAgreed: " + isAgreed);
        // Agreement counts as given for returning users, and for first-session users who are
        // policy-exempt. For example, a first session on the googleplay channel gives false, so
        // isPrivacyUiRequired later returns true.
        prefs.putBoolean("sp_key_privacy_agree_result", !isFirstSession || isPolicyExempt(context));
        // The old-user flag needs the caller's isAgreed plus either a brand equal to the factory
        // literal or a listed country code. Only then is an agreement record with timestamp
        // stored.
        boolean oldUserAgree = isAgreed && (isXiaomiFactory(context) || isEuCountry(context));
        prefs.putBoolean("sp_key_old_user_privacy_agree_result", oldUserAgree);
        if (oldUserAgree) {
            prefs.putString("sp_key_privacy_agree_data", new AppSessionInfo(context).toJson());
        }
        LearningsLogger.logWarning("PrivacyManager", "after mergePrivacyResult current isAgreed: " + prefs.getBoolean("sp_key_privacy_agree_result", false));
        LearningsLogger.logWarning("PrivacyManager", "after mergePrivacyResult oldUser isAgreed: " + prefs.getBoolean("sp_key_old_user_privacy_agree_result", false));
    }
}
