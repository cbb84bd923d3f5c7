package app.gate;

/**
 * Lets the rating prompt through once per run of the app: the first check passes, later ones are
 * blocked.
 */
public final class SessionGate {
    private static boolean passed;

    private SessionGate() {
    }

    public static synchronized boolean isBlocked() {
        // The read and the write happen in one synchronized step, so exactly one caller per
        // process sees false.
        boolean blocked = passed;
        passed = true;
        return blocked;
    }
}
