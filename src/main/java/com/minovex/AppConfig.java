/*
 * Keeps app-wide install, version, country, device-level and privacy-consent state for the single
 * AppConfig.INSTANCE. init(Context) is meant to run once per process. It samples the device level,
 * stamps the install date and install version only when they are absent, and rolls the
 * "currentVersion" entry so that getLastVerionName reports the version that ran before an upgrade.
 * Getters such as getInstallDay, isInInstall24H and the isUpgradeBelow methods derive their
 * answers from those stored entries. On a fresh install before init, they therefore read 0 for
 * both the install date and the install code.
 */
package com.minovex;

import android.content.Context;
import android.text.TextUtils;

import com.minovex.common.utils.NetworkUtils;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.guide.GuideType;

import app.callback3.ActionCallback;
import app.crash.CrashReporter;
import device.DeviceLevel;
import kit.entry.LearningsKit;
import app.res.BuildInfo;
import app.res.ServiceLocator;
import app.achievement2.KeyValueStore;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Process-wide enum singleton. Install and version bookkeeping lives in MmkvPrefs and survives
 * restarts, while userId, isNewUser and deviceLevel are in-memory only and reset with each
 * process.
 */
public enum AppConfig {
    INSTANCE;

    /**
     * These version codes are compared with the stored install version code, not with the running
     * build.
     */
    public static final String VERSION_2_0_0_NAME = "2.0.0";
    public static final int VERSION_2_0_0_CODE = 68;
    public static final int VERSION_2_3_0_CODE = 76;
    public static final int VERSION_1_7_0_CODE = 25;
    public static final int VERSION_1_7_1_CODE = 26;
    public static final int VERSION_2_2_0_CODE = 73;
    /**
     * Set only at the end of init, so later calls return early; it is not persisted, so every new
     * process runs init again.
     */
    private boolean isInit = false;
    private String INSTALL_DATE = "app-install-date";
    private String INSTALL_VERSION_CODE = "app-install-version-code";
    private String INSTALL_VERSION_NAME = "app-install-version-name";
    private String LAST_VERSION_NAME = "app-last-version-name";
    private String APP_OPEN_TIME = "app_open_time";

    /**
     * Filled lazily from the SIM by the first call to getCountryCode or getLowerCountryCode and
     * kept in its original case; both methods share this cache.
     */
    private String countryCode;
    private String userId = "";
    private boolean isNewUser;
    private int deviceLevel;
    /**
     * Created on the first registration; as a HashSet, registering the same callback object twice
     * still yields one notification per agreedPrivacy call.
     */
    private Set<ActionCallback> privacyAgreedCallback;

    private AppConfig() {
    }

    public void addPrivacyAgreedCallback(ActionCallback actionCallback) {
        if (privacyAgreedCallback == null) {
            privacyAgreedCallback = new HashSet<>();
        }
        privacyAgreedCallback.add(actionCallback);
    }

    public void agreedPrivacy() {
        // The flag is stored before callbacks run, so a callback that calls isAgreedPrivacyOld
        // already sees true; callbacks are never removed, so each later call notifies them all
        // again.
        MmkvPrefs.putInt("isAgreedCCPA", 1);
        if (privacyAgreedCallback != null) {
            for (ActionCallback actionCallback : privacyAgreedCallback) {
                actionCallback.onAgreed();
            }
        }
    }

    public long getAppOpenTime() {
        return MmkvPrefs.getLong(APP_OPEN_TIME, 0L);
    }

    public String getCountryCode() {
        if (countryCode == null) {
            countryCode = NetworkUtils.getSimCountryCode(App.getApp().getApplicationContext());
        }
        return countryCode;
    }

    public long getInstallDate() {
        return MmkvPrefs.getLong(INSTALL_DATE, 0L);
    }

    public int getInstallDay() {
        long installDate = getInstallDate();
        // Integer division by milliseconds per day floors the result: installed 36 hours ago gives
        // 129,600,000 / 86,400,000 = 1; with no stored date the span is measured from the epoch.
        return (int) ((System.currentTimeMillis() - installDate) / 86400000);
    }

    public int getInstallVersionCode() {
        return MmkvPrefs.getInt(INSTALL_VERSION_CODE, 0);
    }

    public String getInstallVersionName() {
        return MmkvPrefs.getString(INSTALL_VERSION_NAME, "");
    }

    public String getLastVerionName() {
        return MmkvPrefs.getString(LAST_VERSION_NAME, "");
    }

    public String getLowerCountryCode() {
        if (countryCode == null) {
            countryCode = NetworkUtils.getSimCountryCode(App.getApp().getApplicationContext());
        }
        // Locale.ROOT keeps the result independent of the device locale, which matters because
        // isBehindCountry compares against lowercase literals.
        return countryCode.toLowerCase(Locale.ROOT);
    }


    public String getUserGuideDivide() {
        return MmkvPrefs.getString(GUIDE_DIALOG_CHOOSE_TYPE, null);
    }


    public static final String GUIDE_DIALOG_CHOOSE_TYPE = "choose_guide_mode";

    public String getUserId() {
        return userId;
    }

    public String getUserLuid(Context context) {
        return MmkvPrefs.getString("luid", null);
    }

