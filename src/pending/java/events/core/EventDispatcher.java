/*
 * Singleton that uploads stored events on a timer. A main-thread Handler posts scheduleTask, which
 * queues flushTask on a single-thread executor. flushTask sends up to 10 events along with the
 * tokens, then posts scheduleTask again after intervalMs. The interval is set to the config's
 * default or retry value according to the last result. setConfig must run before schedule, because
 * flushEvents reads config.
 */
package events.core;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import network.HttpResponse;
import http.HttpClient;

class EventDispatcher {

    private static final String TAG = "g";
    private static volatile EventDispatcher instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single worker with an unbounded queue, so flushes never overlap.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());

    private DispatchConfig config;
    private int intervalMs;

    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            flushEvents();
            // Re-posting after every flush, even an empty or failed one, keeps the loop alive; the
            // delay uses the interval that flushEvents just set.
            handler.postDelayed(scheduleTask, intervalMs);
        }
    };

    private final Runnable scheduleTask = new Runnable() {
        @Override
        public void run() {
            // Queues nothing if a flush is already waiting.
            if (executor.getQueue().isEmpty()) executor.execute(flushTask);
        }
    };

    private EventDispatcher() {
        /* Singleton */
    }

    private void flushEvents() {
        JSONArray events = new JSONArray();
        JSONObject request = new JSONObject();
        try {
            List<Event> eventsList = EventStore.getEvents(10);
            if (eventsList == null || eventsList.isEmpty()) return;

            for (Event event : eventsList) {
                events.put(event.toJson());
            }

            /* Form dispatch request to send */
            request.put("tokens", Identity2.getTokens());
            request.put("events", events);

            /* Send Request */
            HttpResponse httpResponse = HttpClient.post(config.getUrl(), 2000, request.toString());
            // Only status 200 counts as success; a null response or any other status keeps the
            // events and waits for the retry interval.
            if (httpResponse != null && httpResponse.getStatusCode() == 200) {
                intervalMs = config.getDefaultIntervalMs();
            } else {
                intervalMs = config.getRetryIntervalMs();
                return;
            }

            // Events are removed only after a successful post, so a failed post resends the same
            // batch.
            for (Event event : eventsList) {
                EventStore.remove(event.getId());
            }
        } catch (Throwable e) {
            Log.warning(TAG, "Failed dispatching events", e);
        }
    }

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) instance = new EventDispatcher();
            }
        }
        return instance;
    }

    public static void start(DispatchConfig config) {
        getInstance().setConfig(config);
        getInstance().schedule();
    }

    public void setConfig(DispatchConfig config) {
        this.config = config;
        this.intervalMs = config.getDefaultIntervalMs();
    }

    protected void schedule() {
        handler.postDelayed(scheduleTask, intervalMs);
    }
}
