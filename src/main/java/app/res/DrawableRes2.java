/*
 * Holds a table of named integer identifiers as public static fields of one class; nothing here
 * computes or looks anything up. Every value has the upper 16 bits 0x7F10, and the lower part
 * rises with each field in declaration order. That order is byte-wise ascending order of the field
 * names, so a field's value depends on which names sort before it. The lower parts are unique but
 * not contiguous. The fields are the only state, shared by every reader, and because none is
 * final, an assignment made anywhere is seen by every later read.
 */
package app.res;

/**
 * The class is final, so it cannot be subclassed. With no constructor declared, Java supplies a
 * public no-argument one, but an instance adds nothing because every member is static.
 */
public final class DrawableRes2 {
    /**
     * No field in this class is final, so none is a constant expression. A read loads the current
     * value at run time rather than a copy fixed at compile time, and no field can serve as a case
     * label in a switch statement.
     */
    public static int active_background_shadow = 0x7F100000;

    /**
     * A name that extends another name sorts right after it, which is why this field takes the
     * next value, 0x7F100001, directly after active_background_shadow.
     */
    public static int active_background_shadow_no_get = 0x7F100001;

    /**
     * The four star fields run from 0x7F100002 to 0x7F100005, so star n equals
     * active_complete_star1 plus n minus 1; for example, star3 is 0x7F100002 + 2 = 0x7F100004.
     * This holds only while no name sorts between them.
     */
    public static int active_complete_star1 = 0x7F100002;

    public static int active_complete_star2 = 0x7F100003;

    public static int active_complete_star3 = 0x7F100004;

    public static int active_complete_star4 = 0x7F100005;

    public static int active_enter_countdown_icon = 0x7F100006;

    /**
     * By the same prefix rule, active_explanation comes before active_explanation_1 to _3. The
     * suffixed fields hold 0x7F100008 to 0x7F10000A, and the bare one is one lower.
     */
    public static int active_explanation = 0x7F100007;

    public static int active_explanation_1 = 0x7F100008;

    public static int active_explanation_2 = 0x7F100009;

    public static int active_explanation_3 = 0x7F10000A;

    public static int active_jigsaw_lock = 0x7F10000B;

    public static int active_result_reward = 0x7F10000C;

    public static int active_trophy_enter = 0x7F10000D;

    /**
     * No field in this class holds 0x7F10000E: the value jumps from 0x7F10000D on
     * active_trophy_enter to 0x7F10000F here. Code must not assume that neighbouring names differ
     * by exactly one.
     */
    public static int app_icon = 0x7F10000F;

    public static int app_icon_round = 0x7F100010;

    public static int battle_explanation_1 = 0x7F100011;

    public static int battle_explanation_2 = 0x7F100012;

    public static int battle_explanation_3 = 0x7F100013;

    public static int battle_info_matching_bg_left = 0x7F100014;

    public static int battle_info_matching_bg_right = 0x7F100015;

    /**
     * The ten gold fields take 0x7F100016 through 0x7F10001F, so suffix n gives
     * battle_level_gold_0 + n; for example, gold_7 is 0x16 + 7 = 0x1D, or 0x7F10001D. This works
     * only because single digits sort in numeric order.
     */
    public static int battle_level_gold_0 = 0x7F100016;

    public static int battle_level_gold_1 = 0x7F100017;

    public static int battle_level_gold_2 = 0x7F100018;

    public static int battle_level_gold_3 = 0x7F100019;

    public static int battle_level_gold_4 = 0x7F10001A;

    public static int battle_level_gold_5 = 0x7F10001B;

    public static int battle_level_gold_6 = 0x7F10001C;

    public static int battle_level_gold_7 = 0x7F10001D;

    public static int battle_level_gold_8 = 0x7F10001E;

    public static int battle_level_gold_9 = 0x7F10001F;

    /**
     * Digit characters sort before letters, so the _empty field comes after gold_9 and takes
     * 0x7F100020.
     */
    public static int battle_level_gold_empty = 0x7F100020;

    public static int battle_level_star = 0x7F100021;

