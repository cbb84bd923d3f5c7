package usertag;

import usertag3.AdValueProperty;

/**
 * Stand-in for the user-tag SDK's tag answer (the SDK is not served): the user's ad-value tag,
 * after the event that asked for it.
 */
public interface UserTagCallback {
    void onResult(AdValueProperty adValue);
}
