/*
 * Maps layout-style names to int values as public static fields, with no methods or logic. Through
 * view_sudoku_funcation the names run in alphabetical order and values rise with them, grouped by
 * prefixes such as activity_, dialog_, item_ and layout_, each group taking its own stretch of
 * numbers. All values start 0x7f0d. The fields are not final, so they are read at run time rather
 * than inlined and cannot be switch case labels.
 */
package app.res;

/**
 * Final and without a declared constructor, so Java gives it a public no-argument one; instances
 * carry nothing, every field being static.
 */
public final class LayoutRes2 {
  /**
   * The activity_ names take values 0x7f0d003c to 0x7f0d0058: 20 names over 29 values, so several
   * values in that span are not used here.
   */
  public static int activity_about=0x7f0d003c;

  public static int activity_achievement=0x7f0d003d;

  public static int activity_acitve_tower=0x7f0d003e;

  public static int activity_active_trophy=0x7f0d003f;

  /**
   * Three above activity_active_trophy at 0x7f0d003f, one of the gaps in the activity_ stretch.
   */
  public static int activity_battle_trophy=0x7f0d0042;

  public static int activity_brain_power=0x7f0d0043;

  public static int activity_dc=0x7f0d0044;

  public static int activity_dc_trophy=0x7f0d0045;

  /**
   * Four above activity_dc_trophy at 0x7f0d0045, another gap.
   */
  public static int activity_guide=0x7f0d0049;

  public static int activity_home=0x7f0d004a;

  public static int activity_login=0x7f0d004d;

  public static int activity_main=0x7f0d004e;

  public static int activity_new_active_jigsaw=0x7f0d004f;

  public static int activity_new_game_result=0x7f0d0050;

  /**
   * Three above activity_new_game_result at 0x7f0d0050.
   */
  public static int activity_setting=0x7f0d0053;

  public static int activity_setting_placeholder=0x7f0d0054;

  public static int activity_statistics=0x7f0d0055;

  public static int activity_subscribe=0x7f0d0056;

  public static int activity_sudoku_share=0x7f0d0057;

  public static int activity_trip=0x7f0d0058;

  /**
   * The two ad_ names are three apart, 0x7f0d0062 and 0x7f0d0065, starting ten above
   * activity_trip.
   */
  public static int ad_max_native_banner=0x7f0d0062;

  public static int ad_msp_native_banner=0x7f0d0065;

  /**
   * battle_ticket_count and battle_ticket_purchase take the adjacent values 0x7f0d006e and
   * 0x7f0d006f.
   */
  public static int battle_ticket_count=0x7f0d006e;

  public static int battle_ticket_purchase=0x7f0d006f;

  /**
   * The dialog_ block is contiguous: 59 names from this 0x7f0d0162 to dialog_user_guide_divide at
   * 0x7f0d019c, which is 0x3a (58) steps, each entry one above the last.
   */
  public static int dialog_active_coming_soon=0x7f0d0162;

  public static int dialog_active_explanation=0x7f0d0163;

  public static int dialog_active_first_enter=0x7f0d0164;

  public static int dialog_active_over=0x7f0d0165;

  public static int dialog_active_tower_play=0x7f0d0166;

  public static int dialog_battle_country=0x7f0d0167;

  public static int dialog_battle_explanation=0x7f0d0168;

  public static int dialog_battle_info=0x7f0d0169;

  public static int dialog_battle_master_guide=0x7f0d016a;

  public static int dialog_battle_match=0x7f0d016b;

  public static int dialog_battle_name_edit=0x7f0d016c;

  public static int dialog_battle_network=0x7f0d016d;

  public static int dialog_battle_quit=0x7f0d016e;

  public static int dialog_battle_season=0x7f0d016f;

  public static int dialog_battle_ticket=0x7f0d0170;

  public static int dialog_bonus_game_fail=0x7f0d0171;

  public static int dialog_bonus_game_guide=0x7f0d0172;

  public static int dialog_brain_power=0x7f0d0173;

  public static int dialog_brain_power_detail=0x7f0d0174;

  public static int dialog_challenge_mode_new_game_info=0x7f0d0175;