    public static int battle_level_star_empty = 0x7F100022;

    public static int battle_loading_bg = 0x7F100023;

    public static int battle_loading_icon = 0x7F100024;

    public static int battle_master_guide_bg = 0x7F100025;

    /**
     * battle_start_s, battle_start_v and battle_start_vs_bg take the consecutive lower parts 0x26
     * to 0x28, with the shorter name first each time.
     */
    public static int battle_start_s = 0x7F100026;

    public static int battle_start_v = 0x7F100027;

    public static int battle_start_vs_bg = 0x7F100028;

    public static int bg_battle = 0x7F100029;

    /**
     * The character 2 sorts before the underscore, which places bg_battle2 between bg_battle and
     * bg_battle_approve.
     */
    public static int bg_battle2 = 0x7F10002A;

    public static int bg_battle_approve = 0x7F10002B;

    public static int bg_battle_ticket = 0x7F10002C;

    public static int bg_dc_guide = 0x7F10002D;

    public static int bg_gift_light = 0x7F10002E;

    public static int bg_result_top = 0x7F10002F;

    public static int bg_season_dialog = 0x7F100030;

    /**
     * These four rank fields follow text order, not numeric order: p1, p10, p30, then p5. As a
     * result, p5 holds the largest value, 0x7F100034, even though its suffix is the smallest.
     */
    public static int bg_statistic_rank_p1 = 0x7F100031;

    public static int bg_statistic_rank_p10 = 0x7F100032;

    public static int bg_statistic_rank_p30 = 0x7F100033;

    public static int bg_statistic_rank_p5 = 0x7F100034;

    public static int bg_subscribe_top = 0x7F100035;

    public static int bg_tower_level = 0x7F100036;

    public static int bg_tower_top_dark = 0x7F100037;

    public static int bg_tower_top_light = 0x7F100038;

    public static int bg_user_center_vip = 0x7F100039;

    public static int bg_user_page_top = 0x7F10003A;

    /**
     * The lower part skips 0x3B to 0x3D between bg_user_page_top and this field. The dc_cup
     * suffixes are two-digit and zero-padded, so text order matches numeric order and cup n equals
     * dc_cup_01_gold + n - 1; for example, cup 12 is 0x7F10003E + 11 = 0x7F100049.
     */
    public static int dc_cup_01_gold = 0x7F10003E;

    public static int dc_cup_02_gold = 0x7F10003F;

    public static int dc_cup_03_gold = 0x7F100040;

    public static int dc_cup_04_gold = 0x7F100041;

    public static int dc_cup_05_gold = 0x7F100042;

    public static int dc_cup_06_gold = 0x7F100043;

    public static int dc_cup_07_gold = 0x7F100044;

    public static int dc_cup_08_gold = 0x7F100045;

    public static int dc_cup_09_gold = 0x7F100046;

    public static int dc_cup_10_gold = 0x7F100047;

    public static int dc_cup_11_gold = 0x7F100048;

    public static int dc_cup_12_gold = 0x7F100049;

    public static int dc_result_reward = 0x7F10004A;

    public static int dc_reward_gold = 0x7F10004B;

    public static int dialog_star_shadow = 0x7F10004C;

    public static int easy_beat_80 = 0x7F10004D;

    /**
     * No field holds 0x7F10004E or 0x7F10004F; the lower part jumps from 0x4D on easy_beat_80 to
     * 0x50 here.
     */
    public static int home_btn_shadow = 0x7F100050;

    public static int home_enter_shadow = 0x7F100051;

    /**
     * These ic_active_ fields sort among the ic_ names, apart from the active_ fields at the top
     * of the class. So ic_active_trophy_enter holds 0x7F100053, while active_trophy_enter holds
     * 0x7F10000D.
     */
    public static int ic_active_pager = 0x7F100052;

    public static int ic_active_trophy_enter = 0x7F100053;

    public static int ic_advanced = 0x7F100054;

    public static int ic_approve_head = 0x7F100055;

    public static int ic_bachelor = 0x7F100056;

