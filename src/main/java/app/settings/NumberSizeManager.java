/*
 * Stores the player's number size (small, middle or big) in a KeyValueStore under "gameNumberSize"
 * and turns it into pixel sizes. init must run first: it sets the store, reads the current choice
 * and builds the per-level offset table. Before init, getDimenForLevel falls back to fixed
 * defaults. Pixel sizes come from dimen resources named "dp_" followed by a number, and their
 * resource ids are cached by that number. setNumberSize saves a changed size and tells each
 * registered listener.
 */
package app.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import com.minovex.App;
import com.minovex.AppConfig;
import com.minovex.common.utils.FontUtils;
import com.minovex.common.utils.ScreenUtils;

import app.achievement2.KeyValueStore;

import app.res.Dimens;

import java.util.HashSet;
import java.util.Set;

public class NumberSizeManager {
    public KeyValueStore settings;
    private Set<NumberSizeListener> listeners;
    private String currentSize;
    private SizeTable sizeTable;
    private SparseIntArray dimenCache;

    /**
     * True unless the configured country code is "fr". getDefaultNumberSize uses it to keep French
     * setups on the middle size.
     */
    private boolean isLocaleNotFrench() {
        return !"fr".equals(AppConfig.INSTANCE.getLowerCountryCode());
    }

    /**
     * Fallback pixel size for levels 1 to 5 when no table entry exists. Any other level gives 0.
     */
    private int getDefaultDimen(Context context, int level) {
        int defaultSize;
        switch (level) {
            case 1:
                defaultSize = ScreenUtils.dimenToPx(context, Dimens.dp_28);
                break;
            case 2:
                defaultSize = ScreenUtils.dimenToPx(context, Dimens.dp_10);
                break;
            case 3:
                defaultSize = ScreenUtils.dimenToPx(context, Dimens.dp_32);
                break;
            case 4:
                defaultSize = ScreenUtils.dimenToPx(context, Dimens.dp_26);
                break;
            case 5:
                defaultSize = ScreenUtils.dimenToPx(context, Dimens.dp_8);
                break;
            default:
                defaultSize = 0;
                break;
        }
        return defaultSize;
    }

    /**
     * Maps a size name to a dp number for getDimenForSize: small is 16, middle is 18 and big is
     * 20. Any other name, including null, gives 18.
     */
    private int getSizeDp(String str) {
        if (TextUtils.equals(str, "number_size_small")) {
            return 16;
        }
        if (TextUtils.equals(str, "number_size_middle")) {
            return 18;
        }
        if (TextUtils.equals(str, "number_size_big")) {
            return 20;
        }
        return 18;
    }

