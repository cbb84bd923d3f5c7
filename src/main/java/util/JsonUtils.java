package util;

import java.util.Map;

import org.json.JSONObject;

/**
 * Maps to JSON objects for event parameters.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * A null map gives an empty object.
     */
    public static JSONObject toJson(Map<String, String> map) {
        // Each map entry becomes a string member of the object.
        return map == null ? new JSONObject() : new JSONObject(map);
    }
}