    /**
     * No field holds 0x7F100057, which lies between ic_bachelor at 0x56 and this field at 0x58.
     */
    public static int ic_battle_badge = 0x7F100058;

    public static int ic_battle_explain = 0x7F100059;

    public static int ic_battle_like = 0x7F10005A;

    public static int ic_battle_ticket = 0x7F10005B;

    public static int ic_battle_ticket_add = 0x7F10005C;

    /**
     * The trophy_empty fields form three separate adjacent pairs: ic_battle_, ic_dc_ and
     * ic_event_. In each pair, _1 is one below _2, for example 0x7F10005D and 0x7F10005E here.
     */
    public static int ic_battle_trophy_empty_1 = 0x7F10005D;

    public static int ic_battle_trophy_empty_2 = 0x7F10005E;

    public static int ic_brain_power = 0x7F10005F;

    public static int ic_challenge_small_star = 0x7F100060;

    public static int ic_common_gift_closed = 0x7F100061;

    public static int ic_common_gift_open = 0x7F100062;

    /**
     * The ic_country_ fields are 112 consecutive values from 0x7F100063 to 0x7F1000D2, with no
     * value skipped inside the run.
     */
    public static int ic_country_ac = 0x7F100063;

    /**
     * Only some two-letter suffixes appear, so a suffix's value cannot be worked out from its
     * letters and has to be read from its own field.
     */
    public static int ic_country_ad = 0x7F100064;

    public static int ic_country_af = 0x7F100065;

    public static int ic_country_ai = 0x7F100066;

    public static int ic_country_al = 0x7F100067;

    public static int ic_country_aq = 0x7F100068;

    public static int ic_country_ar = 0x7F100069;

    public static int ic_country_as = 0x7F10006A;

    public static int ic_country_au = 0x7F10006B;

    public static int ic_country_ba = 0x7F10006C;

    public static int ic_country_bi = 0x7F10006D;

    public static int ic_country_bm = 0x7F10006E;

    public static int ic_country_bn = 0x7F10006F;

    public static int ic_country_bo = 0x7F100070;

    public static int ic_country_br = 0x7F100071;

    public static int ic_country_bt = 0x7F100072;

    public static int ic_country_by = 0x7F100073;

    public static int ic_country_bz = 0x7F100074;

    public static int ic_country_cc = 0x7F100075;

    public static int ic_country_ck = 0x7F100076;

    public static int ic_country_cv = 0x7F100077;

    public static int ic_country_cx = 0x7F100078;

    public static int ic_country_cy = 0x7F100079;

    public static int ic_country_dg = 0x7F10007A;

    public static int ic_country_dm = 0x7F10007B;

    public static int ic_country_do = 0x7F10007C;

    public static int ic_country_ea = 0x7F10007D;

    public static int ic_country_ec = 0x7F10007E;

    /**
     * ic_country_edit shares the ic_country_ prefix, so it sorts between ec and eg and takes
     * 0x7F10007F. Every ic_country_ field after it sits one higher than it would otherwise.
     */
    public static int ic_country_edit = 0x7F10007F;

    public static int ic_country_eg = 0x7F100080;

    public static int ic_country_er = 0x7F100081;

    public static int ic_country_es = 0x7F100082;

    public static int ic_country_et = 0x7F100083;

    public static int ic_country_eu = 0x7F100084;

    public static int ic_country_fj = 0x7F100085;

    public static int ic_country_fk = 0x7F100086;

    public static int ic_country_gd = 0x7F100087;

    public static int ic_country_ge = 0x7F100088;

    public static int ic_country_gi = 0x7F100089;

    public static int ic_country_gq = 0x7F10008A;

    public static int ic_country_gs = 0x7F10008B;

    public static int ic_country_gt = 0x7F10008C;

    public static int ic_country_gu = 0x7F10008D;

    public static int ic_country_hm = 0x7F10008E;

    public static int ic_country_hn = 0x7F10008F;

    public static int ic_country_hr = 0x7F100090;

    public static int ic_country_ht = 0x7F100091;

