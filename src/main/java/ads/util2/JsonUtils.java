/*
 * Deep-copies Gson trees. Objects and arrays are rebuilt recursively, so the copy shares no
 * container with the source, while primitive elements are reused as-is.
 */
package ads.util2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

public class JsonUtils {
    /**
     * Order is preserved, since each copied element is appended in iteration order.
     */
    public static JsonArray copyArray(JsonArray array) {
        JsonArray newArray = new JsonArray();
        for (JsonElement element : array) {
            newArray.add(copyElement(element));
        }
        return newArray;
    }

    private static JsonElement copyElement(JsonElement element) {
        // A null element maps to null and JSON null maps to the JsonNull singleton. Anything
        // unrecognised is returned unchanged.
        if (element == null) {
            return null;
        }

        if (element.isJsonObject()) {
            return copyObject(element.getAsJsonObject());
        }

        if (element.isJsonArray()) {
            return copyArray(element.getAsJsonArray());
        }

        if (element.isJsonPrimitive()) {
            return element;
        }

        if (element.isJsonNull()) {
            return JsonNull.INSTANCE;
        }

        return element;
    }

    public static JsonObject copyObject(JsonObject object) {
        JsonObject newObject = new JsonObject();
        // Keys keep the source's iteration order, and nested values are copied through
        // copyElement.
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            newObject.add(entry.getKey(), copyElement(entry.getValue()));
        }
        return newObject;
    }
}
