/*
 * isBlank is true for null, for empty text, or for text that trim reduces to empty, which covers
 * lone newlines and tabs.
 */
package app.log;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isBlank(String text) {
        return TextUtils.isEmpty(text)
                || text.equals("\n")
                || text.equals("\t")
                || TextUtils.isEmpty(text.trim());
    }

    public static void applyFlag(String s, boolean b) {

    }
}
