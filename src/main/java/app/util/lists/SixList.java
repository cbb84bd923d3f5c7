/*
 * Builds a six-element read-only list through ImmutableList.fromArray, so a null argument throws.
 */
package app.util.lists;

import java.util.List;

public final class SixList {
    public static List ofSix(Object o1, Object o2, Object o3, Object o4, Object o5, Object o6) {
        return ImmutableList.fromArray(new Object[]{
                o1, o2, o3, o4, o5, o6
        });
    }
}