    public static int ic_country_im = 0x7F100092;

    public static int ic_country_in = 0x7F100093;

    public static int ic_country_io = 0x7F100094;

    public static int ic_country_iq = 0x7F100095;

    public static int ic_country_ir = 0x7F100096;

    public static int ic_country_je = 0x7F100097;

    public static int ic_country_ke = 0x7F100098;

    public static int ic_country_kg = 0x7F100099;

    public static int ic_country_kh = 0x7F10009A;

    public static int ic_country_ki = 0x7F10009B;

    public static int ic_country_ky = 0x7F10009C;

    public static int ic_country_kz = 0x7F10009D;

    public static int ic_country_lb = 0x7F10009E;

    public static int ic_country_li = 0x7F10009F;

    public static int ic_country_lk = 0x7F1000A0;

    public static int ic_country_ls = 0x7F1000A1;

    public static int ic_country_md = 0x7F1000A2;

    public static int ic_country_me = 0x7F1000A3;

    public static int ic_country_mn = 0x7F1000A4;

    public static int ic_country_mo = 0x7F1000A5;

    public static int ic_country_mp = 0x7F1000A6;

    public static int ic_country_ms = 0x7F1000A7;

    public static int ic_country_mt = 0x7F1000A8;

    public static int ic_country_mw = 0x7F1000A9;

    public static int ic_country_mx = 0x7F1000AA;

    public static int ic_country_mz = 0x7F1000AB;

    public static int ic_country_nf = 0x7F1000AC;

    public static int ic_country_ni = 0x7F1000AD;

    public static int ic_country_nz = 0x7F1000AE;

    public static int ic_country_om = 0x7F1000AF;

    public static int ic_country_pe = 0x7F1000B0;

    public static int ic_country_pf = 0x7F1000B1;

    public static int ic_country_pg = 0x7F1000B2;

    public static int ic_country_ph = 0x7F1000B3;

    public static int ic_country_pn = 0x7F1000B4;

    public static int ic_country_pt = 0x7F1000B5;

    public static int ic_country_py = 0x7F1000B6;

    public static int ic_country_rs = 0x7F1000B7;

    public static int ic_country_rw = 0x7F1000B8;

    public static int ic_country_sa = 0x7F1000B9;

    public static int ic_country_sh = 0x7F1000BA;

    public static int ic_country_sm = 0x7F1000BB;

    public static int ic_country_st = 0x7F1000BC;

    public static int ic_country_sv = 0x7F1000BD;

    public static int ic_country_sx = 0x7F1000BE;

    public static int ic_country_sz = 0x7F1000BF;

    public static int ic_country_ta = 0x7F1000C0;

    public static int ic_country_tc = 0x7F1000C1;

    public static int ic_country_tj = 0x7F1000C2;

    public static int ic_country_tm = 0x7F1000C3;

    public static int ic_country_tv = 0x7F1000C4;

    public static int ic_country_ug = 0x7F1000C5;

    public static int ic_country_um = 0x7F1000C6;

    public static int ic_country_un = 0x7F1000C7;

    public static int ic_country_us = 0x7F1000C8;

    public static int ic_country_uy = 0x7F1000C9;

    public static int ic_country_uz = 0x7F1000CA;

    public static int ic_country_va = 0x7F1000CB;

    public static int ic_country_ve = 0x7F1000CC;

    public static int ic_country_vg = 0x7F1000CD;

    public static int ic_country_vi = 0x7F1000CE;

    public static int ic_country_vu = 0x7F1000CF;

    public static int ic_country_xk = 0x7F1000D0;

    public static int ic_country_zm = 0x7F1000D1;

    public static int ic_country_zw = 0x7F1000D2;

    public static int ic_daily_sudoku_solved = 0x7F1000D3;

    public static int ic_dc_trophy_empty_1 = 0x7F1000D4;

    public static int ic_dc_trophy_empty_2 = 0x7F1000D5;

    public static int ic_default_icon = 0x7F1000D6;

    public static int ic_dialog_rate_star = 0x7F1000D7;

