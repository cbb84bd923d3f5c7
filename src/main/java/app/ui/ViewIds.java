/*
 * Collects view resource ids as public static int fields named after the views they identify. A
 * lookup by one of these ids resolves only if the value matches the resource table of the same
 * build.
 */
package app.ui;

/**
 * view id 定义
 */
public final class ViewIds {
    /**
     * The fields are not final, so they cannot serve as switch case labels, and every read fetches
     * the field's current value, which other code may have changed.
     */
    public static int root_view = 2131363904;
    public static int header_view = 2131362719;
    public static int back_tv = 2131362044;
    public static int large_icon = 2131363131;
    public static int frame_root = 2131362663;
    public static int iv_bg = 2131363108;
    public static int linear_parent = 2131363183;
    public static int relative_parent = 2131363855;
    public static int token_tv = 2131364253;
    public static int token_btn = 2131364252;
    public static int header_title = 2131362718;
    public static int header_icon = 2131362716;
    public static int header_time = 2131362717;
    public static int large_content = 2131363130;
    public static int large_title = 2131363132;
    public static int bg_img = 2131362102;
    public static int left_btn_bg = 2131363157;
    public static int right_btn_bg = 2131363893;
    public static int right_img = 2131363895;
    public static int large_bg = 2131363129;

    public static int iv_action = 2131363107;
    public static int iv_icon = 2131363114;
    public static int iv_logo = 2131363115;

    public static int tv_action = 2131364311;
    public static int tv_cancel = 2131364312;
    public static int tv_confirm = 2131364315;
    public static int tv_content = 2131364316;
    public static int tv_left = 2131364323;
    public static int tv_right = 2131364325;
    public static int tv_title = 2131364326;
    
    /**
     * Declared apart from the tv_ group; where a field sits in the class has no effect on its
     * value.
     */
    public static int fl_action = 2131362650;
    
    
}
