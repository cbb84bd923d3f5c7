package com.minovex.ui.view;

/**
 * A gift on the progress bar: the wins that reach it, and where it sits on the bar in the same
 * units.
 */
public class GiftItem {
    private final int threshold;
    private final int position;

    /**
     * Both values are stored as given with no range check; the bar reads position in threshold
     * units.
     */
    public GiftItem(int threshold, int position) {
        this.threshold = threshold;
        this.position = position;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getPosition() {
        return position;
    }
}
