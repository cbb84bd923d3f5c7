/*
 * Maps cell values to single display symbols and back: 1 to 9 become digits and 10 to 16 become
 * capital letters A to G.
 */
package app.game;

import android.text.TextUtils;
import android.util.SparseArray;

public class CellSymbolMapper {
    private static final SparseArray<String> symbols = new SparseArray<>(16);
    static {
        symbols.put(1, "1");
        symbols.put(2, "2");
        symbols.put(3, "3");
        symbols.put(4, "4");
        symbols.put(5, "5");
        symbols.put(6, "6");
        symbols.put(7, "7");
        symbols.put(8, "8");
        symbols.put(9, "9");
        // 10 开始的字符必须使用大写字母
        symbols.put(10, "A");
        symbols.put(11, "B");
        symbols.put(12, "C");
        symbols.put(13, "D");
        symbols.put(14, "E");
        symbols.put(15, "F");
        symbols.put(16, "G");
    }

    public static int valueToKey(String value) {
        int index = -1;
        // Linear search over the values. An unmatched string, including null, returns -1.
        for (int i = 0; i < symbols.size(); i++) {
            if (TextUtils.equals(symbols.valueAt(i), value)) {
                index = i;
                break;
            }
        }
        if (index == -1) return -1;
        return symbols.keyAt(index);
    }

    public static String keyToValue(int key) {
        String value = symbols.get(key);
        // Unmapped keys fall back to their decimal text, so 0 gives "0" and 17 gives "17".
        if (TextUtils.isEmpty(value)) {
            return String.valueOf(key);
        }
        return value;
    }
}
