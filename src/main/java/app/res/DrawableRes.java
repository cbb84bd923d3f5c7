/*
 * Maps drawable-style names to int values, one public static field per name, with no methods or
 * logic. Fields are listed in name order and their values rise with that order, so a new name
 * belongs where both orders still agree. The fields are not final, so the compiler does not inline
 * them into callers and they cannot serve as switch case labels, which need constant expressions;
 * each read returns the field's current value. Every value starts 0x7f08 and only the lower bits
 * differ.
 */
package app.res;

/**
 * Final so it cannot be subclassed; with no declared constructor Java supplies a public
 * no-argument one, but an instance holds nothing since all fields are static.
 */
public final class DrawableRes {
  /**
   * The bg_ names span 0x7f0800ef to 0x7f08010a: 27 entries over 28 values, so one value inside
   * that span is not used here.
   */
  public static int bg_active_last_time=0x7f0800ef;

  public static int bg_ad_btn=0x7f0800f0;

  public static int bg_battle_award_progress=0x7f0800f1;

  public static int bg_battle_network_loading=0x7f0800f2;

  public static int bg_battle_result_award=0x7f0800f3;

  public static int bg_battle_ticket_ad=0x7f0800f4;

  public static int bg_dc_play_btn=0x7f0800f5;

  public static int bg_dialog=0x7f0800f6;

  public static int bg_dialog_btn=0x7f0800f7;

  public static int bg_dialog_info=0x7f0800f8;

  /**
   * Steps by two from bg_dialog_info at 0x7f0800f8, the one skip in the bg_ run, so a value cannot
   * be worked out by counting entries from a neighbour.
   */
  public static int bg_function_item=0x7f0800fa;

  public static int bg_home_dc_enter=0x7f0800fb;

  public static int bg_home_play_btn=0x7f0800fc;

  public static int bg_icon_ripple=0x7f0800fd;

  public static int bg_light_icon=0x7f0800fe;

  public static int bg_main_auto_complete=0x7f0800ff;

  public static int bg_pause_tip=0x7f080100;

  public static int bg_red_icon=0x7f080101;

  public static int bg_result_bottom=0x7f080102;

  public static int bg_result_info=0x7f080103;

  public static int bg_reward_num=0x7f080104;

  public static int bg_smart_hint_guide_bg=0x7f080105;

  public static int bg_text_dot=0x7f080106;

  public static int bg_ticket_price=0x7f080107;

  public static int bg_ticket_purchase=0x7f080108;

  public static int bg_user_center_vip=0x7f080109;

  public static int bg_user_guide_choose_tab=0x7f08010a;

  /**
   * Jumps from 0x7f08010a to 0x7f0801e0, a difference of 0xd6 (214), while the names stay in
   * order; several later entries jump the same way.
   */
  public static int common_bg_icon_rect=0x7f0801e0;

  /**
   * The ic_ run starts here, again well above the previous entry, and keeps rising with name order
   * through ic_trophy_img_bg.
   */
  public static int ic_active_time=0x7f08029e;

  public static int ic_ad=0x7f08029f;

  public static int ic_auto_remove_notes=0x7f0802a3;

  public static int ic_back=0x7f0802a4;

  public static int ic_battle=0x7f0802a5;

  public static int ic_brain_power_bg=0x7f0802a6;

  public static int ic_brain_power_up=0x7f0802a7;

  /**
   * ic_brain_power_up is 0x7f0802a7 and this is 0x7f0802ae, seven apart with no name between them
   * in this table.
   */
  public static int ic_cancel=0x7f0802ae;

  public static int ic_close=0x7f0802b1;

  /**
   * Two above ic_close at 0x7f0802b1, so values are not consecutive even within the ic_close
   * names.
   */
  public static int ic_close_black=0x7f0802b3;

  public static int ic_close_black_24dp=0x7f0802b4;

  public static int ic_cmp=0x7f0802b5;

  /**
   * The ic_country_ run is the largest block: from this 0x7f0802b6 to ic_country_za at 0x7f080349
   * is 0x93 (147) steps, and 148 names fill it, so each value in that span is taken and each entry
   * is exactly one above the one before it.
   */
  public static int ic_country_ae=0x7f0802b6;

