/*
 * Runs startup work for the user id and a launch counter. initialize registers a listener that
 * pushes each non-empty LUID into AppConfig and Crashlytics, and it seeds the start_num user tag.
 * incrementStartNum keeps two counts: an unbounded integer in KeyValueStore, which getStartNum
 * reads, and the start_num user tag, which stops rising after 3. incrementStartNum also queries
 * several A/B keys.
 */
package startup;

import android.app.Application;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.minovex.AppConfig;

import app.res.BuildInfo;
import app.res.ServiceLocator;

import app.achievement2.KeyValueStore;

import module.UserTagModule;

import module.AbTestModule;

import app.log.LogUtils;

public class AppStartup {

    /**
     * Exceptions from the update are printed and swallowed, so a failure never escapes the
     * listener.
     */
    private static void initUserId(Application application) {
        UserTagModule.setUserTagCallback(application, luid -> {
            if (!TextUtils.isEmpty(luid)) {
                try {
                    AppConfig.INSTANCE.updateUserLuid(application, luid);
                    LogUtils.logDebugWithTag("LUID", "currendLuid:" + luid);
                    AppConfig.INSTANCE.setUserId(luid);
                    // Every debug build reports the fixed id DebugUser, so its crashes are not
                    // tied to a real LUID.
                    if (BuildInfo.isDebug()) {
                        FirebaseCrashlytics.getInstance().setUserId("DebugUser");
                    } else {
                        FirebaseCrashlytics.getInstance().setUserId(luid);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                LogUtils.logDebugWithTag("LUID", "luid is null");
            }
        });
    }

    /**
     * The returned values are discarded; these calls are made only for what the lookup itself does
     * inside AbTestModule.
     */
    public static void reportTestTags() {
        AbTestModule.getAbValue("v6test_strtag_1");
        AbTestModule.getAbValue("v6test_strtag_2");
    }

    public static int getStartNum() {
        KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
        return store.getInt("sp_key_variable_start_num", 0);
    }

    public static void initialize(Application application) {
        initUserId(application);
        initStartNum();
    }

    private static void initStartNum() {
        // Only an empty or absent tag is seeded, so a count saved on an earlier launch is kept.
        if (TextUtils.isEmpty(UserTagModule.getUserTagManager().getReader().getString("start_num"))) {
            UserTagModule.setUserTag("start_num", "0");
        }
    }

    /**
     * 线上的用户更改到大于等于4的的时候，就不做tag更改了
     */
    public static void incrementStartNum() {
        KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
        store.putInt("sp_key_variable_start_num", store.getInt("sp_key_variable_start_num", 0) + 1);
        String tag = UserTagModule.getUserTagManager().getReader().getString("start_num");
        int itag = 0;
        if (!TextUtils.isEmpty(tag)) {
            // A tag that is not a decimal integer makes parseInt throw NumberFormatException out
            // of this method.
            itag = Integer.parseInt(tag);
        }
        itag = itag + 1;
        // For example, tag 2 becomes 3 and is saved, but tag 3 becomes 4 and is not saved, so the
        // tag stays 3 while the stored counter keeps growing.
        if (itag < 4) {
            // 只更新小于4的情况
            UserTagModule.setUserTag("start_num", String.valueOf(itag));
        }
        AbTestModule.getAbValue("abtest_51_b");
        AbTestModule.addDyeingTag("abtest_51_b");
        AbTestModule.getAbValue("v6test_strtag_2");
        AbTestModule.getAbValue("v6test_strtag_3");
    }
}
