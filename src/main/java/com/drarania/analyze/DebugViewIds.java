/*
 * View resource ids that InnerEventDebugActivity passes to findViewById to bind its widgets.
 */
package com.drarania.analyze;

public final class DebugViewIds {
    public static int back_tv = 2131362044;
    public static int crash_btn = 2131362391;
    public static int event_et = 2131362553;
    public static int send_btn = 2131363969;
    public static int time_setting_tv = 2131364222;
    public static int time_sw = 2131364223;
}
