/*
 * Keeps per-ad-type counters against limits from the remote config and answers whether a type has
 * hit its request limit, whether it may show, and whether a background stay has timed out.
 * updateControls must run first: until it has built RequestControl or ShieldControl, the checks
 * return their defaults. Later updates merge only the ad type named by the ConfigType, or every
 * type for CONFIG_TYPE_ALL. The counters live in two maps on the shared singleton, and
 * checkBackgroundTimeout clears the request counter when it reports a timeout.
 */
package com.minovex.adsdk.core.config.remote;

import android.text.TextUtils;
import android.util.Pair;

import com.minovex.adsdk.common.AdType;

import ads.util.CosmosLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 各个广告类型的请求次数和展示次数控制器
 * 用于控制广告的请求频率和展示次数
 *
 */
public class AdFrequencyControl {

    // 全局常量定义
    private static final String[] AD_TYPE_NAMES = new String[]{
            AdType.INTERSTITIAL.getName(),
            AdType.REWARDED.getName(),
            AdType.BANNER.getName()
    };

    // 核心配置对象
    private RequestControl requestControl;
    /**
     * Each value pairs an enabled flag with a show limit; canShow may overwrite an entry to switch
     * its limit off.
     */
    private ShieldControl shieldControl;

    // 全局状态
    private boolean allowStorage = false;

    // 请求计数与展示计数
    private final Map<String, Integer> requestCounts = new HashMap<>();
    /**
     * Counters are keyed by ad type name and are reset to 0 or removed when a limit is hit or the
     * config no longer enforces one.
     */
    private final Map<String, Integer> showCounts = new HashMap<>();

    /**
     * 单例持有者，延迟加载
     */
    private static class InstanceHolder {
        /**
         * The holder idiom creates the instance on first getInstance call, with
         * class-initialization guaranteeing a single instance.
         */
        private static final AdFrequencyControl INSTANCE = new AdFrequencyControl();
    }

    /**
     * 获取单例实例
     */
    public static AdFrequencyControl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 获取广告类型名称数组（供内部类使用）
     */
    static String[] getAdTypeNames() {
        return AD_TYPE_NAMES;
    }

