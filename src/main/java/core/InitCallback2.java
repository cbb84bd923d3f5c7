package core;

import ads.util.AdError2;

/**
 * Init result of the ad SDK or of one mediation. A failure may be reported as onError, onFailed or
 * onFailure; all three reach onError.
 */
public interface InitCallback2 {
    void onSuccess();

    void onError(AdError2 error);

    /**
     * Implement only onError. Overriding this or onFailure sends that path elsewhere.
     */
    default void onFailed(AdError2 error) {
        onError(error);
    }

    default void onFailure(AdError2 error) {
        onError(error);
    }
}
