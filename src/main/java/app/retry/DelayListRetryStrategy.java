/*
 * Retry strategy whose delay for attempt n is the n-th entry of a list given in seconds; retries
 * stop once the list runs out.
 */
package app.retry;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * 按预定义的延迟列表（单位秒）进行重试，
 * 重试次数超过列表长度后不再重试。
 */
public class DelayListRetryStrategy extends AbstractRetryStrategy {
    protected final long[] delaysMillis;

    /**
     * A null or empty list leaves no delays, so even the first decision is noRetry. Each entry is
     * converted from seconds to milliseconds.
     */
    public DelayListRetryStrategy(long[] delaysSeconds) {
        if (delaysSeconds == null || delaysSeconds.length == 0) {
            this.delaysMillis = new long[0];
        } else {
            delaysMillis = new long[delaysSeconds.length];
            for (int i = 0; i < delaysSeconds.length; i++) {
                delaysMillis[i] = TimeUnit.SECONDS.toMillis(delaysSeconds[i]);
            }
        }
    }

    @Override
    public boolean differsFrom(RetryStrategy other) {
        if (!(other instanceof DelayListRetryStrategy)) {
            return true;
        }
        DelayListRetryStrategy otherD = (DelayListRetryStrategy) other;
        // Two lists match only when they hold the same delays in the same order.
        return !Arrays.equals(this.delaysMillis, otherD.delaysMillis);
    }

    @Override
    protected RetryDecision decide(String key, int attempt) {
        // Example with delays {5, 30}: attempt 1 retries after 5000 ms, attempt 2 after 30000 ms,
        // and attempt 3 stops.
        if (attempt > delaysMillis.length) {
            return RetryDecision.noRetry();
        }
        return RetryDecision.retryAfter(delaysMillis[attempt - 1]);
    }
}