    public void addListener(NumberSizeListener listener) {
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    public int getNumberSizePx(Context context) {
        return getDimenForSize(context, getSavedNumberSize());
    }

    public String getSavedNumberSize() {
        return settings.getString("gameNumberSize", getDefaultNumberSize());
    }

    /**
     * A French country code always gets middle. Elsewhere, a system font scale above 1.0 picks big
     * and anything else picks middle.
     */
    public String getDefaultNumberSize() {
        if (!isLocaleNotFrench()) {
            return "number_size_middle";
        }
        if (FontUtils.getFontScale(App.getInstance()) > 1.0f) {
            return "number_size_big";
        }
        return "number_size_middle";
    }

    public int getDimen(Context context, int str) {
        return getDimenForLevel(context, str, getSavedNumberSize());
    }

    /**
     * Finds a level's pixel size through the table. For example, level 1 with "number_size_big"
     * gives 29 + 5 = 34, which is looked up as the dimen "dp_34". A level outside 1 to 5 has no
     * entry and goes to getDefaultDimen, which returns 0 for it.
     */
    public int getDimenForLevel(Context context, int level, String size) {
        if (sizeTable == null) {
            return getDefaultDimen(context, level);
        }
        Integer original = SizeTable.lookup(sizeTable, level, size);
        if (original == null) {
            return getDefaultDimen(context, level);
        }
        if (dimenCache == null) {
            dimenCache = new SparseIntArray();
        }
        // -1 marks a missing cache entry. When getIdentifier finds no resource with that name it
        // returns 0, and that 0 is cached like any other id.
        int index = dimenCache.get(original, -1);
        if (index == -1) {
            int tmpIndex = context.getResources().getIdentifier("dp_" + original, "dimen", context.getPackageName());
            dimenCache.put(original, tmpIndex);
            index = tmpIndex;
        }
        return ScreenUtils.dimenToPx(context, index);
    }

    /**
     * Size-only variant: small, middle and big become dp_16, dp_18 and dp_20. It shares dimenCache
     * with getDimenForLevel, and both key the cache by the number that forms the resource name.
     */
    public int getDimenForSize(Context context, String size) {
        int sdpVal = getSizeDp(size);
        if (dimenCache == null) {
            dimenCache = new SparseIntArray();
        }
        int index = dimenCache.get(sdpVal, -1);
        if (index == -1) {
            int tmpIndex = context.getResources().getIdentifier("dp_" + sdpVal, "dimen", context.getPackageName());
            dimenCache.put(sdpVal, tmpIndex);
            index = tmpIndex;
        }
        return ScreenUtils.dimenToPx(context, index);
    }

    /**
     * Must run before getSavedNumberSize, getNumberSizePx, getDimen or setNumberSize, because they
     * use settings or currentSize without null checks. Before init, addListener and removeListener
     * quietly do nothing.
     */
    public void init(KeyValueStore keyValueStore) {
        listeners = new HashSet<>();
        settings = keyValueStore;
        currentSize = settings.getString("gameNumberSize", getDefaultNumberSize());
        sizeTable = new SizeTable(29, 11, 33, 27, 8);
    }

    public void removeListener(NumberSizeListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Only a size that differs from currentSize is saved and announced, so setting the same name
     * twice notifies listeners once.
     */
    public void setNumberSize(String size) {
        if (!currentSize.equals(size)) {
            currentSize = size;
            settings.putString("gameNumberSize", size);
            for (NumberSizeListener listener : listeners) {
                listener.onNumberSizeChanged(size);
            }
        }
    }

    private static class SizeTable {
        // Keyed by size name followed by level, e.g. "number_size_big3"
        private final ArrayMap<String, Integer> sizes = new ArrayMap<>(15);

        static Integer lookup(SizeTable table, int level, String item) {
            return table.find(level, item);
        }

        /**
         * Joins the name and then the number, so (3, "number_size_small") reads
         * "number_size_small3". The parameter named size carries the level.
         */
        private Integer find(int size, String item) {
            return this.sizes.get(item + size);
        }

        /**
         * Each argument is the middle value for its level. Small and big sit 5 below and above it
         * for level 1, 1 for levels 2 and 5, and 4 for levels 3 and 4. With init's values, level 2
         * gives 10, 11 and 12.
         */
        private SizeTable(int dimen1, int dimen2, int dimen3, int dimen4, int dimen5) {
            this.sizes.put("number_size_small1", dimen1 - 5);
            this.sizes.put("number_size_middle1", dimen1);
            this.sizes.put("number_size_big1", dimen1 + 5);
            this.sizes.put("number_size_small2", dimen2 - 1);
            this.sizes.put("number_size_middle2", dimen2);
            this.sizes.put("number_size_big2", dimen2 + 1);
            this.sizes.put("number_size_small3", dimen3 - 4);
            this.sizes.put("number_size_middle3", dimen3);
            this.sizes.put("number_size_big3", dimen3 + 4);
            this.sizes.put("number_size_small4", dimen4 - 4);
            this.sizes.put("number_size_middle4", dimen4);
            this.sizes.put("number_size_big4", dimen4 + 4);
            this.sizes.put("number_size_small5", dimen5 - 1);
            this.sizes.put("number_size_middle5", dimen5);
            this.sizes.put("number_size_big5", dimen5 + 1);
        }
    }
}