  public static int ic_country_ag=0x7f0802b7;

  public static int ic_country_am=0x7f0802b8;

  public static int ic_country_ao=0x7f0802b9;

  public static int ic_country_at=0x7f0802ba;

  public static int ic_country_aw=0x7f0802bb;

  public static int ic_country_ax=0x7f0802bc;

  public static int ic_country_az=0x7f0802bd;

  public static int ic_country_bb=0x7f0802be;

  public static int ic_country_bd=0x7f0802bf;

  public static int ic_country_be=0x7f0802c0;

  public static int ic_country_bf=0x7f0802c1;

  public static int ic_country_bg=0x7f0802c2;

  public static int ic_country_bh=0x7f0802c3;

  public static int ic_country_bj=0x7f0802c4;

  public static int ic_country_bl=0x7f0802c5;

  public static int ic_country_bq=0x7f0802c6;

  public static int ic_country_bs=0x7f0802c7;

  public static int ic_country_bv=0x7f0802c8;

  public static int ic_country_bw=0x7f0802c9;

  public static int ic_country_ca=0x7f0802ca;

  public static int ic_country_cd=0x7f0802cb;

  /**
   * The one suffix in the country block longer than two letters; it still sorts between cd and cf,
   * and its value is one above ic_country_cd, so the block stays contiguous.
   */
  public static int ic_country_cefta=0x7f0802cc;

  public static int ic_country_cf=0x7f0802cd;

  public static int ic_country_cg=0x7f0802ce;

  public static int ic_country_ch=0x7f0802cf;

  public static int ic_country_ci=0x7f0802d0;

  public static int ic_country_cl=0x7f0802d1;

  public static int ic_country_cm=0x7f0802d2;

  public static int ic_country_cn=0x7f0802d3;

  public static int ic_country_co=0x7f0802d4;

  public static int ic_country_cp=0x7f0802d5;

  public static int ic_country_cr=0x7f0802d6;

  public static int ic_country_cu=0x7f0802d7;

  public static int ic_country_cw=0x7f0802d8;

  public static int ic_country_cz=0x7f0802d9;

  public static int ic_country_de=0x7f0802da;

  public static int ic_country_dj=0x7f0802db;

  public static int ic_country_dk=0x7f0802dc;

  public static int ic_country_dz=0x7f0802dd;

  public static int ic_country_ee=0x7f0802de;

  public static int ic_country_eh=0x7f0802df;

  public static int ic_country_fi=0x7f0802e0;

  public static int ic_country_fm=0x7f0802e1;

  public static int ic_country_fo=0x7f0802e2;

  public static int ic_country_fr=0x7f0802e3;

  public static int ic_country_ga=0x7f0802e4;

  public static int ic_country_gb=0x7f0802e5;

  public static int ic_country_gf=0x7f0802e6;

  public static int ic_country_gg=0x7f0802e7;

  public static int ic_country_gh=0x7f0802e8;

  public static int ic_country_gl=0x7f0802e9;

  public static int ic_country_gm=0x7f0802ea;

  public static int ic_country_gn=0x7f0802eb;

  public static int ic_country_gp=0x7f0802ec;

  public static int ic_country_gr=0x7f0802ed;

  public static int ic_country_gw=0x7f0802ee;

  public static int ic_country_gy=0x7f0802ef;

  public static int ic_country_hk=0x7f0802f0;

  public static int ic_country_hu=0x7f0802f1;

  public static int ic_country_ic=0x7f0802f2;

  public static int ic_country_id=0x7f0802f3;

  public static int ic_country_ie=0x7f0802f4;

  public static int ic_country_il=0x7f0802f5;

  public static int ic_country_is=0x7f0802f6;

  public static int ic_country_it=0x7f0802f7;

  public static int ic_country_jm=0x7f0802f8;

  public static int ic_country_jo=0x7f0802f9;

  public static int ic_country_jp=0x7f0802fa;