    public static int ic_dialog_rate_star_shadow = 0x7F1000D8;

    /**
     * The bare ic_easy_sudoku_solved is one below its suffixed variants 0 to 4, which hold
     * 0x7F1000DA to 0x7F1000DE. The same layout, a bare name followed by suffixes 0 to 4, repeats
     * for the expert, hard and medium fields and for ic_play_dc_for_days and
     * ic_play_sudoku_for_days.
     */
    public static int ic_easy_sudoku_solved = 0x7F1000D9;

    public static int ic_easy_sudoku_solved0 = 0x7F1000DA;

    public static int ic_easy_sudoku_solved1 = 0x7F1000DB;

    public static int ic_easy_sudoku_solved2 = 0x7F1000DC;

    public static int ic_easy_sudoku_solved3 = 0x7F1000DD;

    public static int ic_easy_sudoku_solved4 = 0x7F1000DE;

    public static int ic_event_default_1 = 0x7F1000DF;

    public static int ic_event_default_2 = 0x7F1000E0;

    public static int ic_event_trophy_empty_1 = 0x7F1000E1;

    public static int ic_event_trophy_empty_2 = 0x7F1000E2;

    public static int ic_expert_sudoku_solved = 0x7F1000E3;

    public static int ic_expert_sudoku_solved0 = 0x7F1000E4;

    public static int ic_expert_sudoku_solved1 = 0x7F1000E5;

    public static int ic_expert_sudoku_solved2 = 0x7F1000E6;

    public static int ic_expert_sudoku_solved3 = 0x7F1000E7;

    public static int ic_expert_sudoku_solved4 = 0x7F1000E8;

    public static int ic_facebook = 0x7F1000E9;

    public static int ic_fail = 0x7F1000EA;

    public static int ic_feedback_add_img = 0x7F1000EB;

    public static int ic_feedback_delete_img = 0x7F1000EC;

    public static int ic_finish_received = 0x7F1000ED;

    public static int ic_first_box_solved = 0x7F1000EE;

    public static int ic_first_column_solved = 0x7F1000EF;

    public static int ic_first_move = 0x7F1000F0;

    public static int ic_first_number_solved = 0x7F1000F1;

    public static int ic_first_row_solved = 0x7F1000F2;

    public static int ic_first_sudoku_solved = 0x7F1000F3;

    public static int ic_friends_filled = 0x7F1000F4;

    /**
     * The three result-star fields are consecutive, 0xF5 to 0xF7: the bare name, then _fill, then
     * _not_fill, since f sorts before n.
     */
    public static int ic_game_result_star = 0x7F1000F5;

    public static int ic_game_result_star_fill = 0x7F1000F6;

    public static int ic_game_result_star_not_fill = 0x7F1000F7;

    public static int ic_game_tips = 0x7F1000F8;

    public static int ic_gift_box = 0x7F1000F9;

    public static int ic_google = 0x7F1000FA;

    public static int ic_guide_input_img = 0x7F1000FB;

    /**
     * Suffix n equals ic_hard_sudoku_solved0 + n. For example, solved3 is 0x7F1000FD + 3 =
     * 0x7F100100, the point where the lower part passes 0xFF.
     */
    public static int ic_hard_sudoku_solved = 0x7F1000FC;

    public static int ic_hard_sudoku_solved0 = 0x7F1000FD;

    public static int ic_hard_sudoku_solved1 = 0x7F1000FE;

    public static int ic_hard_sudoku_solved2 = 0x7F1000FF;

    public static int ic_hard_sudoku_solved3 = 0x7F100100;

    public static int ic_hard_sudoku_solved4 = 0x7F100101;

    /**
     * ic_high_order sorts before ic_highlight_cell_anim because the underscore sorts before the
     * letter l.
     */
    public static int ic_high_order = 0x7F100102;

    public static int ic_highlight_cell_anim = 0x7F100103;

    public static int ic_highlight_cell_anim_shadow = 0x7F100104;

    public static int ic_highlight_identical_numbers = 0x7F100105;