    public void init(Context context) {
        if (isInit) {
            return;
        }

        // deviceLevel stays 0 until this line, so isLowDevice reports true before init.
        deviceLevel = DeviceLevel.getDeviceLevel(context);

        // Only the first launch writes the timestamp; later launches keep the original.
        if (!MmkvPrefs.contains(INSTALL_DATE)) {
            MmkvPrefs.putLong(INSTALL_DATE, System.currentTimeMillis());
        }


        String versionName = BuildInfo.versionName();
        // The code key alone gates both writes, so the install version name is stored once,
        // together with the code.
        if (!MmkvPrefs.contains(INSTALL_VERSION_CODE)) {
            MmkvPrefs.putInt(INSTALL_VERSION_CODE, BuildInfo.versionCode());
            MmkvPrefs.putString(INSTALL_VERSION_NAME, versionName);
        }
        // Trace: stored "2.2.0", running "2.3.0" gives last = "2.2.0" and current = "2.3.0"; an
        // unchanged version touches neither, so the last version survives later launches of the
        // same build.
        String oldVersion = MmkvPrefs.getString("currentVersion", "");
        if (TextUtils.isEmpty(oldVersion)) {
            MmkvPrefs.putString("currentVersion", versionName);
        } else if (!oldVersion.equals(versionName)) {
            MmkvPrefs.putString(LAST_VERSION_NAME, oldVersion);
            MmkvPrefs.putString("currentVersion", versionName);
        }
        isInit = true;
    }


    public boolean isAgreedPrivacy(Context context) {
        return LearningsKit.isPrivacyPolicyAgreed(context);
    }

    public boolean isAgreedPrivacyOld() {
        return MmkvPrefs.getInt("isAgreedCCPA", 0) == 1;
    }

    public boolean isBehindCountry() {
        String countryCode = getLowerCountryCode();
        // These four lowercase codes make AbTestService.getInterstitialIntervalTime return its
        // fixed short interval.
        return "in".equals(countryCode) || "mx".equals(countryCode) || "tr".equals(countryCode)
                || "br".equals(countryCode);
    }

    public boolean isInInstall24H() {
        long installDate = getInstallDate();
        // The comparison uses <=, so exactly 24 hours still counts; 72 * 60 * 60 * 1000 =
        // 259,200,000, which fits in an int.
        return System.currentTimeMillis() - installDate <= 24 * 60 * 60 * 1000;
    }

    public boolean isInInstall72H() {
        long installDate = getInstallDate();
        return System.currentTimeMillis() - installDate <= 72 * 60 * 60 * 1000;
    }


    public boolean isLowDevice() {
        return deviceLevel <= 0;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public boolean isUpgradeBelow2_2_0() {
        // A missing key reads as 0, so these checks return true both before init and for users
        // migrated by updateOldUserInstallInfo, which writes 0.
        return MmkvPrefs.getInt(AppConfig.INSTANCE.INSTALL_VERSION_CODE, 0) < AppConfig.VERSION_2_2_0_CODE;
    }

    public boolean isUpgradeBelow2_3_0() {
        return MmkvPrefs.getInt(AppConfig.INSTANCE.INSTALL_VERSION_CODE, 0) < AppConfig.VERSION_2_3_0_CODE;
    }

    public boolean isUpgradeBelow66() {
        return MmkvPrefs.getInt(AppConfig.INSTANCE.INSTALL_VERSION_CODE, 0) < AppConfig.VERSION_2_0_0_CODE;
    }

    public void setAppOpenTime(long timeMillis) {
        MmkvPrefs.putLong(APP_OPEN_TIME, timeMillis);
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public void setUserGuideDivide(GuideType type) {
        MmkvPrefs.putString(GUIDE_DIALOG_CHOOSE_TYPE, type.getName());
    }

    public void setUserId(String userId1) {
        this.userId = userId1;
    }

    //迁移旧存储中的安装时间
    public void updateOldUserInstallInfo(KeyValueStore sp) {
        // Every branch clears the legacy key, so migration runs at most once per stored value; the
        // crash report below is recorded whenever the key was present, including after a parse
        // failure.
        if (sp.contains("sudoku_install_time")) {
            try {
                long installTime = Long.parseLong(sp.getString("sudoku_install_time", "0"));
                //安装时间错误，不在record
                if (installTime <= 0) {
                    sp.putString("sudoku_install_time", null);
                    return;
                }
                // This overwrites any install date init already wrote, and the 0 install code
                // makes every isUpgradeBelow check true for migrated users.
                MmkvPrefs.putLong(INSTALL_DATE, installTime);
                MmkvPrefs.putInt(INSTALL_VERSION_CODE, 0);
                sp.putString("sudoku_install_time", null);
            } catch (Exception e) {
                e.printStackTrace();
                //处理错误的原因，把迁移开关关闭
                sp.putString("sudoku_install_time", null);
            }
            ServiceLocator.getService(CrashReporter.class).recordException(new Throwable("AppConfig updateOldUserInstallInfo users"));
        }
    }

    public void updateUserLuid(Context context, String userId1) {
        MmkvPrefs.putString("luid", userId1);
    }


}
