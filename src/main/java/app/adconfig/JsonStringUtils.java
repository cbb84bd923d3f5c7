/*
 * Null-safe helpers for reading JSON strings. Each returns a non-null trimmed string, and gives
 * the empty string for a null or empty input, a null object, or a key that is absent or JSON null.
 */
package app.adconfig;

import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class JsonStringUtils {

    @NotNull
    public static String trimOrEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value.trim();
    }


    @NotNull
    public static String optTrimmedString(JSONObject src,String key) {
        if (src == null) {
            return "";
        }
        if (src.isNull(key)) {
            return "";
        }
        return src.optString(key).trim();
    }

    @NotNull
    public static String trimmedString(JSONObject src, String key) {
        return optTrimmedString(src, key);
    }
}
