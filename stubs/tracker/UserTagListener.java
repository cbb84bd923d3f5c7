package tracker;

/**
 * Stand-in for the user-tag SDK's user-id listener (the SDK is not served): told the user id the
 * tag tracker goes by.
 */
public interface UserTagListener {
    void onUserId(String userId);
}
