/*
 * Contract for retry strategies that count attempts per key and answer each nextDecision call with
 * a RetryDecision holding a retry flag and a delay in milliseconds.
 */
package app.retry;

import java.util.Set;

/**
 * 重试策略接口：以 key 为唯一标识的请求维护重试次数与延迟计算。
 */
public interface RetryStrategy {

    /**
     * 重置指定 key 的重试状态
     */
    void reset(String key);

    /**
     * 计算指定 key 的下一次重试决策（内部会将 attempt 计数加一）。
     * 实现者应保证在 max attempts 到达时返回 RetryDecision.noRetry()
     */
    RetryDecision nextDecision(String key);

    /**
     * In AbstractRetryStrategy this returns every key that has a stored count and clears them all.
     */
    Set<String> drainKeys();

    /**
     * In each implementation shown, this is true when the other strategy is of another class or
     * has other settings.
     */
    boolean differsFrom(RetryStrategy other);

    class RetryDecision {
        public final boolean shouldRetry;
        public final long delayMillis;

        private RetryDecision(boolean shouldRetry, long delayMillis) {
            this.shouldRetry = shouldRetry;
            this.delayMillis = delayMillis;
        }

        /**
         * 不再重试
         */
        public static RetryDecision noRetry() {
            // The delay of -1 carries no meaning; only shouldRetry matters here.
            return new RetryDecision(false, -1);
        }

        public static RetryDecision retryAfter(long delayMillis) {
            // Negative delays are clamped to 0, so a retry decision never carries a negative
            // delay.
            return new RetryDecision(true, Math.max(0, delayMillis));
        }

    }
}
