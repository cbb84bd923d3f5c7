/*
 * Normalizes missing or placeholder strings to a single "void" marker.
 */
package util;

import android.text.TextUtils;

public class StringUtils {

    public static String nonEmptyOrVoid(String str) {
        // Null, empty or any case of "void", such as "VOID", gives lowercase "void"; other strings
        // come back unchanged.
        return TextUtils.isEmpty(str) || str.equalsIgnoreCase("void") ? "void" : str;
    }
}
