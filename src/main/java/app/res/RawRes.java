/*
 * Holds fifteen identifiers as public static, non-final fields in byte-wise name order, with
 * consecutive values from 0x7F120017 to 0x7F120025. Their upper half, 0x7F12, differs from the
 * other two classes, so no value repeats across them.
 */
package app.res;

public final class RawRes {
    public static int sound_button = 0x7F120017;

    public static int sound_dc_coin = 0x7F120018;

    public static int sound_dc_collect_cup = 0x7F120019;

    public static int sound_dc_continue = 0x7F12001A;

    public static int sound_dc_unlock_cup = 0x7F12001B;

    public static int sound_dc_win = 0x7F12001C;

    public static int sound_edit_note = 0x7F12001D;

    public static int sound_edit_value = 0x7F12001E;

    public static int sound_erase = 0x7F12001F;

    public static int sound_error = 0x7F120020;

    public static int sound_hint = 0x7F120021;

    public static int sound_pencil_off = 0x7F120022;

    public static int sound_pencil_on = 0x7F120023;

    public static int sound_undo = 0x7F120024;

    public static int sound_win = 0x7F120025;
}
