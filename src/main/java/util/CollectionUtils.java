package util;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;

/**
 * Null-safe comparisons and lookups shared by the kit, consent and user-tag code.
 */
public class CollectionUtils {

    /** True when the collection holds the value; a null collection holds nothing. */
    public static boolean contains(Collection<String> values, String value) {
        return values != null && values.contains(value);
    }

    /** Two strings equal, where null equals null. */
    public static boolean isEqual(String first, String second) {
        // An empty string and null are unequal.
        return TextUtils.equals(first, second);
    }

    /** Two maps with the same entries, where null equals null. */
    public static boolean isEqual(Map<String, String> first, Map<String, String> second) {
        // An empty map and null are unequal; entry order never matters.
        return Objects.equals(first, second);
    }
}
