/*
 * Exposes view resource ids as static, non-final int fields named after their R entries. Each
 * value is read from the generated R class when this class initializes, so reassigning a field
 * here does not change R.
 */
package usertag;

public final class DebugViewIds {

    public static int back_tv = R.id.back_tv;
    public static int tv_userId = R.id.tv_userId;
    public static int tv_installTime = R.id.tv_installTime;
    public static int edit_userId = R.id.edit_userId;
    public static int btn_change_userId = R.id.btn_change_userId;
    public static int btn_recover_userId = R.id.btn_recover_userId;
    public static int btn_change_installtime = R.id.btn_change_installtime;
    public static int btn_recover_installtime = R.id.btn_recover_installtime;
    public static int edit_impression_advalue = R.id.edit_impression_advalue;
    public static int btn_impression_ecpm = R.id.btn_impression_ecpm;
    public static int edit_fill_advalue = R.id.edit_fill_advalue;
    public static int btn_fill_ecpm = R.id.btn_fill_ecpm;
    public static int btn_facebook_impression_ecpm = R.id.btn_facebook_impression_ecpm;
}
