package store;

/**
 * Stand-in for the push SDK's request data (the maker's push SDK is not served): what the SDK sends
 * its push server about this install. There is no push server here, so nothing makes one.
 */
public class BehaviorInfo {
}
