package com.drarania.auth.result;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's sign-in SDK user profile (not served): the signed-in user, kept as JSON
 * between starts. fromJson of an empty or broken value is no user (null).
 */
public class UserProfile {
    private String name;
    private String id;
    private String photoUrl;
    private String email;
    private String providerId;
    private String firebaseToken;
    private List<ProviderInfo> providers = new ArrayList<>();

    public UserProfile() {
    }

    public UserProfile(String name, String id, String photoUrl, String email) {
        this.name = name;
        this.id = id;
        this.photoUrl = photoUrl;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public List<ProviderInfo> getProviders() {
        return providers;
    }

    public void setProviders(List<ProviderInfo> providers) {
        this.providers = providers;
    }

    /** Takes the fields the login server sends back, where present. */
    public void updateFromJson(JSONObject data) {
        name = data.optString("name", name);
        id = data.optString("id", id);
        photoUrl = data.optString("photoUrl", photoUrl);
        email = data.optString("email", email);
    }

    public String toJson() {
        try {
            JSONArray list = new JSONArray();
            for (ProviderInfo provider : providers) {
                list.put(provider.toJson());
            }
            return new JSONObject().put("name", name).put("id", id).put("photoUrl", photoUrl)
                    .put("email", email).put("providerId", providerId).put("providers", list).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public static UserProfile fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            UserProfile profile = new UserProfile(object.optString("name"), object.optString("id"),
                    object.optString("photoUrl"), object.optString("email"));
            profile.providerId = object.optString("providerId");
            JSONArray list = object.optJSONArray("providers");
            for (int i = 0; list != null && i < list.length(); i++) {
                profile.providers.add(ProviderInfo.fromJson(list.getJSONObject(i)));
            }
            return profile;
        } catch (JSONException e) {
            return null;
        }
    }
}
