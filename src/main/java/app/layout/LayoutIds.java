/*
 * Holds named int values in public static fields that are not final, so code anywhere can reassign
 * them at runtime. Because they are not compile-time constants, the compiler does not inline them
 * and they cannot serve as switch case labels.
 */
package app.layout;

/**
 * Declared final with no methods, so it only groups these values and cannot be subclassed.
 */
public final class LayoutIds {
	/**
	 * Values from here through abc_tooltip rise by exactly one per line, 28 entries with no gaps.
	 */
	public static int abc_action_bar_title_item = 2131558432;
	public static int abc_action_bar_up_container = 2131558433;
	public static int abc_action_menu_item_layout = 2131558434;
	public static int abc_action_menu_layout = 2131558435;
	public static int abc_action_mode_bar = 2131558436;
	public static int abc_action_mode_close_item_material = 2131558437;
	public static int abc_activity_chooser_view = 2131558438;
	public static int abc_activity_chooser_view_list_item = 2131558439;
	public static int abc_alert_dialog_button_bar_material = 2131558440;
	public static int abc_alert_dialog_material = 2131558441;
	public static int abc_alert_dialog_title_material = 2131558442;
	public static int abc_cascading_menu_item_layout = 2131558443;
	public static int abc_dialog_title_material = 2131558444;
	public static int abc_expanded_menu_layout = 2131558445;
	public static int abc_list_menu_item_checkbox = 2131558446;
	public static int abc_list_menu_item_icon = 2131558447;
	public static int abc_list_menu_item_layout = 2131558448;
	public static int abc_list_menu_item_radio = 2131558449;
	public static int abc_popup_menu_header_item_layout = 2131558450;
	public static int abc_popup_menu_item_layout = 2131558451;
	public static int abc_screen_content_include = 2131558452;
	public static int abc_screen_simple = 2131558453;
	public static int abc_screen_simple_overlay_action_mode = 2131558454;
	public static int abc_screen_toolbar = 2131558455;
	public static int abc_search_dropdown_item_icons_2line = 2131558456;
	public static int abc_search_view = 2131558457;
	public static int abc_select_dialog_material = 2131558458;
	public static int abc_tooltip = 2131558459;
	/**
	 * The six hs__ entries form their own run rising by one. The entries below come in short runs
	 * of one to three consecutive values, separated by gaps.
	 */
	public static int hs__chat_activity_layout = 2131558841;
	public static int hs__debug_layout = 2131558842;
	public static int hs__helpcenter_layout = 2131558843;
	public static int hs__loading_view_layout = 2131558844;
	public static int hs__retry_view_layout = 2131558845;
	public static int hs__webchat_fragment_layout = 2131558846;
	public static int notification_action = 2131559069;
	public static int notification_action_tombstone = 2131559070;
	public static int notification_template_custom_big = 2131559089;
	public static int notification_template_icon_group = 2131559090;
	public static int notification_template_part_chronometer = 2131559094;
	public static int notification_template_part_time = 2131559095;
	public static int select_dialog_item_material = 2131559130;
	public static int select_dialog_multichoice_material = 2131559131;
	public static int select_dialog_singlechoice_material = 2131559132;
	public static int support_simple_spinner_dropdown_item = 2131559141;
}
