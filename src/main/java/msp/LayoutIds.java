/*
 * Exposes two named int values as public static, non-final fields.
 */
package msp;

public final class LayoutIds {
    public static int ad_msp_native_banner_50 = 2131558502;
    public static int ad_msp_native_banner_90 = 2131558503;
}
