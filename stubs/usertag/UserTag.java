package usertag;

/**
 * Stand-in for the user-tag SDK's tag type (the SDK is not served): a tag value with its name.
 */
public interface UserTag {
    String getName();
}
