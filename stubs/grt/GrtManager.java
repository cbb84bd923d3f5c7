package grt;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the growth (GRT) SDK (the maker's GRT SDK and its config server are not served).
 * It keeps its config, the attribution data and the listeners; with no revenue rules from the
 * server there is no lifetime value to report, so listeners are kept but not called. The debug
 * dialog shows what it holds.
 */
public class GrtManager {
    private static GrtConfig config;
    private static final Map<String, String> analyzeData = new HashMap<>();
    private static final List<GrtCallbacks.GrtListener> listeners = new ArrayList<>();

    public static void init(GrtConfig grtConfig) {
        config = grtConfig;
    }

    public static synchronized void setAnalyzeData(Map<String, String> data) {
        if (data != null) {
            analyzeData.putAll(data);
        }
    }

    public static synchronized void addListener(GrtCallbacks.GrtListener listener) {
        listeners.add(listener);
    }

    public static void showDialog(Activity activity) {
        String message;
        synchronized (GrtManager.class) {
            message = "install time: " + (config == null ? "not initialised" : config.firstOpenTime)
                    + "\nattribution: " + analyzeData;
        }
        new AlertDialog.Builder(activity).setTitle("GRT").setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
