/*
 * Builds a three-element read-only list through ImmutableList.fromArray, so a null argument
 * throws.
 */
package app.util.lists;

import java.util.List;

public final class TripleList {
    // 三元素不可变集合构建方法
    public static List ofThree(Object o1, Object o2, Object o3) {
        return ImmutableList.fromArray(new Object[]{
                o1, o2, o3
        });
    }
}
