package com.minovex.common.utils;

/**
 * Colour arithmetic.
 */
public class ColorUtils {

    /** The colour with its alpha replaced (0 transparent to 255 opaque). */
    public static int withAlpha(int color, int alpha) {
        // alpha must be 0..255, since higher bits are shifted out; withAlpha(0x33ff0000, 128)
        // gives 0x80ff0000.
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