  public static int dialog_come_back=0x7f0d0176;

  public static int dialog_common_message=0x7f0d0177;

  public static int dialog_complete_month=0x7f0d0178;

  public static int dialog_dc_gift=0x7f0d0179;

  public static int dialog_dc_guide=0x7f0d017a;

  public static int dialog_debug_add_star=0x7f0d017b;

  public static int dialog_debug_info=0x7f0d017c;

  public static int dialog_debug_open_game=0x7f0d017d;

  public static int dialog_delete_account_success=0x7f0d017e;

  public static int dialog_exit_confirm=0x7f0d017f;

  public static int dialog_game_result_stimulate=0x7f0d0180;

  public static int dialog_gift=0x7f0d0181;

  public static int dialog_input_abtest_id=0x7f0d0182;

  public static int dialog_light_mode=0x7f0d0183;

  public static int dialog_loading=0x7f0d0184;

  public static int dialog_login_guide=0x7f0d0185;

  public static int dialog_mistake=0x7f0d0186;

  public static int dialog_new_game_info=0x7f0d0187;

  public static int dialog_new_game_with_star=0x7f0d0188;

  public static int dialog_no_ads=0x7f0d0189;

  public static int dialog_notification_permission=0x7f0d018a;

  public static int dialog_out_login=0x7f0d018b;

  public static int dialog_pause=0x7f0d018c;

  public static int dialog_picture_amplify=0x7f0d018d;

  public static int dialog_play_with_friend=0x7f0d018e;

  public static int dialog_pre_ad=0x7f0d018f;

  public static int dialog_privacy_policy=0x7f0d0190;

  public static int dialog_questionnaire=0x7f0d0191;

  public static int dialog_questionnaire_guide=0x7f0d0192;

  public static int dialog_rate_us=0x7f0d0193;

  /**
   * Sorts directly after dialog_rate_us because it extends that name, and its value is one higher.
   */
  public static int dialog_rate_us3=0x7f0d0194;

  public static int dialog_restore=0x7f0d0195;

  public static int dialog_subscribe_success=0x7f0d0196;

  public static int dialog_sync_guide=0x7f0d0197;

  public static int dialog_teach_copy=0x7f0d0198;

  public static int dialog_theme2=0x7f0d0199;

  public static int dialog_trip_active_begin=0x7f0d019a;

  public static int dialog_ui_update_notify=0x7f0d019b;

  public static int dialog_user_guide_divide=0x7f0d019c;

  /**
   * The 11 fragment_ names run 0x7f0d01ad to 0x7f0d01b7 with no gaps, 0x11 (17) above the last
   * dialog_ value.
   */
  public static int fragment_achievement=0x7f0d01ad;

  public static int fragment_active_trophy=0x7f0d01ae;

  public static int fragment_battle=0x7f0d01af;

  public static int fragment_battle_result=0x7f0d01b0;

  public static int fragment_battle_trophy=0x7f0d01b1;

  public static int fragment_common_result=0x7f0d01b2;

  public static int fragment_daily_sudoku_result=0x7f0d01b3;

  public static int fragment_dc_trophy=0x7f0d01b4;

  public static int fragment_home=0x7f0d01b5;

  public static int fragment_statistics=0x7f0d01b6;

  public static int fragment_user_center=0x7f0d01b7;

  /**
   * Takes the next value after fragment_user_center, 0x7f0d01b8, since h sorts after f.
   */
  public static int home_footer_action_bar=0x7f0d01b8;

  /**
   * The item_ names start 0x16 (22) above home_footer_action_bar and run to 0x7f0d01dd.
   */
  public static int item_achievement=0x7f0d01ce;

  public static int item_achievement_level=0x7f0d01cf;

  public static int item_battle_country=0x7f0d01d0;

  public static int item_battle_trophy=0x7f0d01d1;

  public static int item_battle_year=0x7f0d01d2;

  public static int item_calendar=0x7f0d01d3;

  /**
   * Two above item_calendar at 0x7f0d01d3, the one gap among the item_ values.
   */
  public static int item_skill=0x7f0d01d5;

  public static int item_skill_label=0x7f0d01d6;

