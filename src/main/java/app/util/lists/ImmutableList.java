/*
 * Copies an array into a read-only list and throws NullPointerException at the first null element.
 * The fixed-size list factories in this package all build their lists through it.
 */
package app.util.lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ImmutableList {
    // 结合不可修改和对象非空验证的集合生成方法
    public static List fromArray(Object[] input) {
        List list = new ArrayList(input.length);
        for (Object o : input) {
            list.add(Objects.requireNonNull(o));
        }
        return Collections.unmodifiableList(list);
    }
}
