/*
 * Retry strategy that uses the same delay for every attempt, with an optional attempt limit.
 */
package app.retry;

/**
 * 实现固定间隔重试策略
 */
public class FixedIntervalRetryStrategy extends AbstractRetryStrategy {

    private final long intervalMillis;
    private final int maxAttempts;

    public FixedIntervalRetryStrategy(long intervalMillis, int maxAttempts) {
        this.intervalMillis = intervalMillis;
        this.maxAttempts = maxAttempts;
    }

    @Override
    public boolean differsFrom(RetryStrategy other) {
        if (!(other instanceof FixedIntervalRetryStrategy)) {
            return true;
        }
        FixedIntervalRetryStrategy o = (FixedIntervalRetryStrategy) other;
        return intervalMillis != o.intervalMillis || maxAttempts != o.maxAttempts;
    }

    @Override
    protected RetryDecision decide(String key, int attempt) {
        // 0 or -1 disables the limit; with maxAttempts 2, attempts 1 and 2 retry and attempt 3
        // stops.
        if (maxAttempts != 0 && maxAttempts != -1 && attempt > maxAttempts) {
            return RetryDecision.noRetry();
        }
        // A negative interval is raised to 0 by retryAfter.
        return RetryDecision.retryAfter(intervalMillis);
    }
}