    /**
     * The hints and pencil-rounds fields have suffixes 1 to 4 after the bare name and no 0, so
     * suffix n equals the bare value plus n. For example, ic_hints_used_count3 is 0x7F100106 + 3 =
     * 0x7F100109.
     */
    public static int ic_hints_used_count = 0x7F100106;

    public static int ic_hints_used_count1 = 0x7F100107;

    public static int ic_hints_used_count2 = 0x7F100108;

    public static int ic_hints_used_count3 = 0x7F100109;

    public static int ic_hints_used_count4 = 0x7F10010A;

    public static int ic_home_bg_image_left = 0x7F10010B;

    public static int ic_home_bg_image_top = 0x7F10010C;

    public static int ic_home_dc_icon = 0x7F10010D;

    public static int ic_how_to_play = 0x7F10010E;

    public static int ic_ingenious = 0x7F10010F;

    public static int ic_intermediate = 0x7F100110;

    public static int ic_launcher = 0x7F100111;

    public static int ic_launcher_round = 0x7F100112;

    public static int ic_left = 0x7F100113;

    public static int ic_like = 0x7F100114;

    public static int ic_log_out = 0x7F100115;

    public static int ic_medium_sudoku_solved = 0x7F100116;

    public static int ic_medium_sudoku_solved0 = 0x7F100117;

    public static int ic_medium_sudoku_solved1 = 0x7F100118;

    public static int ic_medium_sudoku_solved2 = 0x7F100119;

    public static int ic_medium_sudoku_solved3 = 0x7F10011A;

    public static int ic_medium_sudoku_solved4 = 0x7F10011B;

    public static int ic_mistake_limit = 0x7F10011C;

    public static int ic_never_play = 0x7F10011D;

    public static int ic_notice = 0x7F10011E;

    public static int ic_number_first = 0x7F10011F;

    public static int ic_pencil_frenzy = 0x7F100120;

    public static int ic_perseverance = 0x7F100121;

    public static int ic_play_dc_for_days = 0x7F100122;

    public static int ic_play_dc_for_days0 = 0x7F100123;

    public static int ic_play_dc_for_days1 = 0x7F100124;

    public static int ic_play_dc_for_days2 = 0x7F100125;

    public static int ic_play_dc_for_days3 = 0x7F100126;

    public static int ic_play_dc_for_days4 = 0x7F100127;

    public static int ic_play_often = 0x7F100128;

    public static int ic_play_sudoku = 0x7F100129;

    public static int ic_play_sudoku_for_days = 0x7F10012A;

    public static int ic_play_sudoku_for_days0 = 0x7F10012B;

    public static int ic_play_sudoku_for_days1 = 0x7F10012C;

    public static int ic_play_sudoku_for_days2 = 0x7F10012D;

    public static int ic_play_sudoku_for_days3 = 0x7F10012E;

    public static int ic_play_sudoku_for_days4 = 0x7F10012F;

    public static int ic_play_with_friend = 0x7F100130;

    public static int ic_premium = 0x7F100131;

    public static int ic_props_bg = 0x7F100132;

    public static int ic_props_hint = 0x7F100133;

    public static int ic_ranger = 0x7F100134;

    /**
     * ic_ranger comes first because g sorts before k. The rank-percent fields then follow text
     * order 1, 10, 5, so ic_rank_percent_5 holds 0x7F100137, above ic_rank_percent_10.
     */
    public static int ic_rank_percent_1 = 0x7F100135;

    public static int ic_rank_percent_10 = 0x7F100136;

    public static int ic_rank_percent_5 = 0x7F100137;

    public static int ic_rate_eye = 0x7F100138;

    public static int ic_rate_indicator = 0x7F100139;

    public static int ic_rate_night = 0x7F10013A;

    public static int ic_rate_white = 0x7F10013B;

    public static int ic_remaining_number = 0x7F10013C;

    public static int ic_result_gift_light = 0x7F10013D;

    public static int ic_reward_video = 0x7F10013E;

    public static int ic_right = 0x7F10013F;

