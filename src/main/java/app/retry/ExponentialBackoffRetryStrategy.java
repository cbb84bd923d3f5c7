/*
 * Retry strategy that doubles its delay on each attempt, from 2 s up to a 64 s cap, with an
 * optional attempt limit.
 */
package app.retry;

import java.util.concurrent.TimeUnit;

/**
 * 实现指数退避策略。
 * 重试间隔 = 2 ^ min(6, attempt) 秒
 */
public class ExponentialBackoffRetryStrategy extends AbstractRetryStrategy {

    protected final int maxAttempts;

    public ExponentialBackoffRetryStrategy(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    @Override
    public boolean differsFrom(RetryStrategy other) {
        if (!(other instanceof ExponentialBackoffRetryStrategy)) {
            return true;
        }
        ExponentialBackoffRetryStrategy o = (ExponentialBackoffRetryStrategy) other;
        // Only the attempt limit is compared, because the delay formula is the same for every
        // instance.
        return maxAttempts != o.maxAttempts;
    }

    @Override
    protected RetryDecision decide(String key, int attempt) {
        // A maxAttempts of 0 or -1 means no limit; with 3, attempts 1 to 3 retry and attempt 4
        // stops.
        if (maxAttempts != 0 && maxAttempts != -1 && attempt > maxAttempts) {
            return RetryDecision.noRetry();
        }
        // 间隔最多 2^6 = 64 秒
        attempt = Math.min(6, attempt);
        // Attempt 1 waits 2000 ms, attempt 3 waits 8000 ms, and attempt 6 or later waits 64000 ms.
        return RetryDecision.retryAfter(TimeUnit.SECONDS.toMillis((long) Math.pow(2, attempt)));
    }
}
