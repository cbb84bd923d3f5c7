/*
 * Holds layout resource ids as plain int fields named after the layouts they refer to. The values
 * must match the resource table of the build they ship with, or lookups by these ids find the
 * wrong layout or none.
 */
package app.ui;

/***
 * 布局id定义
 */
public final class LayoutIds {
	/**
	 * The fields are public static but not final, so any code can reassign them, and they are not
	 * compile-time constants.
	 */
	public static int activity_push_debug = 2131558481;
	public static int activity_push_permission = 2131558482;
	public static int notification_img_right_above11 = 2131559071;
	public static int notification_img_right_below11 = 2131559072;
	public static int notification_large_bg_color = 2131559073;
	public static int notification_large_bg_image = 2131559074;
	public static int notification_large_icon_content_btn = 2131559075;
	public static int notification_large_title_content_btn = 2131559076;
	public static int notification_small_bg_color_48 = 2131559079;
	public static int notification_small_bg_color_64 = 2131559080;
	public static int notification_small_bg_image_48 = 2131559081;
	public static int notification_small_bg_image_64 = 2131559082;
	public static int notification_small_left_icon_48 = 2131559083;
	public static int notification_small_left_icon_64 = 2131559084;
	public static int push_default_permission_dialog = 2131559127;

    
}