  public static int ic_country_km=0x7f0802fb;

  public static int ic_country_kn=0x7f0802fc;

  public static int ic_country_kp=0x7f0802fd;

  public static int ic_country_kr=0x7f0802fe;

  public static int ic_country_kw=0x7f0802ff;

  public static int ic_country_la=0x7f080300;

  public static int ic_country_lc=0x7f080301;

  public static int ic_country_lr=0x7f080302;

  public static int ic_country_lt=0x7f080303;

  public static int ic_country_lu=0x7f080304;

  public static int ic_country_lv=0x7f080305;

  public static int ic_country_ly=0x7f080306;

  public static int ic_country_ma=0x7f080307;

  public static int ic_country_mc=0x7f080308;

  public static int ic_country_mf=0x7f080309;

  public static int ic_country_mg=0x7f08030a;

  public static int ic_country_mh=0x7f08030b;

  public static int ic_country_mk=0x7f08030c;

  public static int ic_country_ml=0x7f08030d;

  public static int ic_country_mm=0x7f08030e;

  public static int ic_country_mq=0x7f08030f;

  public static int ic_country_mr=0x7f080310;

  public static int ic_country_mu=0x7f080311;

  public static int ic_country_mv=0x7f080312;

  public static int ic_country_my=0x7f080313;

  public static int ic_country_na=0x7f080314;

  public static int ic_country_nc=0x7f080315;

  public static int ic_country_ne=0x7f080316;

  public static int ic_country_ng=0x7f080317;

  public static int ic_country_nl=0x7f080318;

  public static int ic_country_no=0x7f080319;

  public static int ic_country_np=0x7f08031a;

  public static int ic_country_nr=0x7f08031b;

  public static int ic_country_nu=0x7f08031c;

  public static int ic_country_pa=0x7f08031d;

  public static int ic_country_pk=0x7f08031e;

  public static int ic_country_pl=0x7f08031f;

  public static int ic_country_pm=0x7f080320;

  public static int ic_country_pr=0x7f080321;

  public static int ic_country_ps=0x7f080322;

  public static int ic_country_pw=0x7f080323;

  public static int ic_country_qa=0x7f080324;

  public static int ic_country_re=0x7f080325;

  public static int ic_country_ro=0x7f080326;

  public static int ic_country_ru=0x7f080327;

  public static int ic_country_sb=0x7f080328;

  public static int ic_country_sc=0x7f080329;

  public static int ic_country_sd=0x7f08032a;

  public static int ic_country_se=0x7f08032b;

  public static int ic_country_sg=0x7f08032c;

  public static int ic_country_si=0x7f08032d;

  public static int ic_country_sj=0x7f08032e;

  public static int ic_country_sk=0x7f08032f;

  public static int ic_country_sl=0x7f080330;

  public static int ic_country_sn=0x7f080331;

  public static int ic_country_so=0x7f080332;

  public static int ic_country_sr=0x7f080333;

  public static int ic_country_ss=0x7f080334;

  public static int ic_country_sy=0x7f080335;

  public static int ic_country_td=0x7f080336;

  public static int ic_country_tf=0x7f080337;

  public static int ic_country_tg=0x7f080338;

  public static int ic_country_th=0x7f080339;

  public static int ic_country_tk=0x7f08033a;

  public static int ic_country_tl=0x7f08033b;

  public static int ic_country_tn=0x7f08033c;

  public static int ic_country_to=0x7f08033d;

  public static int ic_country_tr=0x7f08033e;

  public static int ic_country_tt=0x7f08033f;

  public static int ic_country_tz=0x7f080340;

  public static int ic_country_ua=0x7f080341;

  public static int ic_country_vc=0x7f080342;

  public static int ic_country_vn=0x7f080343;

  public static int ic_country_wf=0x7f080344;

  public static int ic_country_ws=0x7f080345;

  /**
   * Sorts between ws and ye by name as it stands, one above ic_country_ws at 0x7f080345.
   */
  public static int ic_country_xx=0x7f080346;

  public static int ic_country_ye=0x7f080347;

  public static int ic_country_yt=0x7f080348;