    public static int ic_rookie = 0x7F100140;

    public static int ic_score = 0x7F100141;

    public static int ic_setting_quit = 0x7F100142;

    public static int ic_setting_statistics = 0x7F100143;

    public static int ic_share_background = 0x7F100144;

    public static int ic_share_facebook = 0x7F100145;

    public static int ic_share_other = 0x7F100146;

    public static int ic_sound = 0x7F100147;

    public static int ic_statistic_best_time = 0x7F100148;

    public static int ic_statistic_down_arrow = 0x7F100149;

    public static int ic_statistic_game_win = 0x7F10014A;

    public static int ic_statistic_no_mistake = 0x7F10014B;

    public static int ic_statistic_share = 0x7F10014C;

    public static int ic_statistic_win_streak = 0x7F10014D;

    public static int ic_subscribe_tip = 0x7F10014E;

    public static int ic_success = 0x7F10014F;

    public static int ic_success_get = 0x7F100150;

    public static int ic_sudoku_notification = 0x7F100151;

    public static int ic_sync = 0x7F100152;

    public static int ic_theme = 0x7F100153;

    public static int ic_time_count_down = 0x7F100154;

    public static int ic_tip_battle_ticket = 0x7F100155;

    public static int ic_tip_exit = 0x7F100156;

    public static int ic_tip_font_size = 0x7F100157;

    public static int ic_tip_number_first = 0x7F100158;

    public static int ic_tip_statistics = 0x7F100159;

    public static int ic_tip_theme = 0x7F10015A;

    public static int ic_tower_down = 0x7F10015B;

    public static int ic_tower_level_complete = 0x7F10015C;

    public static int ic_tower_level_progress_off = 0x7F10015D;

    public static int ic_tower_level_progress_on = 0x7F10015E;

    public static int ic_tower_medal_default = 0x7F10015F;

    public static int ic_tower_up = 0x7F100160;

    public static int ic_trip_active_begin_dialog_top = 0x7F100161;

    public static int ic_trip_active_begin_dot = 0x7F100162;

    public static int ic_trip_active_small_medal_1 = 0x7F100163;

    public static int ic_trip_active_small_medal_2 = 0x7F100164;

    public static int ic_trip_active_small_medal_3 = 0x7F100165;

    public static int ic_trophy = 0x7F100166;

    public static int ic_undo = 0x7F100167;

    public static int ic_up_arrow = 0x7F100168;

    public static int ic_use_pencil_in_rounds = 0x7F100169;

    public static int ic_use_pencil_in_rounds1 = 0x7F10016A;

    public static int ic_use_pencil_in_rounds2 = 0x7F10016B;

    public static int ic_use_pencil_in_rounds3 = 0x7F10016C;

    public static int ic_use_pencil_in_rounds4 = 0x7F10016D;

    /**
     * ic_user_default_avatar comes after every ic_use_pencil_in_rounds field because the
     * underscore in use_ sorts before the r in user.
     */
    public static int ic_user_default_avatar = 0x7F10016E;

    public static int ic_user_setting = 0x7F10016F;

    /**
     * The ice_ names come after every ic_ name because the underscore sorts before e. The icon_
     * name follows them for the same reason, since e sorts before o.
     */
    public static int ice_sudoku_ice_1_icon = 0x7F100170;

    public static int ice_sudoku_ice_2_icon = 0x7F100171;

    public static int ice_sudoku_ice_3_icon = 0x7F100172;

    public static int icon_share_game_guide = 0x7F100173;

    public static int img_active_yun_1 = 0x7F100174;

    public static int img_active_yun_2 = 0x7F100175;

    public static int img_active_yun_3 = 0x7F100176;

    public static int img_comeback_hint = 0x7F100177;

    public static int img_comeback_hint_mirror = 0x7F100178;

    /**
     * Each of the black, green and white groups has suffixes 0 to 2, and the groups sort in that
     * order. So white_0 is black_0 + 6, that is 0x7F100179 + 6 = 0x7F10017F.
     */
    public static int img_guide_black_0 = 0x7F100179;

