/*
 * Holds the layout resource id that InnerEventDebugActivity inflates in onCreate.
 */
package com.drarania.analyze;

public final class DebugLayouts {
    public static int activity_inner_event_debug = 2131558475;
}
