/*
 * Builds a one-element read-only list through ImmutableList.fromArray; a null argument throws.
 */
package app.util.lists;

import java.util.List;

public final class SingleList {
    public static List ofOne(Object o1) {

        return ImmutableList.fromArray(new Object[]{
                o1
        });
    }
}