    public static int img_guide_black_1 = 0x7F10017A;

    public static int img_guide_black_2 = 0x7F10017B;

    public static int img_guide_green_0 = 0x7F10017C;

    public static int img_guide_green_1 = 0x7F10017D;

    public static int img_guide_green_2 = 0x7F10017E;

    public static int img_guide_white_0 = 0x7F10017F;

    public static int img_guide_white_1 = 0x7F100180;

    public static int img_guide_white_2 = 0x7F100181;

    public static int img_login_guide = 0x7F100182;

    public static int img_questionnaire_guide = 0x7F100183;

    /**
     * Digits sort before letters, so the 16x16 field comes before the lettered complete_ variants
     * and takes 0x7F100184.
     */
    public static int key_achievement_complete_16x16 = 0x7F100184;

    public static int key_achievement_complete_easy = 0x7F100185;

    public static int key_achievement_complete_expert = 0x7F100186;

    public static int key_achievement_complete_hard = 0x7F100187;

    public static int key_achievement_complete_medium = 0x7F100188;

    public static int key_achievement_dc_continuous = 0x7F100189;

    public static int key_achievement_medium_perfect = 0x7F10018A;

    public static int key_achievement_total_days = 0x7F10018B;

    public static int key_achievement_winning_streak = 0x7F10018C;

    public static int killer_sudoku_guide_dialog_black_bg = 0x7F10018D;

    public static int killer_sudoku_guide_dialog_light_bg = 0x7F10018E;

    /**
     * No field holds 0x7F10018F, which lies between killer_sudoku_guide_dialog_light_bg at 0x18E
     * and this field at 0x190.
     */
    public static int privacy_chessboard = 0x7F100190;

    /**
     * The lower part skips 0x191 to 0x193 before this field. Copper, gold and silver then take
     * 0x194 to 0x196 in alphabetical order.
     */
    public static int reward_frame_copper = 0x7F100194;

    public static int reward_frame_gold = 0x7F100195;

    public static int reward_frame_silver = 0x7F100196;

    /**
     * The skill_ fields follow text order: after skill_1 at 0x7F100197 come skill_10 to skill_19,
     * and only then skill_2 at 0x7F1001A2, eleven higher. So skill n does not equal skill_1 + n -
     * 1 for any n above 1, and each field must be read by name.
     */
    public static int skill_1 = 0x7F100197;

    public static int skill_10 = 0x7F100198;

    public static int skill_11 = 0x7F100199;

    public static int skill_12 = 0x7F10019A;

    public static int skill_13 = 0x7F10019B;

    public static int skill_14 = 0x7F10019C;

    public static int skill_15 = 0x7F10019D;

    public static int skill_16 = 0x7F10019E;

    public static int skill_17 = 0x7F10019F;

    public static int skill_18 = 0x7F1001A0;

    public static int skill_19 = 0x7F1001A1;

    public static int skill_2 = 0x7F1001A2;

    public static int skill_20 = 0x7F1001A3;

    public static int skill_21 = 0x7F1001A4;

    public static int skill_22 = 0x7F1001A5;

    public static int skill_23 = 0x7F1001A6;

    public static int skill_24 = 0x7F1001A7;

    public static int skill_3 = 0x7F1001A8;

    public static int skill_4 = 0x7F1001A9;

    public static int skill_5 = 0x7F1001AA;

    public static int skill_6 = 0x7F1001AB;

    public static int skill_7 = 0x7F1001AC;

    public static int skill_8 = 0x7F1001AD;

    public static int skill_9 = 0x7F1001AE;

    /**
     * No field holds 0x7F1001AF, which lies between skill_9 at 0x7F1001AE and this field.
     */
    public static int sync_dialog_img = 0x7F1001B0;

    public static int ui_update_notify_img = 0x7F1001B1;

    /**
     * The value skips 0x7F1001B2 after ui_update_notify_img at 0x7F1001B1, which makes 0x7F1001B3
     * the highest value in the class.
     */
    public static int use_best_mode_icon = 0x7F1001B3;
}
