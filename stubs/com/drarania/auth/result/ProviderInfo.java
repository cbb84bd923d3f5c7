package com.drarania.auth.result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the maker's sign-in SDK provider record (not served): one sign-in provider linked
 * to the user.
 */
public class ProviderInfo {
    private final String providerId;
    private final String displayName;
    private final String email;
    private final String photoUrl;
    private final String uid;

    public ProviderInfo(String providerId, String displayName, String email, String photoUrl, String uid) {
        this.providerId = providerId;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.uid = uid;
    }

    public String getProviderId() {
        return providerId;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("providerId", providerId).put("displayName", displayName)
                .put("email", email).put("photoUrl", photoUrl).put("uid", uid);
    }

    static ProviderInfo fromJson(JSONObject json) {
        return new ProviderInfo(json.optString("providerId"), json.optString("displayName"),
                json.optString("email"), json.optString("photoUrl"), json.optString("uid"));
    }
}
