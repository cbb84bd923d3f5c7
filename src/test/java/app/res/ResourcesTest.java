/*
 * Two checks run against the compiled resources. The first looks up the fixed numbers in ViewIds,
 * StringIds and Dimens and checks they resolve to the expected entries. The second initialises
 * ThemeColors through each of four Sudoku themes and reads its private colour and animation maps
 * by reflection. It checks that each theme fills 106 non-zero colours that resolveColor returns
 * unchanged, gives every animation entry a value, and differs from each earlier theme.
 */
package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import app.settings.ThemeColors;

/** The compiled resource table gives the code's fixed numbers, and every game theme fills ThemeColors. */
// A plain Application: this test starts what it tests itself, without the app's start-up.
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void tableNumbersResolveToTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        // getIdentifier looks the id up by name, so a wrong fixed number in ViewIds fails the
        // test.
        assertEquals(ViewIds.aboutItem, res.getIdentifier("aboutItem", "id", context.getPackageName()));
        assertEquals("New game", res.getString(StringIds.new_game));
        assertEquals("key_sound_effect", res.getString(StringIds.key_sound_effect));
        // The expected pixel size is 8 times the density, rounded; at density 1.5 that is 12.
        assertEquals(Math.round(8 * res.getDisplayMetrics().density), res.getDimensionPixelSize(Dimens.dp_8));
    }

    @Test
    public void everySudokuThemeGivesEveryThemeColor() throws Exception {
        int[] themes = {StyleRes.SudokuTheme_White, StyleRes.SudokuTheme_Green, StyleRes.SudokuTheme_Black,
                StyleRes.SudokuTheme_Quiet};
        // Both maps are private fields, so they are opened with setAccessible before they are
        // read.
        Field colorField = ThemeColors.class.getDeclaredField("colorMap");
        Field lottieField = ThemeColors.class.getDeclaredField("lottieMap");
        colorField.setAccessible(true);
        lottieField.setAccessible(true);
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int[][] colors = new int[themes.length][];
        for (int t = 0; t < themes.length; t++) {
            ThemeColors themeColors = new ThemeColors();
            themeColors.init(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), themes[t]));
            SparseIntArray colorMap = (SparseIntArray) colorField.get(themeColors);
            // Every theme must fill exactly 106 colour entries.
            assertEquals(106, colorMap.size());
            colors[t] = new int[colorMap.size()];
            for (int i = 0; i < colorMap.size(); i++) {
                String name = res.getResourceEntryName(themes[t]) + " " + res.getResourceEntryName(colorMap.keyAt(i));
                // The message names the theme and the attribute, so a colour left at 0 points to
                // its source.
                assertNotEquals(name, 0, colorMap.valueAt(i));
                // resolveColor must return the same value the map holds for that attribute.
                assertEquals(name, colorMap.valueAt(i), themeColors.resolveColor(colorMap.keyAt(i)));
                // SparseIntArray keeps its keys in ascending order, so with the same 106 keys, an
                // index means the same attribute in every theme's array.
                colors[t][i] = colorMap.valueAt(i);
            }
            SparseArray<?> lottieMap = (SparseArray<?>) lottieField.get(themeColors);
            for (int i = 0; i < lottieMap.size(); i++) {
                assertNotNull(res.getResourceEntryName(lottieMap.keyAt(i)), lottieMap.valueAt(i));
            }
            // The thunderLottie attribute must have a name in every theme.
            assertNotNull(themeColors.getColorName(AttributeIds.thunderLottie));
            // Each theme is compared with every earlier one, so the four themes give six
            // comparisons.
            for (int u = 0; u < t; u++) {
                assertFalse("themes " + u + " and " + t + " share their colours", Arrays.equals(colors[u], colors[t]));
            }
        }
    }
}
