/*
 * Pretty-prints a JSON array or object with a 4-space indent and logs it at debug level below the
 * head line. Text that doesn't parse is logged as given.
 */
package logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs a JSON text indented, under its head line.
 */
public final class JsonLogPrinter {

    public static void printJson(String tag, String msg, String headString) {
        String json;
        try {
            json = msg.trim().startsWith("[") ? new JSONArray(msg).toString(4) : new JSONObject(msg).toString(4);
        } catch (JSONException e) {
            json = msg;
        }
        ConsoleLogger.log(Log.DEBUG, tag, headString + "\n" + json);
    }
}
