/*
 * Holds one process-wide string, initially empty, readable from any thread.
 */
package util;

public class StringHolder {
    /**
     * volatile makes a set from one thread visible to readers on other threads.
     */
    private static volatile String value = "";

    public static String getValue() {
        return value;
    }

    public static void setValue(String s) {
        value = s;
    }
}
