/*
 * Logging facade: verbose and warning discard their input, while the other two methods wrap the
 * tag and text in an Event and submit it.
 */
package events.core;

public class Log {

    public static void verbose(String tag, String message) {
    }

    public static void warning(String tag, String message, Throwable e) {
    }

    public static void logMessage(String tag, String message) {
        Event event = new Event();
        event.setMessage(tag + ": " + message);
        event.submit();
    }

    public static void logException(String tag, String message, Throwable e) {
        Event event = new Event();
        event.setMessage(tag + ": " + message + StackTraces.format(e));
        event.submit();
    }
}
