/*
 * Records when a session happened and under which app version, and round-trips that pair through
 * the JSON keys "time" and "appVersion" via the shared Gson instance.
 */
package privacy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import util.AppInfo;
import eb.GsonProvider;

public class AppSessionInfo {

    @SerializedName("time")
    private long timestamp;
    @SerializedName("appVersion")
    private String appVersion;

    public AppSessionInfo() {}

    public AppSessionInfo(@NonNull Context context) {
        this.timestamp = System.currentTimeMillis();
        this.appVersion = AppInfo.getAppVersion(context);
    }

    /**
     * Any Gson failure, including malformed JSON, is swallowed and yields null, so callers must
     * null-check the result.
     */
    public static AppSessionInfo parse(String value) {
        try {
            Gson gson = GsonProvider.get();
            return gson.fromJson(value, AppSessionInfo.class);
        } catch (Throwable throwable) {
            return null;
        }
    }

    public String toJson() {
        return GsonProvider.get().toJson(this);
    }
}
