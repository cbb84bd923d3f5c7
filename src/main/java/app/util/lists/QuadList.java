/*
 * Builds a four-element read-only list through ImmutableList.fromArray, so a null argument throws.
 */
package app.util.lists;

import java.util.List;

public final class QuadList {
    public static List ofFour(Object o1, Object o2, Object o3, Object o4) {
        return ImmutableList.fromArray(new Object[]{
                o1, o2, o3, o4
        });
    }
}
