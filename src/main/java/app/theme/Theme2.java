/*
 * Describes a selectable theme by numeric id, style resource id and name.
 */
package app.theme;

public interface Theme2 {
    int getStyleResId();
    int getId();

    String getName();
}
