/*
 * Receives one RequestTiming when a listened call ends or fails.
 */
package network.timing;

@FunctionalInterface
public interface TimingCallback {
    void onTimingReady(RequestTiming timing);
}