    /**
     * 检查是否为已知的广告类型
     */
    private boolean isKnownAdType(String adType) {
        // Matching is exact and case-sensitive against the three names in AD_TYPE_NAMES; null or
        // empty never matches.
        if (TextUtils.isEmpty(adType)) return false;
        for (String name : AD_TYPE_NAMES) {
            if (adType.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查请求频率是否已达上限
     *
     * @param adType 广告类型
     * @return true表示已达请求上限
     */
    public boolean isRequestLimitReached(String adType) {
        // With no request control, or a type whose entry is missing, disabled or has a limit of 0
        // or less, requests are never counted or limited.
        if (requestControl == null || requestControl.getFreqOverLimit() == null) {
            return false;
        }

        Pair<Boolean, Integer> frequencyPair = requestControl.getFreqOverLimit().get(adType);
        if (frequencyPair == null || !frequencyPair.first || frequencyPair.second <= 0) {
            return false;
        }

        int limit = frequencyPair.second;
        // An unknown type with a configured limit is never counted and always returns false.
        if (isKnownAdType(adType)) {
            Integer count = requestCounts.get(adType);
            // Each call counts as one request. With limit 3, calls one and two return false and
            // store 1 and 2; the third reaches 3, removes the counter and returns true, so the
            // next call starts again at 1.
            count = (count == null) ? 1 : count + 1;

            if (count >= limit) {
                // 达到限制，清除计数
                requestCounts.remove(adType);
                return true;
            }

            CosmosLog.logInfo("IBM", "current request count: " + count + "  adType: " + adType + "  limit:" + limit);
            requestCounts.put(adType, count);
        }
        return false;
    }

    /**
     * 检查广告是否可以展示
     *
     * @param adType 广告类型
     * @return true表示可以展示，false表示不能展示
     */
    public boolean canShow(String adType) {
        // True means no show control applies. A disabled or missing entry also resets that type's
        // counter to 0 so it starts fresh if a limit is enabled later.
        if (shieldControl == null || shieldControl.getLimits().isEmpty()) {
            return true;
        }

        Pair<Boolean, Integer> showPair = shieldControl.getLimits().get(adType);
        if (showPair == null || !showPair.first || showPair.second <= 0) {
            // 没有配置展示次数控制，计数清零
            showCounts.put(adType, 0);
            return true;
        }

        int limit = showPair.second;
        if (isKnownAdType(adType)) {
            Integer count = showCounts.get(adType);
            if (count == null) {
                count = 1;
            } else {
                count = count + 1;
            }

            // With limit 2, the first two calls store 1 and 2 and return false. The third reaches
            // 3, returns true, resets the counter and writes a disabled pair, so later calls
            // return true until an update re-enables the limit.
            if (count > limit) {
                // 超过限制，清除计数并关闭该类型的展示控制
                showCounts.put(adType, 0);
                shieldControl.getLimits().put(adType, new Pair<>(false, 0));
                return true;
            }

            CosmosLog.logInfo("IBM", "current show count: " + count + "  adType: " + adType + "  limit:" + limit);
            showCounts.put(adType, count);
        }
        // Also reached for an unknown type that has a configured entry, without counting.
        return false;
    }

    /**
     * 更新配置信息，从JSON响应中解析并合并配置
     */
    public void updateControls(JSONObject jsonObject, AdConfigLoader.ConfigType type) {
        // A null object keeps the current controls and storage flag unchanged. Any parse failure
        // is swallowed, which can leave earlier sections applied and later ones not.
        if (jsonObject == null) return;

        // allowStorage is set on every successful pass and falls back to false when the key is
        // missing, even if a partial update left it out.
        try {
            // 解析请求控制
            JSONObject requestControlJson = jsonObject.optJSONObject("requestControl");
            if (requestControlJson != null) {
                // The first reply builds each control in full whatever the type; later replies
                // merge through update, scoped by type.
                if (requestControl == null) {
                    requestControl = RequestControl.parse(requestControlJson);
                } else {
                    requestControl.update(requestControlJson, type);
                }
            }

            // 解析屏蔽控制
            JSONObject shieldControlJson = jsonObject.optJSONObject("shieldControl");
            if (shieldControlJson != null) {
                if (shieldControl == null) {
                    shieldControl = ShieldControl.parse(shieldControlJson);
                } else {
                    shieldControl.update(shieldControlJson, type);
                }
            }

            // 解析全局设置
            allowStorage = jsonObject.optBoolean("allowStorage");
        } catch (Throwable t) {
            // 解析失败不影响整体流程
        }
    }

    public boolean isStorageAllowed() {
        return allowStorage;
    }

    /**
     * 统一检查后台超时
     *
     * @param currentBackgroundDuration 当前后台时长（毫秒）
     * @return 是否有超时
     */
    public boolean checkBackgroundTimeout(long currentBackgroundDuration) {
        // Without a background entry, no duration counts as a timeout and the counters are kept.
        if (requestControl == null || requestControl.getBackgroundSwitch() == null) {
            return false;
        }

        Pair<Boolean, Long> backgroundConfig = requestControl.getBackgroundSwitch();
        CosmosLog.logInfo("IBM", "background time: " + backgroundConfig.second + "s current: " + currentBackgroundDuration / 1000 + "s");
        // The limit is in seconds and the duration in milliseconds. With a 30-second limit, 45000
        // ms is a timeout and 30000 ms is not, since the test is strictly greater.
        boolean isTimeout = backgroundConfig.first
                && currentBackgroundDuration > backgroundConfig.second * 1000;

        // 后台超时时，清除所有请求计数
        if (isTimeout) {
            // Clearing every request counter makes request-limit counting start again after a long
            // background stay.
            requestCounts.clear();
        }

        return isTimeout;
    }

    /**
     * 请求控制配置类
     */
    static class RequestControl {
        private final Map<String, Pair<Boolean, Integer>> freqOverLimit = new HashMap<>();
        private Pair<Boolean, Long> backgroundSwitch; // 是否启用及后台时长（秒）

        public static RequestControl parse(JSONObject jsonObject) {
            // Only the three known type names are read from "freqOverLimit"; a missing "allowed"
            // is false and a missing "times" is 0, which isRequestLimitReached treats as no limit.
            if (jsonObject == null) return null;

            RequestControl requestControl = new RequestControl();

            // 解析请求频率限制
            if (jsonObject.has("freqOverLimit")) {
                JSONObject frequencyJson = jsonObject.optJSONObject("freqOverLimit");
                if (frequencyJson != null) {
                    for (String adType : AdFrequencyControl.getAdTypeNames()) {
                        JSONObject adTypeConfig = frequencyJson.optJSONObject(adType);
                        if (adTypeConfig != null) {
                            Pair<Boolean, Integer> freqPair = new Pair<>(
                                    adTypeConfig.optBoolean("allowed", false),
                                    adTypeConfig.optInt("times")
                            );
                            requestControl.getFreqOverLimit().put(adType, freqPair);
                        }
                    }
                }
            }

            // 解析后台开关
            if (jsonObject.has("foregroundSwitch")) {
                // The background timing is read from the "foregroundSwitch" key, with
                // "backgroundDuration" in seconds.
                JSONObject backgroundSwitchJson = jsonObject.optJSONObject("foregroundSwitch");
                if (backgroundSwitchJson != null) {
                    Pair<Boolean, Long> backgroundPair = new Pair<>(
                            backgroundSwitchJson.optBoolean("allowed", false),
                            backgroundSwitchJson.optLong("backgroundDuration")
                    );
                    requestControl.setBackgroundSwitch(backgroundPair);
                }
            }

            return requestControl;
        }

        public Pair<Boolean, Long> getBackgroundSwitch() {
            return backgroundSwitch;
        }

        public void setBackgroundSwitch(Pair<Boolean, Long> backgroundSwitch) {
            this.backgroundSwitch = backgroundSwitch;
        }

        public Map<String, Pair<Boolean, Integer>> getFreqOverLimit() {
            return freqOverLimit;
        }

        /**
         * Entries for other types, and any that the reply leaves out, keep their earlier values; a
         * "foregroundSwitch" block replaces the background setting whatever the type.
         */
        public void update(JSONObject jsonObject, AdConfigLoader.ConfigType type) {
            // 更新请求频率限制
            if (jsonObject.has("freqOverLimit")) {
                JSONObject frequencyJson = jsonObject.optJSONObject("freqOverLimit");
                if (frequencyJson != null) {
                    for (String adType : AdFrequencyControl.getAdTypeNames()) {
                        // For example, a banner-scoped update rewrites only the banner entry even
                        // if the reply also carries interstitial limits.
                        if (type == AdConfigLoader.ConfigType.CONFIG_TYPE_ALL || adType.equals(type.getName())) {
                            JSONObject adTypeConfig = frequencyJson.optJSONObject(adType);
                            if (adTypeConfig != null) {
                                Pair<Boolean, Integer> freqPair = new Pair<>(
                                        adTypeConfig.optBoolean("allowed", false),
                                        adTypeConfig.optInt("times")
                                );
                                freqOverLimit.put(adType, freqPair);
                            }
                        }
                    }
                }
            }

            // 更新后台开关
            if (jsonObject.has("foregroundSwitch")) {
                JSONObject backgroundSwitchJson = jsonObject.optJSONObject("foregroundSwitch");
                if (backgroundSwitchJson != null) {
                    backgroundSwitch = new Pair<>(
                            backgroundSwitchJson.optBoolean("allowed", false),
                            backgroundSwitchJson.optLong("backgroundDuration")
                    );
                }
            }
        }
    }

    /**
     * 展示屏蔽控制配置类
     */
    public static class ShieldControl {
        private final Map<String, Pair<Boolean, Integer>> limits = new HashMap<>();

        /**
         * Only keys equal to a known ad type name are read; each becomes an allowed flag and a
         * show limit, defaulting to false and 0.
         */
        public static ShieldControl parse(JSONObject jsonObject) {
            if (jsonObject == null) return null;

            ShieldControl showLimit = new ShieldControl();

            // 解析各广告类型的显示限制
            for (String adType : AdFrequencyControl.getAdTypeNames()) {
                JSONObject adTypeConfig = jsonObject.optJSONObject(adType);
                if (adTypeConfig != null) {
                    Pair<Boolean, Integer> limitPair = new Pair<>(
                            adTypeConfig.optBoolean("allowed", false),
                            adTypeConfig.optInt("times")
                    );
                    showLimit.getLimits().put(adType, limitPair);
                }
            }

            return showLimit;
        }

        public Map<String, Pair<Boolean, Integer>> getLimits() {
            return limits;
        }

        /**
         * Merges in place, so a limit that canShow switched off stays off unless this reply
         * carries a new entry for that type.
         */
        public void update(JSONObject jsonObject, AdConfigLoader.ConfigType type) {
            if (jsonObject != null) {
                // 更新各广告类型的显示限制
                for (String adType : AdFrequencyControl.getAdTypeNames()) {
                    if (type == AdConfigLoader.ConfigType.CONFIG_TYPE_ALL || adType.equals(type.getName())) {
                        JSONObject adTypeConfig = jsonObject.optJSONObject(adType);
                        if (adTypeConfig != null) {
                            Pair<Boolean, Integer> limitPair = new Pair<>(
                                    adTypeConfig.optBoolean("allowed", false),
                                    adTypeConfig.optInt("times")
                            );
                            limits.put(adType, limitPair);
                        }
                    }
                }
            }
        }
    }
}
