/*
 * Snapshot of whether the install was in its first session, plus the app and kit versions at that
 * moment. It is stored as JSON under "isFirstSession", "firstAppVersion" and "firstKitVersion".
 */
package privacy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import util.AppInfo;
import eb.GsonProvider;

public class FirstSessionInfo {

    @SerializedName("isFirstSession")
    private boolean firstSession;
    @SerializedName("firstAppVersion")
    private String firstAppVersion;
    @SerializedName("firstKitVersion")
    private String firstKitVersion;

    public FirstSessionInfo(@NonNull Context context, boolean isFirstSession) {
        this.firstSession = isFirstSession;
        this.firstAppVersion = AppInfo.getAppVersion(context);
        // The kit version is a constant literal, not read from the device or the context.
        this.firstKitVersion = "2.4.1.0-ibm-v2";
    }

    /**
     * Returns null instead of throwing when Gson cannot parse value.
     */
    public static FirstSessionInfo parse(String value) {
        try {
            Gson gson = GsonProvider.get();
            return gson.fromJson(value, FirstSessionInfo.class);
        } catch (Throwable throwable) {
            return null;
        }
    }

    public String toJson() {
        return GsonProvider.get().toJson(this);
    }
}
