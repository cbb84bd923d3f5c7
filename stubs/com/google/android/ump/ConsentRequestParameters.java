package com.google.android.ump;

/**
 * Stand-in for Google UMP's consent request parameters (see UserMessagingPlatform): none are needed when
 * consent is not required.
 */
public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
