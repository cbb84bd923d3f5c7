package com.google.android.gms.auth.api.identity;

/**
 * Stand-in for One Tap's request (see Identity): the stand-in offers the account on this device
 * whatever the options, so the builders keep none.
 */
public class BeginSignInRequest {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setGoogleIdTokenRequestOptions(GoogleIdTokenRequestOptions options) {
            return this;
        }

        public BeginSignInRequest build() {
            return new BeginSignInRequest();
        }
    }

    public static class GoogleIdTokenRequestOptions {
        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            public Builder setSupported(boolean supported) {
                return this;
            }

            public Builder setServerClientId(String serverClientId) {
                return this;
            }

            public Builder setFilterByAuthorizedAccounts(boolean filterByAuthorizedAccounts) {
                return this;
            }

            public GoogleIdTokenRequestOptions build() {
                return new GoogleIdTokenRequestOptions();
            }
        }
    }
}
