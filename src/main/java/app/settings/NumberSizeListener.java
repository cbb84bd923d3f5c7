/*
 * Callback that receives the new size name after NumberSizeManager stores a change.
 */
package app.settings;

public interface NumberSizeListener {
    void onNumberSizeChanged(String size);
}
