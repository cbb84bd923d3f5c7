/*
 * Fallback theme named "default" whose id and style resource id are both -1.
 */
package app.theme;

public class DefaultTheme implements Theme2 {
    @Override public int getId() { return -1; }
    @Override public int getStyleResId() { return -1; }

    @Override public String getName() {
        return "default";
    }
}
