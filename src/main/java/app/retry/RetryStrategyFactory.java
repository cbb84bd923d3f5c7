/*
 * Chooses the retry strategy for a mediation from its stored retry config: fixed interval or
 * exponential backoff by the config's type. An unknown type falls back to an unlimited 60 s fixed
 * interval. With no config, Mediation.MAX gets exponential backoff and every other mediation gets
 * the 60 s fixed interval.
 */
package app.retry;

import com.minovex.adsdk.common.Mediation;
import com.minovex.adsdk.core.config.model.RetryConfig;

import ads.core.AdConfigRepository;

public class RetryStrategyFactory {

    /**
     * 根据 mediation 的重试配置选择合适的Retry策略
     */
    public static RetryStrategy create(Mediation mediation) {

        RetryConfig retryConfig = AdConfigRepository.getInstance().getRetryConfig(mediation);

        // 兜底策略
        if (retryConfig == null) {
            // MAX 广告使用指数退避策略
            if (mediation == Mediation.MAX) {
                // With Integer.MAX_VALUE as the limit, retries in practice never stop, settling at
                // one every 64 s once the cap is reached.
                return new ExponentialBackoffRetryStrategy(Integer.MAX_VALUE);
            }

            // 默认使用固定间隔策略,60s
            return new FixedIntervalRetryStrategy(60 * 1000, Integer.MAX_VALUE);
        }


        // The type is matched case-insensitively, so "Fixed_Interval" also selects the fixed
        // strategy.
        switch (retryConfig.getType().toLowerCase()) {
            // The configured interval is in seconds, and the 1000L literal makes the product a
            // long. A max retry count of 0 or -1 means unlimited in both strategies.
            case "fixed_interval":
                // 使用固定间隔策略
                return new FixedIntervalRetryStrategy(retryConfig.getInterval() * 1000L
                        , retryConfig.getMaxRetryCount());
            case "exponential_backoff":
                // 使用指数退避策略
                return new ExponentialBackoffRetryStrategy(retryConfig.getMaxRetryCount());
            // Any other type gets the same unlimited 60 s fixed interval as a missing config for a
            // mediation other than MAX.
            default:
                return new FixedIntervalRetryStrategy(60 * 1000, Integer.MAX_VALUE);
        }

    }
}
