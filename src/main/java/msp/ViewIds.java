/*
 * Exposes four named int values as public static, non-final fields for lookup by name.
 */
package msp;

public final class ViewIds {
    // Native banner layout IDs
    public static int adBtn = 2131361905;
    public static int adDescTv = 2131361910;
    public static int adMediaView = 2131361914;
    public static int adTitleTv = 2131361920;
}
