/*
 * Holds process-wide ad session state in one lazily created instance: a session UUID,
 * per-placement request ids and positions, show ids keyed by placement plus position, and start
 * times for requests and shows. AdEventReporter reads positions, show ids, the session id and show
 * start times from it, so the matching setters must run before events are reported, or the readers
 * return "void" or -1.
 */
package ads.core;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AdSessionState {

    private final Map<String, String> requestIds = new HashMap<>();
    private final Map<String, String> positions = new HashMap<>();
    private final Map<String, String> showIds = new HashMap<>();
    private final Map<String, Long> showStartTimes = new HashMap<>();
    private final Map<String, Long> requestStartTimes = new HashMap<>();

    private String sessionId;

    public static AdSessionState getInstance() {
        return SingletonHolder.getInstance();
    }

    public void markRequestStart(MediationUnit unit) {
        // Request timing uses elapsedRealtime, which wall-clock changes do not affect.
        requestStartTimes.put(unit.getMediationId(), SystemClock.elapsedRealtime());
    }

    public long getRequestDuration(String mediationId) {
        if (requestStartTimes.containsKey(mediationId)) {
            // For a start of 10000 and a current reading of 12500 this returns 2500; a unit never
            // marked gives 0.
            return Math.abs(SystemClock.elapsedRealtime() - requestStartTimes.get(mediationId));
        }
        return 0;
    }

    public String getPosition(String placement) {
        String position = "void";
        if (positions.containsKey(placement)) {
            position = positions.get(placement);
        }
        return position;
    }

    public String getRequestId(String placement) {
        if (!requestIds.containsKey(placement)) {
            // A random UUID is created for a placement on its first request and reused on later
            // calls.
            requestIds.put(placement, UUID.randomUUID().toString());
        }
        return requestIds.get(placement);
    }

    public String getShowId(String placement, String position) {
        String showId = "void";
        // The key is the placement followed directly by the position, as setShowId builds it; with
        // no entry the placeholder "void" is returned.
        String targetString = placement + position;
        if (showIds.containsKey(targetString)) {
            showId = showIds.get(targetString);
        }
        return showId;
    }

    public long getShowStartTime(String placementWithPosition) {
        if (showStartTimes.containsKey(placementWithPosition)) {
            return showStartTimes.get(placementWithPosition);
        }
        return -1;
    }

    public String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    public boolean hasRequestId(MediationUnit unit) {
        if (unit == null) {
            return false;
        }
        return requestIds.containsKey(unit.getMediationId());
    }

    public void setPosition(String placement, String position) {
        positions.put(placement, position);
    }

    public void setShowId(String placement, String position, String showId) {
        positions.put(placement, position);
        // The key is built from the position just stored, matching the concatenation getShowId
        // reads.
        String target = placement + positions.get(placement);
        showIds.put(target, showId);
    }

    public void resetRequestId(MediationUnit unit) {
        if (unit == null) {
            return;
        }
        String mediationId = unit.getMediationId();
        requestIds.put(mediationId, UUID.randomUUID().toString());
    }

    public void markShowStart(String placementWithPosition) {
        // Show start uses wall-clock milliseconds, which reportAdClose subtracts from
        // System.currentTimeMillis.
        showStartTimes.put(placementWithPosition, System.currentTimeMillis());
    }


    private static class SingletonHolder {
        /**
         * The holder class delays creation until getInstance first runs, and class initialization
         * ensures it happens once.
         */
        private static final AdSessionState INSTANCE = new AdSessionState();

        static AdSessionState getInstance() {
            return INSTANCE;
        }
    }

    private AdSessionState() {
    }

    /**
     * The unit's ad was shown; its close duration counts from now.
     */
    public void markDisplayed(String mediationId) {
        markShowStart(mediationId);
    }

    public long getLoadTime(String mediationId) {
        return getRequestDuration(mediationId);
    }
}
