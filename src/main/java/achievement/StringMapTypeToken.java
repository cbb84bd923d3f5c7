/*
 * Captures the Map<String, String> type so Gson can deserialize into it.
 */
package achievement;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends TypeToken<Map<String, String>> {
}