  public static int item_statistics_mode=0x7f0d01d7;

  public static int item_statistics_option=0x7f0d01d8;

  public static int item_statistics_share=0x7f0d01d9;

  public static int item_statistics_share_option=0x7f0d01da;

  public static int item_tower_current_level=0x7f0d01db;

  public static int item_tower_level=0x7f0d01dc;

  public static int item_trophy_room_empty=0x7f0d01dd;

  /**
   * The 40 layout_ names run on from item_trophy_room_empty without a break, 0x7f0d01de to
   * 0x7f0d0205, each one above the last.
   */
  public static int layout_active_complete=0x7f0d01de;

  public static int layout_active_explanation=0x7f0d01df;

  public static int layout_active_medal=0x7f0d01e0;

  public static int layout_active_tower_medal=0x7f0d01e1;

  public static int layout_active_trophy_label_item=0x7f0d01e2;

  public static int layout_auto_complete=0x7f0d01e3;

  public static int layout_battle_cup=0x7f0d01e4;

  public static int layout_battle_explanation=0x7f0d01e5;

  public static int layout_battle_info_view=0x7f0d01e6;

  public static int layout_battle_star=0x7f0d01e7;

  public static int layout_battle_trophy=0x7f0d01e8;

  public static int layout_brain_power_bottom_item=0x7f0d01e9;

  public static int layout_brain_power_item=0x7f0d01ea;

  public static int layout_common_gift=0x7f0d01eb;

  public static int layout_feedback_image=0x7f0d01ec;

  public static int layout_home_center=0x7f0d01ed;

  public static int layout_ice_info_view=0x7f0d01ee;

  public static int layout_item_num=0x7f0d01ef;

  public static int layout_main_guide=0x7f0d01f0;

  public static int layout_minovex_switch_compat=0x7f0d01f1;

  public static int layout_month_icon_fetch=0x7f0d01f2;

  public static int layout_new_game2=0x7f0d01f3;

  public static int layout_new_jigsaw_view=0x7f0d01f4;

  public static int layout_normal_status_info=0x7f0d01f5;

  public static int layout_press_button=0x7f0d01f6;

  public static int layout_questionnaire_choice_item=0x7f0d01f7;

  public static int layout_questionnaire_mutil_choice_item=0x7f0d01f8;

  public static int layout_setting=0x7f0d01f9;

  public static int layout_star_award=0x7f0d01fa;

  public static int layout_statistics_rule_tip=0x7f0d01fb;

  public static int layout_sudoku_input_item1=0x7f0d01fc;

  public static int layout_sudoku_input_item2=0x7f0d01fd;

  public static int layout_sudoku_input_item3=0x7f0d01fe;

  public static int layout_toast_view=0x7f0d01ff;

  public static int layout_tower_top_expand=0x7f0d0200;

  public static int layout_tower_top_shrink=0x7f0d0201;

  public static int layout_tower_top_view=0x7f0d0202;

  public static int layout_trophy_active=0x7f0d0203;

  public static int layout_trophy_room_item=0x7f0d0204;

  public static int layout_trophy_room_item_divider=0x7f0d0205;

  /**
   * Jumps 0xd3 (211) above layout_trophy_room_item_divider.
   */
  public static int result_info_one_line=0x7f0d02d8;

  public static int result_info_two_line=0x7f0d02d9;

  /**
   * Sits 0xb (11) above result_info_two_line at 0x7f0d02d9.
   */
  public static int statistic_share_view=0x7f0d02e4;

  /**
   * The four view_ names take 0x7f0d02eb to 0x7f0d02ee in a row.
   */
  public static int view_battle_approve=0x7f0d02eb;

  public static int view_battle_approve_pop=0x7f0d02ec;

  public static int view_statistics_item=0x7f0d02ed;

  /**
   * Closes the alphabetical run at 0x7f0d02ee; the field after it is placed by value rather than
   * by name, so name order alone does not locate every field.
   */
  public static int view_sudoku_funcation=0x7f0d02ee;

  /** BackTitleView's own layout, which the table lacked; numbered after the last layout. */
  public static int common_view_back_title=0x7f0d02ef;
}