  /**
   * Last and highest in the country block; the next entry, ic_dc_left, is 0x7f08034c, three above,
   * so the block ends here with a gap.
   */
  public static int ic_country_za=0x7f080349;

  public static int ic_dc_left=0x7f08034c;

  public static int ic_feedback=0x7f08034d;

  public static int ic_forward=0x7f08034e;

  public static int ic_gift_bg=0x7f08034f;

  public static int ic_gift_close_icon=0x7f080350;

  public static int ic_gift_open_icon=0x7f080351;

  public static int ic_hightlight_area=0x7f080352;

  public static int ic_home=0x7f080353;

  public static int ic_home_bg_image=0x7f080354;

  public static int ic_home_dc_icon=0x7f080355;

  /**
   * ic_launcher_background and ic_launcher_foreground take the adjacent values 0x7f080358 and
   * 0x7f080359, three above ic_home_dc_icon at 0x7f080355.
   */
  public static int ic_launcher_background=0x7f080358;

  public static int ic_launcher_foreground=0x7f080359;

  public static int ic_level_tv_bg=0x7f08035a;

  public static int ic_lighting=0x7f08035b;

  public static int ic_lock=0x7f08035d;

  /**
   * ic_pause at 0x7f080370 is 0x13 (19) above ic_lock at 0x7f08035d, the widest step inside the
   * ic_ run.
   */
  public static int ic_pause=0x7f080370;

  public static int ic_personal=0x7f080371;

  public static int ic_puzzle_information=0x7f080372;

  public static int ic_result_home=0x7f080373;

  /**
   * Seven above ic_result_home at 0x7f080373, another gap within the ic_ names.
   */
  public static int ic_setting=0x7f08037a;

  public static int ic_setting_about=0x7f08037b;

  public static int ic_setting_auto_complete=0x7f08037c;

  public static int ic_setting_lighting_mode=0x7f08037d;

  public static int ic_setting_premium=0x7f08037e;

  public static int ic_setting_vibration=0x7f08037f;

  public static int ic_share=0x7f080380;

  public static int ic_skill_advanced=0x7f080381;

  public static int ic_skill_basic=0x7f080382;

  public static int ic_skill_how_to_play=0x7f080383;

  public static int ic_splash_icon=0x7f080385;

  public static int ic_splash_txt=0x7f080386;

  public static int ic_star=0x7f080387;

  public static int ic_time=0x7f080388;

  /**
   * The nine ic_tip_ names take 0x7f080389 through 0x7f080391 with no skips, so no free value sits
   * between any two of them.
   */
  public static int ic_tip_auto_complete=0x7f080389;

  public static int ic_tip_daily_challenge=0x7f08038a;

  public static int ic_tip_erase=0x7f08038b;

  public static int ic_tip_events=0x7f08038c;

  public static int ic_tip_feedback=0x7f08038d;

  public static int ic_tip_how_to_play=0x7f08038e;

  public static int ic_tip_sudoku_battle=0x7f08038f;

  public static int ic_tip_sync=0x7f080390;

  public static int ic_tip_undo=0x7f080391;

  public static int ic_trophy_enter_icon=0x7f080392;

  public static int ic_trophy_img_bg=0x7f080393;

  /**
   * Sits 0xc (12) above ic_trophy_img_bg at 0x7f080393, where the ic_ run ends.
   */
  public static int img_splash_bottom=0x7f08039f;

  public static int layer_splash=0x7f0803a2;

  public static int light_mode_switch_bg=0x7f0803a4;

  /**
   * The five shape_ names take 0x7f08051f to 0x7f080523 in a row.
   */
  public static int shape_dialog_circle=0x7f08051f;

  public static int shape_hint_ad_triangle=0x7f080520;

  public static int shape_rate_us_bg_gradient=0x7f080521;

  public static int shape_rect=0x7f080522;

  public static int shape_tip_bg=0x7f080523;

  /**
   * Highest value in the table and last by name, which fits the rule that both orders agree.
   */
  public static int user_name_edit_bg=0x7f08059a;
}
