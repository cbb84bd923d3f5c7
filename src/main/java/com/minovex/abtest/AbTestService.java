/*
 * Turns AB test results into app settings used for interstitial pacing, auto-complete thresholds
 * and gift display. init stores the crash and purchase services and registers a listener for the
 * "task_key_abtest_init_success" EventBus event. Only when that event fires does the listener fill
 * the thresholds, interstitial schedule and recovery flag, dye the fixed tags, send the "v6_test"
 * analytics event and start the location AB fetch. Until then the getters return Java defaults of
 * 0, null or false. getInterstitialIntervalTime and isShowNormalGift combine these values with
 * install data from AppConfig.INSTANCE.
 */
package com.minovex.abtest;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarania.abcenter.util.AbCenterUtil;
import com.drarania.abcenter.util.CheckUtil;
import com.minovex.AppConfig;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.iap.hepler.PurchaseManager2;

import app.analytics.event.BaseEvent;
import app.bootstrap.EventBus;
import app.crash.CrashReporter;
import ads.util.CosmosExecutor;
import app.log.LogUtils;
import module.AbTestModule;
import app.res.BuildInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AbTestService {
    public static final String KEY_TEST_B = "abtest_51_b";
    public static final String KEY_TEST_A = "abtest_51_a";
    public static final String KEY_TEST_C = "abtest_51_c";
    public static final String KEY_TEST_KEEP_HITTING_TEST = "keep_hitting_test";
    public static final String KEY_STRATEGY_TEST_1 = "v6test_strtag_1";
    public static final String KEY_STRATEGY_TEST_2 = "v6test_strtag_2";
    public static final String KEY_STRATEGY_TEST_3 = "v6test_strtag_3";


    public static final String KEY_LOC_SER_TEST = "v6test_ser_a";
    public static final String KEY_TAG_LIST_TEST_1 = "tag_list_test_1";
    public static final String KEY_TAG_LIST_TEST_2 = "tag_list_test_2";
    public static final String KEY_IS_PUSH_BETTER = "key_is_push_better";

    private CrashReporter throwCrashService;

    /**
     * Set only by init; isShowNormalGift dereferences it, so init must run before that method is
     * called.
     */
    private PurchaseManager2 sudokuIapService;

    /**
     * Both thresholds are fixed to 2.0 and 1.5 by the event listener rather than read from AB;
     * they stay 0 until the event fires.
     */
    private float autoCompleteThreshold;
    private float easyAutoCompleteThreshold;

    private boolean dcKillerRecovery;

    /**
     * A raw "day:interval" schedule read from the "interInterval_LT" AB key; it is parsed on every
     * getInterstitialIntervalTime call.
     */
    private String interIntervalLT;
    private String abTestTag;
    private String abTestTagPlus;




    private void dyeing() {
        // This key is only read, unlike the four below, which are read and then added as dyeing
        // tags.
        AbTestModule.getAbValue(KEY_TEST_KEEP_HITTING_TEST);

        AbTestModule.getAbValue(KEY_TEST_A);
        AbTestModule.addDyeingTag(KEY_TEST_A);

        AbTestModule.getAbValue(KEY_TEST_C);
        AbTestModule.addDyeingTag(KEY_TEST_C);

        AbTestModule.getAbValue(KEY_TAG_LIST_TEST_1);
        AbTestModule.addDyeingTag(KEY_TAG_LIST_TEST_1);

        AbTestModule.getAbValue(KEY_TAG_LIST_TEST_2);
        AbTestModule.addDyeingTag(KEY_TAG_LIST_TEST_2);
    }

    //激活位置服务
    private void dyeingLocSer() {
        // The first fetch, on success, reads the location param; 30 seconds later a second fetch,
        // on success, dyes it. A failure at either stage is ignored and not retried.
        AbTestModule.getRemoteLocSerAbResult(new AbTestManager.LocSerAbResultCallback() {
            @Override
            public void onSuccess() {
                AbTestModule.getLocSerParam(KEY_LOC_SER_TEST);

                CosmosExecutor.postMainDelayed(() -> AbTestModule.getRemoteLocSerAbResult(new AbTestManager.LocSerAbResultCallback() {
                    @Override
                    public void onSuccess() {

                        AbTestModule.addLocSerDyeingTag(KEY_LOC_SER_TEST);
                    }

                    @Override
                    public void onFail() {

                    }
                }), 30000L);
            }


            @Override
            public void onFail() {

            }
        });
    }

    private int getAbTestInt(String key, int def) {
        // When BuildInfo.isEnabled() is true, the AB value is ignored and def is returned.
        if (BuildInfo.isEnabled()) {
            return def;
        }
        Object object = AbTestModule.getAbValue(key);
        if (object == null) {
            return def;
        }
        // Numbers are truncated (2.7 gives 2), and numeric strings are parsed ("3" gives 3); a
        // string like "abc" is logged and falls through to def.
        if (object instanceof Number) {
            return ((Number) object).intValue();
        } else if (object instanceof String) {
            try {
                return Integer.parseInt(((String) object));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return def;
    }

    private String getAbTestString(String key, String def) {
        if (BuildInfo.isEnabled()) {
            return def;
        }
        Object object = AbTestModule.getAbValue(key);
        if (object == null) {
            return def;
        }
        // Number and Boolean go through toString, so 15 becomes "15" and true becomes "true"; any
        // other type returns def.
        if (object instanceof Number || object instanceof Boolean) {
            return object.toString();
        } else if (object instanceof String) {
            return (String) object;
        }
        return def;
    }

    public static boolean isPushBetterOne(Context context) {
        // Any positive stored int counts as true, not only 1.
        return MmkvPrefs.getInt(KEY_IS_PUSH_BETTER, 0) > 0;
    }

    private void testAbV6() {
        Map<String, Object> allMaps = AbTestModule.getAllExperiments();
        // With no experiments, neither the app_start dyeing nor the analytics event happens.
        if (CheckUtil.isMapNullOrEmpty(allMaps)) {
            return;
        }
        Map<String, List<String>> times = AbTestModule.getAllDyeingTimes();
        // Tags that the AB results list under the "app_start" moment are dyed here, at launch.
        List<String> appStart = times.get("app_start");
        if (!CheckUtil.isListNullOrEmpty(appStart)) {
            for (String tag : appStart) {
                AbTestModule.addDyeingTag(tag);
            }
        }
        Map<String, Object> testV6Maps = new HashMap<>();
        Set<String> keys = allMaps.keySet();
        for (String key : keys) {
            // Only keys with the "v6test_" prefix are kept; they are serialized with
            // AbCenterUtil's Gson into the "cal_results" event parameter.
            if (key.startsWith("v6test_")) {
                testV6Maps.put(key, allMaps.get(key));
            }
        }
        Bundle bundle = new Bundle();
        Gson gson = AbCenterUtil.getGson();
        bundle.putString("cal_results", gson.toJson(testV6Maps));
        SudokuAnalyze.sendEvent(new BaseEvent.Builder("v6_test").setParams(bundle).build());
    }


    public String getAbTestTag() {
        return abTestTag;
    }

    public String getAbTestTagPlus() {
        return abTestTagPlus;
    }

    public float getAutoCompleteThreshold() {
        return autoCompleteThreshold;
    }

    public float getEasyAutoCompleteThreshold() {
        return easyAutoCompleteThreshold;
    }

    public int getFirstAdShowSwitch() {
        return 0;
    }

    public static final int BEHIND_INTERSTITIAL_TIME = 5;

    public int getInterstitialIntervalTime() {
        // This return happens before the tag is dyed, so users in these countries never get
        // "interInterval_LT" dyed.
        if (AppConfig.INSTANCE.isBehindCountry()) {
            return BEHIND_INTERSTITIAL_TIME;
        }
        // Adding 1 makes the first 24 hours after install day 1.
        int installDay = AppConfig.INSTANCE.getInstallDay() + 1;

        AbTestModule.addDyeingTag("interInterval_LT");

        if (TextUtils.isEmpty(interIntervalLT)) {
            interIntervalLT = "0:60, 30:30, 60:15, 180:5";
        }
        // 符合 0:60, 40:30, 60:15, 180:5 格式
        try {
            // The split is on exactly ", ": "0:60,30:30" stays one piece with three ":" parts, so
            // it is skipped, no entry is built, and 60 is returned.
            String[] datas = interIntervalLT.split(", ");
            if (datas.length == 0) {
                return 60;
            }
            List<Integer> timeLTList = new ArrayList<>();
            List<Integer> dayList = new ArrayList<>();
            // 根据 day:time 切割字符串
            for (String data : datas) {
                LogUtils.verboseTagged("IntervalTime", data);
                String[] intervalTimes = data.split(":");
                if (intervalTimes.length == 2) {
                    timeLTList.add(Integer.parseInt(intervalTimes[1]));
                    dayList.add(Integer.parseInt(intervalTimes[0]));
                }
            }

            // Days must be ascending. With the default schedule, installDay 45 fails 0..30 and
            // matches 30..60, giving 30. installDay 200 reaches the last entry (maxDay -1), and
            // 180 <= 200 gives 5. An installDay below the first entry's day matches nothing and
            // returns 60.
            for (int i = 0; i < dayList.size(); i++) {
                int minDay = dayList.get(i);
                int maxDay = -1;
                // 遍历到下一个值，没有下一个值 最大安装时间就是 -1
                if (i + 1 < dayList.size()) {
                    maxDay = dayList.get(i + 1);
                }
                if (maxDay == -1 && minDay <= installDay) {
                    return timeLTList.get(i);
                }
                if (minDay <= installDay && installDay < maxDay) {
                    return timeLTList.get(i);
                }
            }
        } catch (Exception e) {
            // A non-numeric part throws NumberFormatException here, which also ends in the
            // fallback of 60.
            e.printStackTrace();
        }
        return 60;
    }


    public void init(Context context, CrashReporter throwCrashService, PurchaseManager2 sudokuIapService, int abtestInitTask) {

        this.throwCrashService = throwCrashService;
        this.sudokuIapService = sudokuIapService;
        EventBus.getInstance().register("task_key_abtest_init_success", (Object[] args) -> {
            try {
                autoCompleteThreshold = (float) 2.0;
                easyAutoCompleteThreshold =  1.5f ;
                interIntervalLT = getAbTestString("interInterval_LT", "");
                // Only the exact value 1 enables recovery; a missing key gives 0.
                dcKillerRecovery = getAbTestInt("DC_killer_recovery", 0) == 1;
                // These run in order inside the try, so an exception in dyeing skips testAbV6 and
                // dyeingLocSer for this event.
                dyeing();
                testAbV6();
                dyeingLocSer();

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    public boolean isDcKillerRecovery() {
        return dcKillerRecovery;
    }


    public boolean isShowNormalGift() {
        // A stored install code of 73 or more (installed at 2.2.0 or later) never shows the gift.
        if (!AppConfig.INSTANCE.isUpgradeBelow2_2_0()) {
            return false;
        }
        if (sudokuIapService.hasVip()) {
            return false;
        }
        // Trace: installed 30 hours ago, getInstallDay gives 1, plus 1 is 2, so the gift shows;
        // any install under 24 hours old gives 1 and returns false.
        int installDay = AppConfig.INSTANCE.getInstallDay() + 1;
        return installDay >= 2;
    }

    public void setAbTestTag(String abTestTag) {
        this.abTestTag = abTestTag;
    }

    public void setAbTestTagPlus(String abTestTagPlus) {
        this.abTestTagPlus = abTestTagPlus;
    }
}
