/*
 * Gives each string name its own public static int field holding an int id, with no methods and no
 * other behaviour. None of the fields is final, so none is a compile-time constant. Each reader
 * loads the current value at run time, and the first such read initializes the class, which runs
 * every initializer. Any assignment made elsewhere changes what every later reader sees. From the
 * field about onward, the values rise down the list in the ASCII order of the names, with gaps
 * where no field in the class has the skipped values.
 */
package app.res;

/**
 * String resource ids.
 */
public final class StringIds {

    /**
     * The class is final and declares no constructor, so it has the implicit public one, but an
     * instance holds nothing because every field is static. These four fields sit apart from the
     * alphabetical run below, yet each value fills a one-number hole in it. For example,
     * first_move is 2131952242, exactly between first_column_solved at 2131952241 and
     * first_number_solved at 2131952243.
     */
    public static int first_move = 2131952242;
    /**
     * invalid_id is 2131952377, between intermediate at 2131952376 and ios_photo_usage_description
     * at 2131952378. It therefore repeats no neighbour's value. A new id should be checked against
     * its neighbours in name order and against these four lines, because two names sharing one int
     * could not be told apart once read.
     */
    public static int invalid_id = 2131952377;
    /**
     * no_moves is 2131952700, between no_more_hints at 2131952699 and no_network_tip at
     * 2131952701. The int carries no name, so once a value has been read, comparing it with ==
     * against these fields is the only way the code here can say which entry it is.
     */
    public static int no_moves = 2131952700;
    /**
     * sudoku is 2131953170, one above success at 2131953169 and one below sudoku_16x16_solved at
     * 2131953171, which matches where the name falls in ASCII order. The field is not final, so
     * the literal is what readers get only until something assigns the field. That also keeps it
     * out of switch case labels and annotation values.
     */
    public static int sudoku = 2131953170;

    /**
     * At 2131951651 this is the smallest value in the class. From here to the end each value is
     * larger than the one declared above it, so a name's neighbours can be found by value as well
     * as by spelling.
     */
    public static int about = 2131951651;

    /**
     * A name that begins with another name sorts right after it, so about and about_app_describe
     * get 2131951651 and 2131951652. A longer name never comes before the shorter name it extends.
     */
    public static int about_app_describe = 2131951652;

    public static int accept = 2131951653;

    public static int accuracy = 2131951654;

    public static int achievement = 2131951655;

    public static int active = 2131951656;

    public static int active_coming_soon = 2131951657;
    /**
     * active_coming_soon is 2131951657 and active_complete_share_text is 2131951658. The two are
     * declared without a blank line between them, but that layout has no effect on either value.
     */
    public static int active_complete_share_text = 2131951658;

    public static int active_completed = 2131951659;

    public static int active_countdown = 2131951660;

    public static int active_ends = 2131951661;

    /**
     * active_explanation1 to active_explanation3 are 2131951662 to 2131951664. The digit is the
     * last character, so the three sort in numeric order only because each is a single digit.
     */
    public static int active_explanation1 = 2131951662;

    public static int active_explanation2 = 2131951663;

    public static int active_explanation3 = 2131951664;

    public static int active_get_all = 2131951665;

    public static int active_join = 2131951666;

    public static int active_lock_text = 2131951667;

    /**
     * active_name_adventure through active_name_world_travel take the 21 consecutive values
     * 2131951668 to 2131951688. Within this run, a name's offset from adventure equals its place
     * in the list: active_name_japan, tenth, is 2131951668 + 9 = 2131951677. The literals are
     * fixed, so inserting a name here alphabetically would break that match for every later name.
     */
    public static int active_name_adventure = 2131951668;
    public static int active_name_animal = 2131951669;
    public static int active_name_autumn = 2131951670;
    public static int active_name_camping = 2131951671;
    public static int active_name_earth = 2131951672;
    public static int active_name_father_day = 2131951673;
    public static int active_name_food = 2131951674;
    public static int active_name_halloween = 2131951675;
    public static int active_name_harvest = 2131951676;
    public static int active_name_japan = 2131951677;
    public static int active_name_leo = 2131951678;
    public static int active_name_libra = 2131951679;
    public static int active_name_london = 2131951680;
    public static int active_name_mother_day = 2131951681;
    public static int active_name_olympic = 2131951682;
    public static int active_name_plant_tree = 2131951683;
    public static int active_name_scorpio = 2131951684;
    public static int active_name_space = 2131951685;
    public static int active_name_summer = 2131951686;
    public static int active_name_virgo = 2131951687;
    public static int active_name_world_travel = 2131951688;

    public static int active_over = 2131951689;

    public static int active_plant_tree = 2131951690;

    public static int active_tower_test_level_info_text = 2131951691;

    /**
     * activity_empty is 2131951692 and advanced is 2131951694. No field in the class holds
     * 2131951693, so consecutive names do not always have consecutive values.
     */
    public static int activity_empty = 2131951692;

    public static int advanced = 2131951694;

    public static int all = 2131951695;

    public static int all_statistics = 2131951696;

    public static int all_time = 2131951697;

    public static int allow_notification = 2131951698;

    public static int always_use = 2131951699;

    /**
     * appName (2131951701) and app_name (2131951702) are two fields with different values. In
     * ASCII an uppercase letter sorts before the underscore, which puts appName first. Writing one
     * where the other is meant still compiles and simply yields the other id. The value
     * 2131951700, after always_use at 2131951699, belongs to no field.
     */
    public static int appName = 2131951701;

    public static int app_name = 2131951702;

    public static int app_slogan = 2131951703;

    /**
     * apply is 2131951716 and app_slogan just above is 2131951703, so the 12 values from
     * 2131951704 to 2131951715 are held by no field here.
     */
    public static int apply = 2131951716;

    /**
     * Each short and long month name pair is adjacent because the long name begins with the short
     * one: apr is 2131951717 and april is 2131951718. The next pair, aug and august, is 2131951720
     * and 2131951721, and no field holds 2131951719.
     */
    public static int apr = 2131951717;

    public static int april = 2131951718;

    public static int aug = 2131951720;

    public static int august = 2131951721;

    public static int auto_clear = 2131951722;

    public static int auto_complete = 2131951723;

    public static int average_time = 2131951724;

    public static int bachelor = 2131951725;

    /**
     * The battle_ names from here to battle_win_star_extra take the 20 consecutive values
     * 2131951726 to 2131951745, one per declaration, with no gaps inside the run.
     */
    public static int battle_current_season_content = 2131951726;

    public static int battle_explanation_content_1 = 2131951727;

    public static int battle_explanation_content_2 = 2131951728;

    public static int battle_explanation_content_3 = 2131951729;

    /**
     * In ASCII, content sorts before title, so the three explanation content ids, 2131951727 to
     * 2131951729, all come before the three title ids instead of alternating in pairs. To pair
     * content_n with title_n, add 3: content_1 2131951727 + 3 = title_1 2131951730.
     */
    public static int battle_explanation_title_1 = 2131951730;

    public static int battle_explanation_title_2 = 2131951731;

    public static int battle_explanation_title_3 = 2131951732;

    public static int battle_failed_text = 2131951733;

    public static int battle_failed_title = 2131951734;

    public static int battle_how_to_get_badge = 2131951735;

    public static int battle_last_season_content = 2131951736;

    public static int battle_record = 2131951737;

    public static int battle_season_time_title = 2131951738;

    public static int battle_tab_title = 2131951739;

    public static int battle_ticket_dialog_title = 2131951740;

    public static int battle_tickets = 2131951741;

    public static int battle_unlock_content = 2131951742;

    public static int battle_victory = 2131951743;

    public static int battle_win_consecutive = 2131951744;

    public static int battle_win_star_extra = 2131951745;

    public static int be_premium = 2131951746;

    public static int beat_score = 2131951747;

    public static int become_master = 2131951748;

    public static int best = 2131951749;

    public static int best_daily_streak = 2131951750;

    public static int best_of_this_week = 2131951751;

    public static int best_time = 2131951752;

    /**
     * brain_power is 2131951810, while best_time above is 2131951752. No field in the class holds
     * any of the 57 values from 2131951753 to 2131951809.
     */
    public static int brain_power = 2131951810;

    public static int brain_power_help = 2131951811;

    public static int buy_subscribe_plan = 2131951818;


    /**
     * can_change_your_daily_challenge is 2131951829 and buy_subscribe_plan is 2131951818. The
     * extra blank line between the two declarations has no effect on either value.
     */
    public static int can_change_your_daily_challenge = 2131951829;

    public static int cancel = 2131951830;

    public static int cancel_up = 2131951831;

    /**
     * The five cannot_ names take 2131951832 to 2131951836. They are ordered by the word after
     * cannot_ (erase, fill, hint) and then by the rest of the name.
     */
    public static int cannot_erase_blank = 2131951832;

    public static int cannot_erase_prefilled = 2131951833;

    public static int cannot_fill_prefilled = 2131951834;

    public static int cannot_hint_filled = 2131951835;

    public static int cannot_hint_prefilled = 2131951836;

    /**
     * The digits in cell_fill_9 and cell_not_8 are just characters of the names. Here they decide
     * nothing, because the names already differ at fill versus not, which gives 2131951837 and
     * 2131951838.
     */
    public static int cell_fill_9 = 2131951837;

    public static int cell_not_8 = 2131951838;

    public static int challenge = 2131951839;

    public static int challenge_mad = 2131951840;

    public static int challenge_other_player = 2131951841;

    public static int championship = 2131951842;

    public static int championship_sudoku = 2131951843;

    public static int change_another_puzzle_as_daily_challenge = 2131951844;

    public static int change_puzzle = 2131951845;

    public static int check_error_introduce = 2131951849;

    public static int check_network_wrong = 2131951850;

    public static int choose_number = 2131951851;

    public static int choose_theme = 2131951852;

    public static int claim = 2131951853;

    public static int classic = 2131951854;

    public static int classic_games = 2131951855;

    public static int classic_mode = 2131951856;

    public static int clear_tip = 2131951858;

    public static int click_cell = 2131951859;

    public static int click_for_clues = 2131951860;

    public static int click_to_continue = 2131951861;

    public static int click_watch = 2131951862;

    public static int collect = 2131951867;

    /**
     * This field, like the google_, facebook and firebase names further down, holds only an int
     * that identifies an entry. The text behind that id is not in this class, so reading the field
     * gives no access to that text.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951868;

    /**
     * common_result_noraml_gift_progress is 2131951910, and the value above it is 2131951868. That
     * leaves 41 values, 2131951869 to 2131951909, held by no field.
     */
    public static int common_result_noraml_gift_progress = 2131951910;

    public static int complete = 2131951913;

    /**
     * completeActivitySudoku is 2131951914, which sits between complete at 2131951913 and
     * complete_hard_level at 2131951915. The uppercase A sorts before the underscore, so a
     * camel-case name comes ahead of the underscore names that share its prefix.
     */
    public static int completeActivitySudoku = 2131951914;

    public static int complete_hard_level = 2131951915;

    public static int complete_ice_sudoku = 2131951916;

    public static int complete_killer_sudoku = 2131951917;

    public static int complete_medium_level = 2131951918;

    public static int completed = 2131951919;

    public static int confirm = 2131951920;

    public static int congratulation = 2131951922;

    public static int congratulations = 2131951923;

    public static int connect_fail_tip = 2131951924;

    public static int connecting = 2131951925;

    public static int constellation = 2131951926;

    public static int continue_previous = 2131951928;

    public static int copper = 2131951929;

    public static int copy_id_share_friend = 2131951931;

    public static int copy_right = 2131951932;

    public static int country = 2131951934;

    public static int country_sudoku_players = 2131951935;

    public static int cross_hatching = 2131951936;

    /**
     * Within the cross_hatching_ run, 2131951936 to 2131951944, the numbered parts decide the
     * order before the words after them do. So cross_hatching_2_content (2131951938) sits ahead of
     * cross_hatching_2_title (2131951939), and the teach_guide names come last.
     */
    public static int cross_hatching_1_title = 2131951937;

    public static int cross_hatching_2_content = 2131951938;

    public static int cross_hatching_2_title = 2131951939;

    public static int cross_hatching_3_content = 2131951940;

    public static int cross_hatching_3_title = 2131951941;

    public static int cross_hatching_teach_guide_content1 = 2131951942;

    public static int cross_hatching_teach_guide_content2 = 2131951943;

    public static int cross_hatching_teach_guide_title = 2131951944;

    public static int current_dc_will_lost = 2131951947;

    public static int current_process_will_lost = 2131951948;

    public static int daily = 2131951951;

    public static int daily_average_complete = 2131951952;

    public static int daily_challenge_text = 2131951953;

    public static int daily_challenge_title = 2131951954;

    public static int daily_life = 2131951955;

    public static int daily_reward = 2131951956;

    public static int daily_streak = 2131951957;

    public static int daily_sudoku_solved = 2131951958;

    public static int daily_sudoku_tip = 2131951959;

    public static int daily_task = 2131951960;

    public static int daily_task_battle = 2131951961;

    public static int daily_task_complete = 2131951962;

    public static int daily_task_daily = 2131951963;

    public static int daily_task_dc = 2131951964;

    public static int daily_task_normal = 2131951965;

    public static int daily_task_tip = 2131951966;

    public static int daily_task_update = 2131951967;

    public static int dark_mode = 2131951968;

    public static int dark_mode_sync = 2131951969;

    public static int date_range = 2131951970;

    public static int day = 2131951971;

    public static int days = 2131951972;

    public static int dc = 2131951973;

    /**
     * dcTaskDes1 to dcTaskDes3 (2131951974 to 2131951976) and dcTaskDialogTitle (2131951977) come
     * before dc_complete_percentage (2131951978). Uppercase T sorts before the underscore, just
     * after dc itself at 2131951973.
     */
    public static int dcTaskDes1 = 2131951974;

    public static int dcTaskDes2 = 2131951975;

    public static int dcTaskDes3 = 2131951976;

    public static int dcTaskDialogTitle = 2131951977;

    public static int dc_complete_percentage = 2131951978;

    public static int dc_complete_share_text = 2131951979;

    public static int dc_task_complete_des = 2131951980;

    public static int dc_trophy_empty_content = 2131951981;

    public static int dc_win_coin = 2131951982;

    public static int dc_win_cup = 2131951983;

    /**
     * The seven dear_sudoku_player_text names take 2131951984 to 2131951990. With single-digit
     * suffixes, the n-th one is 2131951983 + n, so text5 is 2131951988.
     */
    public static int dear_sudoku_player_text1 = 2131951984;

    public static int dear_sudoku_player_text2 = 2131951985;

    public static int dear_sudoku_player_text3 = 2131951986;

    public static int dear_sudoku_player_text4 = 2131951987;

    public static int dear_sudoku_player_text5 = 2131951988;

    public static int dear_sudoku_player_text6 = 2131951989;

    public static int dear_sudoku_player_text7 = 2131951990;

    /**
     * dec is 2131952032, after dear_sudoku_player_text7 at 2131951990. No field holds the 41
     * values from 2131951991 to 2131952031.
     */
    public static int dec = 2131952032;

    public static int december = 2131952033;

    public static int default_web_client_id = 2131952036;

    public static int delete_account = 2131952038;

    public static int delete_account_confirm_message = 2131952039;

    public static int delete_account_confirm_title = 2131952040;

    public static int delete_account_fail = 2131952041;

    public static int delete_account_success = 2131952042;

    public static int deleting = 2131952043;

    /**
     * From here to dialog_user_guide_divide, the dialog_ names take the 59 consecutive values
     * 2131952044 to 2131952102. Each declaration two lines further down is one higher. For
     * example, dialog_loading is the 38th, so it is 2131952044 + 37 = 2131952081.
     */
    public static int dialog_active_coming_soon = 2131952044;

    public static int dialog_active_explanation = 2131952045;

    public static int dialog_active_first_enter = 2131952046;

    public static int dialog_active_gift = 2131952047;

    public static int dialog_battle_explanation = 2131952048;

    public static int dialog_battle_gift = 2131952049;

    public static int dialog_battle_guide = 2131952050;

    public static int dialog_battle_info = 2131952051;

    public static int dialog_battle_master_guide = 2131952052;

    public static int dialog_battle_name_edit = 2131952053;

    public static int dialog_battle_name_title = 2131952054;

    public static int dialog_battle_network = 2131952055;

    public static int dialog_battle_new_feature_content = 2131952056;

    public static int dialog_battle_quit = 2131952057;

    public static int dialog_battle_season = 2131952058;

    public static int dialog_battle_start = 2131952059;

    public static int dialog_battle_start_loading_title = 2131952060;

    public static int dialog_battle_ticket = 2131952061;

    public static int dialog_best_daily_streak = 2131952062;

    public static int dialog_bonus_game_fail = 2131952063;

    public static int dialog_bonus_game_guide = 2131952064;

    public static int dialog_brain_power = 2131952065;

    public static int dialog_brain_power_detail = 2131952066;

    public static int dialog_close_smart_hint = 2131952067;

    public static int dialog_come_back = 2131952068;

    public static int dialog_common_message = 2131952069;

    public static int dialog_cross_hatching_teach = 2131952070;

    public static int dialog_dc_complete_month = 2131952071;

    public static int dialog_dc_gift = 2131952072;

    public static int dialog_dc_guide = 2131952073;

    public static int dialog_dc_user_recommend = 2131952074;

    public static int dialog_describe_privacy = 2131952075;

    public static int dialog_exit_confirm = 2131952076;

    /**
     * The uppercase R in dialog_game_Result_stimulate does not affect its place. The name already
     * differs from its neighbours at ga versus gi, so 2131952077 lies between dialog_exit_confirm
     * and dialog_gift_tip.
     */
    public static int dialog_game_Result_stimulate = 2131952077;

    public static int dialog_gift_tip = 2131952078;

    public static int dialog_input_abtest_id = 2131952079;

    public static int dialog_light_mode = 2131952080;

    public static int dialog_loading = 2131952081;

    public static int dialog_login_guide = 2131952082;

    public static int dialog_login_out = 2131952083;

    public static int dialog_mistake = 2131952084;

    public static int dialog_new_game_with_star = 2131952085;

    public static int dialog_normal_gift = 2131952086;

    public static int dialog_notification_permission = 2131952087;

    public static int dialog_pause = 2131952088;

    public static int dialog_picture_amplify = 2131952089;

    public static int dialog_play_with_friend = 2131952090;

    public static int dialog_questionnaire = 2131952091;

    public static int dialog_questionnaire_guide = 2131952092;

    public static int dialog_rate_us3 = 2131952093;

    public static int dialog_stage_next_level = 2131952094;

    public static int dialog_stage_start = 2131952095;

    public static int dialog_subscribe_success = 2131952096;

    public static int dialog_sudoku_share = 2131952097;

    public static int dialog_sync_guide = 2131952098;

    public static int dialog_theme2 = 2131952099;

    public static int dialog_tower_active_play = 2131952100;

    public static int dialog_ui_update_notify = 2131952101;

    public static int dialog_user_guide_divide = 2131952102;

    public static int diffcult_data = 2131952103;

    public static int difficulty = 2131952104;

    public static int dp_name = 2131952107;

    public static int dr_sudoku = 2131952108;

    public static int earth_active_title = 2131952127;

    public static int easy = 2131952128;

    public static int easy_beat_80 = 2131952129;

    public static int easy_sudoku_solved = 2131952130;

    public static int edit = 2131952131;

    public static int enjoy_now = 2131952132;

    public static int erase = 2131952133;

    /**
     * The eraseLottie names take 2131952134 to 2131952137, ordered by suffix: Black, Green, Quiet,
     * White. Referring to a suffix that no field here declares is a compile error rather than a
     * wrong id.
     */
    public static int eraseLottieBlack = 2131952134;

    public static int eraseLottieGreen = 2131952135;

    public static int eraseLottieQuiet = 2131952136;

    public static int eraseLottieWhite = 2131952137;

    /**
     * event_games is 2131952140, which leaves 2131952138 and 2131952139 between it and
     * eraseLottieWhite with no field.
     */
    public static int event_games = 2131952140;

    public static int event_trophy_empty_content = 2131952141;

    public static int event_trophy_empty_title = 2131952142;

    public static int events = 2131952143;

    public static int events_bubble_text = 2131952144;

    public static int events_in_progress = 2131952145;

    public static int excellent = 2131952146;

    /**
     * exclude_cell_1 to exclude_cell_4 are 2131952147 to 2131952150. Suffix n gives 2131952146 +
     * n.
     */
    public static int exclude_cell_1 = 2131952147;

    public static int exclude_cell_2 = 2131952148;

    public static int exclude_cell_3 = 2131952149;

    public static int exclude_cell_4 = 2131952150;

    public static int exit = 2131952151;

    public static int exit_battle = 2131952152;

    /**
     * expert is 2131952208 and exit_battle just above is 2131952152. No field holds the 55 values
     * from 2131952153 to 2131952207.
     */
    public static int expert = 2131952208;

    public static int expert_beat_80 = 2131952209;

    public static int expert_completed = 2131952210;

    public static int expert_perfect_completed = 2131952211;

    public static int expert_sudoku_solved = 2131952212;

    public static int explore = 2131952213;

    public static int explosiveness = 2131952214;

    public static int extra_2_min = 2131952216;

    public static int extreme = 2131952217;

    public static int facebook = 2131952220;

    public static int facebook_app_id = 2131952221;

    public static int failed_sudoku_text = 2131952222;

    public static int failed_to_load = 2131952223;

    public static int fast = 2131952227;

    public static int fast_pencil = 2131952228;

    public static int fast_pencil_message = 2131952229;

    /**
     * fb_login_protocol_scheme is 2131952230 and feb is 2131952232. No field holds 2131952231, so
     * even names that differ only in their second letter can leave a gap.
     */
    public static int fb_login_protocol_scheme = 2131952230;

    public static int feb = 2131952232;

    public static int february = 2131952233;

    public static int feedback = 2131952234;

    public static int feedback_2 = 2131952235;

    public static int festival = 2131952237;

    public static int fill_tip = 2131952238;

    public static int firebase_database_url = 2131952239;

    public static int first_box_solved = 2131952240;

    public static int first_column_solved = 2131952241;

    public static int first_number_solved = 2131952243;

    public static int first_row_solved = 2131952244;

    public static int first_sudoku_solved = 2131952245;

    public static int font_size = 2131952246;

    public static int free = 2131952247;

    public static int free_hints = 2131952248;

    public static int fri = 2131952249;

    public static int friends_join_game_entering_id = 2131952250;

    /**
     * This Lottie group has three variants, Black, Green and White, at 2131952251 to 2131952253,
     * where the erase group has four. A Quiet name for this group would fail to compile, because
     * no such field is declared.
     */
    public static int gameResultSimulateLottieBlack = 2131952251;

    public static int gameResultSimulateLottieGreen = 2131952252;

    public static int gameResultSimulateLottieWhite = 2131952253;

    public static int game_completed = 2131952254;

    public static int game_completed_in_the_country = 2131952255;

    public static int game_over = 2131952256;

    public static int game_over_tip = 2131952257;

    public static int game_time = 2131952258;

    public static int games_started = 2131952259;

    public static int games_won = 2131952260;

    public static int gcm_defaultSenderId = 2131952261;

    public static int get_extra_lives = 2131952263;

    public static int get_more_lives = 2131952264;

    public static int get_premium = 2131952265;

    public static int get_premium_success = 2131952266;

    public static int get_star_to_level_up = 2131952267;

    public static int giant = 2131952268;

    public static int gifts = 2131952269;

    public static int gifts_double = 2131952270;

    public static int gifts_get_hints = 2131952271;

    public static int gifts_no_thanks = 2131952272;

    public static int gifts_wait = 2131952273;

    public static int gifts_watch_ad = 2131952274;

    public static int go = 2131952275;

    public static int gold = 2131952276;

    /**
     * The four google_ names take 2131952277 to 2131952280 and follow the ASCII order of their
     * second words: api, app, crash, storage.
     */
    public static int google_api_key = 2131952277;

    public static int google_app_id = 2131952278;

    public static int google_crash_reporting_api_key = 2131952279;

    public static int google_storage_bucket = 2131952280;

    public static int goon = 2131952281;

    public static int groupIdTitle = 2131952282;

    public static int guide_index_two_text = 2131952283;

    public static int guide_step_info = 2131952284;

    public static int hard = 2131952285;

    public static int hard_beat_80 = 2131952286;

    public static int hard_completed = 2131952287;

    public static int hard_perfect_completed = 2131952288;

    public static int hard_sudoku_solved = 2131952289;

    public static int have_no_badge = 2131952290;

    public static int help = 2131952291;

    /**
     * The highSkillLottie names take 2131952293 to 2131952295. The value 2131952292, between help
     * at 2131952291 and this group, belongs to no field.
     */
    public static int highSkillLottieBlack = 2131952293;

    public static int highSkillLottieGreen = 2131952294;

    public static int highSkillLottieWhite = 2131952295;

    public static int high_order = 2131952296;

    public static int highlight_area = 2131952297;

    public static int highlight_duplicated = 2131952298;

    public static int highlight_duplicated_number = 2131952299;

    public static int highlight_same_number = 2131952300;

    public static int highlight_same_number_desc = 2131952301;

    public static int highlight_selected = 2131952302;

    public static int hint = 2131952303;

    /**
     * The hintLottie group again has four variants, 2131952304 to 2131952307, with Quiet between
     * Green and White, as in the erase group.
     */
    public static int hintLottieBlack = 2131952304;

    public static int hintLottieGreen = 2131952305;

    public static int hintLottieQuiet = 2131952306;

    public static int hintLottieWhite = 2131952307;

    public static int hints_used_count = 2131952308;

    public static int home = 2131952309;

    /**
     * The slogan numbers are part of the name text, so _10 to _15 sort before _2. The id of
     * home_brain_slogan_n is 2131952310 for n = 1, 2131952301 + n for n = 10 to 15 (_12 is
     * 2131952313), and 2131952315 + n for n = 2 to 9 (_9 is 2131952324).
     */
    public static int home_brain_slogan_1 = 2131952310;

    public static int home_brain_slogan_10 = 2131952311;

    public static int home_brain_slogan_11 = 2131952312;

    public static int home_brain_slogan_12 = 2131952313;

    public static int home_brain_slogan_13 = 2131952314;

    public static int home_brain_slogan_14 = 2131952315;

    public static int home_brain_slogan_15 = 2131952316;

    public static int home_brain_slogan_2 = 2131952317;

    public static int home_brain_slogan_3 = 2131952318;

    public static int home_brain_slogan_4 = 2131952319;

    public static int home_brain_slogan_5 = 2131952320;

    public static int home_brain_slogan_6 = 2131952321;

    public static int home_brain_slogan_7 = 2131952322;

    public static int home_brain_slogan_8 = 2131952323;

    public static int home_brain_slogan_9 = 2131952324;

    /**
     * The warm slogans follow the same text order as the brain slogans, and each is exactly 15
     * above the brain slogan with the same number. For example, home_warm_slogan_1 is 2131952310 +
     * 15 = 2131952325, and _9 is 2131952324 + 15 = 2131952339.
     */
    public static int home_warm_slogan_1 = 2131952325;

    public static int home_warm_slogan_10 = 2131952326;

    public static int home_warm_slogan_11 = 2131952327;

    public static int home_warm_slogan_12 = 2131952328;

    public static int home_warm_slogan_13 = 2131952329;

    public static int home_warm_slogan_14 = 2131952330;

    public static int home_warm_slogan_15 = 2131952331;

    public static int home_warm_slogan_2 = 2131952332;

    public static int home_warm_slogan_3 = 2131952333;

    public static int home_warm_slogan_4 = 2131952334;

    public static int home_warm_slogan_5 = 2131952335;

    public static int home_warm_slogan_6 = 2131952336;

    public static int home_warm_slogan_7 = 2131952337;

    public static int home_warm_slogan_8 = 2131952338;

    public static int home_warm_slogan_9 = 2131952339;

    public static int homepage = 2131952340;

    public static int homepage_home = 2131952341;

    public static int hour = 2131952342;

    public static int how_to_get_badge = 2131952343;

    public static int how_to_play = 2131952344;

    public static int i_understand = 2131952345;

    /**
     * ice is 2131952357 and i_understand above is 2131952345. No field holds the 11 values from
     * 2131952346 to 2131952356.
     */
    public static int ice = 2131952357;

    public static int ice_sudoku = 2131952358;

    public static int ice_sudoku_explain = 2131952359;

    public static int ice_sudoku_fail_content = 2131952360;

    public static int ice_sudoku_start_content_1 = 2131952361;

    public static int ice_sudoku_start_guide_content = 2131952362;

    public static int id_copied = 2131952364;

    /**
     * The four idfa_ names take 2131952365 to 2131952368. Their order follows the word after
     * idfa_: allow, go, not, settings.
     */
    public static int idfa_allow_tracking = 2131952365;

    public static int idfa_go_to_settings = 2131952366;

    public static int idfa_not_now = 2131952367;

    public static int idfa_settings_guide_message = 2131952368;

    public static int improve_tip = 2131952369;

    public static int ingenious = 2131952373;

    public static int input_sudoku_id = 2131952374;

    public static int intensity = 2131952375;

    public static int intermediate = 2131952376;

    public static int ios_photo_usage_description = 2131952378;

    public static int ios_user_tracking_usage_description = 2131952379;

    public static int ios_user_tracking_usage_title = 2131952380;

    /**
     * jan and january are 2131952382 and 2131952383, and jul and july are 2131952385 and
     * 2131952386. join_friend_sudoku_game falls between those two pairs only by spelling, since jo
     * sorts between ja and ju.
     */
    public static int jan = 2131952382;

    public static int january = 2131952383;

    public static int join_friend_sudoku_game = 2131952384;

    public static int jul = 2131952385;

    public static int july = 2131952386;

    public static int jun = 2131952387;

    public static int june = 2131952388;

    public static int keep_it = 2131952390;

    /**
     * From here to key_vibration, the key_ names take the 38 consecutive values 2131952391 to
     * 2131952428. The key_achievement_ names are the first 11, ending at 2131952401. killer,
     * declared next, continues at 2131952429.
     */
    public static int key_achievement_complete_16x16 = 2131952391;

    public static int key_achievement_complete_easy = 2131952392;

    public static int key_achievement_complete_expert = 2131952393;

    public static int key_achievement_complete_hard = 2131952394;

    public static int key_achievement_complete_medium = 2131952395;

    public static int key_achievement_dc_continuous = 2131952396;

    public static int key_achievement_expert_perfect = 2131952397;

    public static int key_achievement_hard_perfect = 2131952398;

    public static int key_achievement_medium_perfect = 2131952399;

    public static int key_achievement_total_days = 2131952400;

    public static int key_achievement_winning_streak = 2131952401;

    public static int key_auto_complete = 2131952402;

    public static int key_auto_remove_duplicate_pencil = 2131952403;

    public static int key_auto_remove_notes = 2131952404;

    public static int key_complete_to_day_dc_time = 2131952405;

    public static int key_count_time = 2131952406;

    public static int key_game_score_switch = 2131952407;

    public static int key_highlight_areas = 2131952408;

    public static int key_highlight_identical_numbers = 2131952409;

    public static int key_is_click_rate = 2131952410;

    public static int key_is_feedback = 2131952411;

    public static int key_is_rate = 2131952412;

    public static int key_is_show_please_in_dc = 2131952413;

    public static int key_is_show_welcome_dc = 2131952414;

    public static int key_leave_times = 2131952415;

    public static int key_light_mode = 2131952416;

    public static int key_lucky_number = 2131952417;

    public static int key_mistakes_limit = 2131952418;

    public static int key_notification = 2131952419;

    public static int key_number_first = 2131952420;

    public static int key_player_win_count = 2131952421;

    public static int key_puzzle_information = 2131952422;

    public static int key_screen_time_out = 2131952423;

    public static int key_selected_theme = 2131952424;

    public static int key_show_time = 2131952425;

    public static int key_skill = 2131952426;

    public static int key_sound_effect = 2131952427;

    public static int key_vibration = 2131952428;

    public static int killer = 2131952429;

    public static int killer_guide_text1 = 2131952430;

    public static int killer_guide_text2 = 2131952431;

    public static int killer_guide_text3 = 2131952432;

    public static int killer_guide_text4 = 2131952433;

    public static int killer_sudoku = 2131952434;

    public static int killer_sudoku_start_content = 2131952435;

    public static int killer_sudoku_start_guide_content = 2131952436;

    public static int killer_tip_content = 2131952437;

    public static int languageCode = 2131952438;

    public static int last_digit = 2131952439;

    public static int last_sync = 2131952440;

    public static int last_week_report = 2131952441;

    public static int later = 2131952442;

    public static int level = 2131952446;

    /**
     * lightMode (2131952447) and its dialog texts (2131952448 and 2131952449) come before lighting
     * (2131952450). Uppercase M sorts before lowercase i, so the camel-case names lead.
     */
    public static int lightMode = 2131952447;

    public static int lightModeDialogText1 = 2131952448;
    public static int lightModeDialogText2 = 2131952449;

    public static int lighting = 2131952450;

    public static int lighting_mode_setting_text = 2131952451;

    public static int limited_times = 2131952452;

    public static int loading = 2131952453;

    public static int log_failed = 2131952454;

    public static int log_in = 2131952455;

    public static int log_in_facebook = 2131952456;

    public static int log_in_google = 2131952457;

    public static int log_in_text = 2131952458;

    public static int log_out = 2131952459;

    public static int log_out_text = 2131952460;

    public static int log_success = 2131952461;

    public static int login = 2131952462;

    public static int longest_win = 2131952463;

    public static int lose_it = 2131952464;

    public static int losses = 2131952465;

    public static int lost_game_3mistakes = 2131952466;

    public static int love_sudoku_tip = 2131952467;

    /**
     * The luckNumberLottie names are 2131952468 to 2131952470, followed by lucky_number at
     * 2131952471. Uppercase N sorts before lowercase y.
     */
    public static int luckNumberLottieBlack = 2131952468;

    public static int luckNumberLottieGreen = 2131952469;

    public static int luckNumberLottieWhite = 2131952470;

    public static int lucky_number = 2131952471;

    /**
     * made_three_mistake is 2131952494 and lucky_number is 2131952471. No field holds the 22
     * values from 2131952472 to 2131952493.
     */
    public static int made_three_mistake = 2131952494;

    public static int manage_subscription_text = 2131952495;

    public static int mar = 2131952496;

    public static int march = 2131952497;

    public static int master = 2131952498;

    public static int master_difficulty = 2131952499;

    public static int master_explantion_content_1 = 2131952500;

    public static int master_explantion_content_2 = 2131952501;

    public static int matching = 2131952502;

    /**
     * max_mistakes_tip is 2131952525 and matching is 2131952502, so the same 22-value stretch of
     * held-by-no-field numbers appears here, from 2131952503 to 2131952524.
     */
    public static int max_mistakes_tip = 2131952525;

    public static int may = 2131952526;

    public static int medal_room = 2131952553;

    public static int medium = 2131952554;

    public static int medium_beat_80 = 2131952555;

    public static int medium_perfect_completed = 2131952556;

    public static int medium_sudoku_solved = 2131952557;

    public static int minute = 2131952561;

    public static int mistakes = 2131952562;

    public static int mistakes_limit = 2131952563;

    public static int mon = 2131952565;

    /**
     * month is 2131952600 and mon is 2131952565. mon sorts first because month begins with it, and
     * no field holds the 34 values from 2131952566 to 2131952599.
     */
    public static int month = 2131952600;

    public static int month_sub_text = 2131952601;

    public static int monthly = 2131952602;

    public static int monthly_average_complete = 2131952603;

    public static int monthly_total_complete = 2131952604;

    public static int more = 2131952605;

    public static int more_chance = 2131952606;

    public static int more_skills = 2131952607;

    public static int most_popular = 2131952608;

    /**
     * my_best is 2131952672, after most_popular at 2131952608, so no field has any of the 63
     * values from 2131952609 to 2131952671.
     */
    public static int my_best = 2131952672;

    public static int my_best_of_week = 2131952673;

    public static int my_record = 2131952674;

    public static int name = 2131952675;

    public static int never_played_sudoku = 2131952680;

    public static int new_best_time = 2131952681;

    public static int new_challenge = 2131952682;

    public static int new_dc_tip = 2131952683;

    public static int new_feature = 2131952684;

    public static int new_feature_content = 2131952685;

    public static int new_game = 2131952686;

    public static int new_season = 2131952687;

    public static int next = 2131952688;

    public static int next_game = 2131952689;

    public static int next_time = 2131952690;

    public static int next_update_date = 2131952691;

    public static int no = 2131952692;

    public static int no_hints = 2131952694;

    public static int no_hints_win = 2131952695;

    public static int no_lives = 2131952696;

    public static int no_mistake_win = 2131952697;

    public static int no_mistakes = 2131952698;

    public static int no_more_hints = 2131952699;

    public static int no_network_tip = 2131952701;

    public static int no_popup_ads_challenge = 2131952702;

    public static int no_popup_ads_tip = 2131952703;

    public static int no_pre_filled = 2131952704;

    public static int no_restart = 2131952705;

    public static int no_thanks = 2131952706;

    public static int normal = 2131952707;

    public static int not_complete = 2131952708;

    public static int notification = 2131952711;

    /**
     * The notification_content_ suffixes are compared as text. _10 (2131952713) follows _1
     * (2131952712), the _1000 to _1004 names (2131952714 to 2131952718) come before _11
     * (2131952719), and _2 only appears at 2131952728.
     */
    public static int notification_content_1 = 2131952712;

    public static int notification_content_10 = 2131952713;

    public static int notification_content_1000 = 2131952714;

    public static int notification_content_1001 = 2131952715;

    public static int notification_content_1002 = 2131952716;

    public static int notification_content_1003 = 2131952717;

    public static int notification_content_1004 = 2131952718;

    public static int notification_content_11 = 2131952719;

    public static int notification_content_12 = 2131952720;

    public static int notification_content_13 = 2131952721;

    public static int notification_content_14 = 2131952722;

    public static int notification_content_15 = 2131952723;

    public static int notification_content_16 = 2131952724;

    public static int notification_content_17 = 2131952725;

    public static int notification_content_18 = 2131952726;

    public static int notification_content_19 = 2131952727;

    public static int notification_content_2 = 2131952728;

    public static int notification_content_20 = 2131952729;

    public static int notification_content_21 = 2131952730;

    public static int notification_content_22 = 2131952731;

    public static int notification_content_23 = 2131952732;

    public static int notification_content_24 = 2131952733;

    public static int notification_content_25 = 2131952734;

    public static int notification_content_26 = 2131952735;

    public static int notification_content_27 = 2131952736;

    public static int notification_content_28 = 2131952737;

    public static int notification_content_29 = 2131952738;

    public static int notification_content_3 = 2131952739;

    public static int notification_content_30 = 2131952740;

    public static int notification_content_31 = 2131952741;

    /**
     * notification_content_33 is 2131952742, one above _31 at 2131952741, even though the suffix
     * rises by two. The ids step by one per declared name, not by suffix value.
     */
    public static int notification_content_33 = 2131952742;

    public static int notification_content_34 = 2131952743;

    public static int notification_content_35 = 2131952744;

    public static int notification_content_36 = 2131952745;

    public static int notification_content_4 = 2131952746;

    public static int notification_content_41 = 2131952747;

    public static int notification_content_42 = 2131952748;

    public static int notification_content_43 = 2131952749;

    public static int notification_content_44 = 2131952750;

    public static int notification_content_45 = 2131952751;

    public static int notification_content_46 = 2131952752;

    public static int notification_content_47 = 2131952753;

    public static int notification_content_5 = 2131952754;

    public static int notification_content_6 = 2131952755;

    public static int notification_content_7 = 2131952756;

    public static int notification_content_8 = 2131952757;

    public static int notification_content_9 = 2131952758;

    /**
     * The five dc content ids, 2131952759 to 2131952763, come before the five dc title ids. So the
     * title for suffix n is the content for n plus 5: _19 gives 2131952759 + 5 = 2131952764.
     */
    public static int notification_dc_content_19 = 2131952759;

    public static int notification_dc_content_20 = 2131952760;

    public static int notification_dc_content_21 = 2131952761;

    public static int notification_dc_content_22 = 2131952762;

    public static int notification_dc_content_23 = 2131952763;

    public static int notification_dc_title_19 = 2131952764;

    public static int notification_dc_title_20 = 2131952765;

    public static int notification_dc_title_21 = 2131952766;

    public static int notification_dc_title_22 = 2131952767;

    public static int notification_dc_title_23 = 2131952768;

    public static int notification_dialog_msg = 2131952769;

    /**
     * The home notification contents are 2131952770 to 2131952776 and the titles are 2131952777 to
     * 2131952783. The title for suffix n is therefore the content for n plus 7, for example _4
     * gives 2131952773 + 7 = 2131952780.
     */
    public static int notification_home_content_1 = 2131952770;

    public static int notification_home_content_2 = 2131952771;

    public static int notification_home_content_3 = 2131952772;

    public static int notification_home_content_4 = 2131952773;

    public static int notification_home_content_5 = 2131952774;

    public static int notification_home_content_6 = 2131952775;

    public static int notification_home_content_7 = 2131952776;

    public static int notification_home_title_1 = 2131952777;

    public static int notification_home_title_2 = 2131952778;

    public static int notification_home_title_3 = 2131952779;

    public static int notification_home_title_4 = 2131952780;

    public static int notification_home_title_5 = 2131952781;

    public static int notification_home_title_6 = 2131952782;

    public static int notification_home_title_7 = 2131952783;

    /**
     * The normal notification suffixes sort as text, _10 to _18 and then _8 and _9, starting at
     * 2131952784. The title with the same suffix is 11 higher: _10 gives 2131952784 + 11 =
     * 2131952795, and _8 gives 2131952793 + 11 = 2131952804.
     */
    public static int notification_normal_content_10 = 2131952784;

    public static int notification_normal_content_11 = 2131952785;

    public static int notification_normal_content_12 = 2131952786;

    public static int notification_normal_content_13 = 2131952787;

    public static int notification_normal_content_14 = 2131952788;

    public static int notification_normal_content_15 = 2131952789;

    public static int notification_normal_content_16 = 2131952790;

    public static int notification_normal_content_17 = 2131952791;

    public static int notification_normal_content_18 = 2131952792;

    public static int notification_normal_content_8 = 2131952793;

    public static int notification_normal_content_9 = 2131952794;

    public static int notification_normal_title_10 = 2131952795;

    public static int notification_normal_title_11 = 2131952796;

    public static int notification_normal_title_12 = 2131952797;

    public static int notification_normal_title_13 = 2131952798;

    public static int notification_normal_title_14 = 2131952799;

    public static int notification_normal_title_15 = 2131952800;

    public static int notification_normal_title_16 = 2131952801;

    public static int notification_normal_title_17 = 2131952802;

    public static int notification_normal_title_18 = 2131952803;

    public static int notification_normal_title_8 = 2131952804;

    public static int notification_normal_title_9 = 2131952805;

    /**
     * No fixed offset links notification_title_n to notification_content_n. content_1 is
     * 2131952712 and title_1 is 2131952806, which are 94 apart. content_9 is 2131952758 and
     * title_9 is 2131952845, only 87 apart.
     */
    public static int notification_title_1 = 2131952806;

    public static int notification_title_10 = 2131952807;

    public static int notification_title_1000 = 2131952808;

    public static int notification_title_1001 = 2131952809;

    public static int notification_title_1002 = 2131952810;

    public static int notification_title_1003 = 2131952811;

    public static int notification_title_1004 = 2131952812;

    public static int notification_title_11 = 2131952813;

    public static int notification_title_12 = 2131952814;

    public static int notification_title_13 = 2131952815;

    public static int notification_title_14 = 2131952816;

    public static int notification_title_15 = 2131952817;

    public static int notification_title_16 = 2131952818;

    public static int notification_title_17 = 2131952819;

    public static int notification_title_18 = 2131952820;

    public static int notification_title_19 = 2131952821;

    public static int notification_title_2 = 2131952822;

    public static int notification_title_20 = 2131952823;

    public static int notification_title_21 = 2131952824;

    public static int notification_title_22 = 2131952825;

    public static int notification_title_23 = 2131952826;

    public static int notification_title_24 = 2131952827;

    public static int notification_title_25 = 2131952828;

    public static int notification_title_26 = 2131952829;

    public static int notification_title_27 = 2131952830;

    public static int notification_title_28 = 2131952831;

    public static int notification_title_29 = 2131952832;

    public static int notification_title_30 = 2131952833;

    public static int notification_title_31 = 2131952834;

    public static int notification_title_33 = 2131952835;

    public static int notification_title_34 = 2131952836;

    public static int notification_title_36 = 2131952837;

    public static int notification_title_41 = 2131952838;

    public static int notification_title_42 = 2131952839;

    public static int notification_title_43 = 2131952840;

    public static int notification_title_44 = 2131952841;

    public static int notification_title_45 = 2131952842;

    public static int notification_title_46 = 2131952843;

    public static int notification_title_47 = 2131952844;

    public static int notification_title_9 = 2131952845;

    public static int nov = 2131952849;

    public static int november = 2131952850;

    public static int number_first = 2131952851;

    public static int number_first_desc = 2131952852;

    public static int number_first_guide_content = 2131952853;

    public static int number_first_tip = 2131952854;

    public static int number_of_current_event = 2131952855;

    public static int observe = 2131952856;

    public static int oct = 2131952857;

    public static int october = 2131952858;

    /**
     * ok is 2131952868 and october is 2131952858, which leaves nine values, 2131952859 to
     * 2131952867, held by no field.
     */
    public static int ok = 2131952868;

    /**
     * oneMoreGame (2131952870) and one_more_game (2131952871) are separate fields, ordered by
     * uppercase before underscore. The value 2131952869 above them belongs to no field.
     */
    public static int oneMoreGame = 2131952870;

    public static int one_more_game = 2131952871;

    public static int oops = 2131952872;

    public static int open = 2131952873;

    public static int opt_out_tip = 2131952880;

    public static int option = 2131952881;

    public static int or = 2131952882;

    public static int others = 2131952883;

    public static int pause = 2131952889;

    public static int pencil = 2131952890;

    /**
     * The eight pencil Lottie ids, 2131952891 to 2131952898, put every Off variant before every On
     * variant, since f sorts before n. Within each, the suffix order is Black, Green, Quiet,
     * White.
     */
    public static int pencilOffLottieBlack = 2131952891;

    public static int pencilOffLottieGreen = 2131952892;

    public static int pencilOffLottieQuiet = 2131952893;

    public static int pencilOffLottieWhite = 2131952894;

    public static int pencilOnLottieBlack = 2131952895;

    public static int pencilOnLottieGreen = 2131952896;

    public static int pencilOnLottieQuiet = 2131952897;

    public static int pencilOnLottieWhite = 2131952898;

    public static int pencil_check_introduce = 2131952899;

    public static int pencil_frenzy = 2131952900;

    public static int pencil_off = 2131952901;

    public static int pencil_on = 2131952902;

    public static int pencil_tip = 2131952903;

    public static int perfect_win = 2131952904;

    public static int perfect_win_no_popup_ads = 2131952905;

    public static int perseverance = 2131952906;

    public static int personal_text = 2131952908;

    public static int plantTree_active_tiile = 2131952909;

    public static int play = 2131952910;

    public static int play_dc_for_days = 2131952911;

    public static int play_sudoku_for_days = 2131952912;

    public static int play_with_friends = 2131952913;

    public static int played_classic_sudoku = 2131952914;

    public static int played_killer_sudoku = 2131952915;

    public static int player_won_rate = 2131952916;

    public static int please = 2131952917;

    public static int please_select_an_option = 2131952918;

    public static int please_select_your_daily_gift = 2131952919;

    public static int press_again_quit_tip = 2131952927;

    public static int privacy_policy = 2131952928;

    public static int privacy_policy_content = 2131952929;

    public static int privacy_preference = 2131952930;

    public static int project_id = 2131952931;

    public static int purchase_fail = 2131952932;

    public static int purchase_success = 2131952933;

    public static int purchasing = 2131952934;

    public static int puzzle_information = 2131952935;

    /**
     * From here to qa_question_tickets_title, the qa_question_ names take the 43 consecutive
     * values 2131952936 to 2131952978. qa_question_title then follows at 2131952979, because ti
     * plus c sorts before ti plus t.
     */
    public static int qa_question_16x16_content_1 = 2131952936;
    public static int qa_question_16x16_content_2 = 2131952937;
    public static int qa_question_16x16_title = 2131952938;

    public static int qa_question_ad_content = 2131952939;
    public static int qa_question_ad_title = 2131952940;
    public static int qa_question_daily_sudoku_content = 2131952941;
    public static int qa_question_daily_sudoku_title = 2131952942;
    public static int qa_question_dark_content = 2131952943;
    public static int qa_question_dark_title = 2131952944;
    public static int qa_question_difficulty_content = 2131952945;
    /**
     * Inside each qa topic, the order is content, then the numbered sub_content names, then title,
     * as in ASCII. For example, difficulty runs 2131952945, 2131952946, 2131952947 and then
     * 2131952948 for its title.
     */
    public static int qa_question_difficulty_sub_content_1 = 2131952946;
    public static int qa_question_difficulty_sub_content_2 = 2131952947;
    public static int qa_question_difficulty_title = 2131952948;
    public static int qa_question_notes_content = 2131952949;
    public static int qa_question_notes_sub_content_1 = 2131952950;
    public static int qa_question_notes_sub_content_2 = 2131952951;
    public static int qa_question_notes_sub_content_3 = 2131952952;
    public static int qa_question_notes_sub_content_4 = 2131952953;
    public static int qa_question_notes_title = 2131952954;
    public static int qa_question_pencil_content = 2131952955;
    public static int qa_question_pencil_title = 2131952956;
    public static int qa_question_quit_content_1 = 2131952957;
    public static int qa_question_quit_content_2 = 2131952958;
    public static int qa_question_quit_title = 2131952959;
    public static int qa_question_remove_content = 2131952960;
    public static int qa_question_remove_sub_content_1 = 2131952961;
    public static int qa_question_remove_sub_content_2 = 2131952962;
    public static int qa_question_remove_title = 2131952963;
    public static int qa_question_sudoku_content = 2131952964;
    public static int qa_question_sudoku_sub_content_1 = 2131952965;
    public static int qa_question_sudoku_sub_content_2 = 2131952966;
    public static int qa_question_sudoku_sub_content_3 = 2131952967;
    public static int qa_question_sudoku_title = 2131952968;
    public static int qa_question_synchronize_content = 2131952969;
    public static int qa_question_synchronize_title = 2131952970;
    public static int qa_question_theme_content = 2131952971;
    public static int qa_question_theme_sub_content_1 = 2131952972;
    public static int qa_question_theme_sub_content_2 = 2131952973;
    public static int qa_question_theme_sub_content_3 = 2131952974;
    public static int qa_question_theme_title = 2131952975;
    public static int qa_question_tickets_content_1 = 2131952976;
    public static int qa_question_tickets_content_2 = 2131952977;
    public static int qa_question_tickets_title = 2131952978;

    public static int qa_question_title = 2131952979;

    public static int questionnaire_guide_msg = 2131952980;

    public static int questionnaire_guide_title = 2131952981;

    public static int quick_start = 2131952982;

    public static int quit = 2131952983;

    public static int quit_active = 2131952984;

    public static int quit_tip = 2131952985;

    public static int ranger = 2131952988;

    public static int rank = 2131952989;

    public static int rank_over_dialog_conntent_1 = 2131952990;

    public static int rank_over_dialog_conntent_2 = 2131952991;

    public static int rank_start_dialog_level_info = 2131952992;

    public static int rank_start_dialog_reward_info = 2131952993;

    public static int rate_app_tip = 2131952994;

    public static int rate_of_users_reach_three_star = 2131952995;

    public static int rate_us = 2131952996;

    public static int rate_us_google_tip = 2131952997;

    public static int rate_us_like_sudoku = 2131952998;

    public static int reach = 2131952999;

    public static int reach_achievement = 2131953000;

    public static int ready_to_start = 2131953001;

    public static int recommend = 2131953002;

    public static int remaining_number = 2131953003;

    public static int remove_ads = 2131953004;

    public static int remove_all_ads = 2131953005;

    public static int remove_notes_when_fill_desc = 2131953006;

    public static int replay = 2131953007;

    /**
     * The four reset_ tips, 2131953008 to 2131953011, follow the alphabetical order of the
     * difficulty word (easy, expert, hard, medium). reset_stat at 2131953012 follows because s
     * sorts after m.
     */
    public static int reset_easy_stat_tip = 2131953008;

    public static int reset_expert_stat_tip = 2131953009;

    public static int reset_hard_stat_tip = 2131953010;

    public static int reset_medium_stat_tip = 2131953011;

    public static int reset_stat = 2131953012;

    public static int restart = 2131953013;

    public static int restore_fail = 2131953014;

    public static int restore_purchase = 2131953015;

    public static int restore_success = 2131953016;

    public static int resume_game = 2131953017;

    public static int reward_current_level = 2131953018;

    /**
     * rewards is 2131953021, after reward_current_level at 2131953018. The underscore sorts before
     * s, and no field holds 2131953019 or 2131953020.
     */
    public static int rewards = 2131953021;

    public static int rookie = 2131953022;

    public static int round = 2131953023;

    public static int sat = 2131953033;

    public static int score = 2131953034;

    public static int screen_timeout = 2131953035;

    public static int second = 2131953040;

    public static int second_chance = 2131953041;

    public static int see_it_now = 2131953042;

    public static int select_country = 2131953043;

    /**
     * sept is 2131953045 and september is 2131953046, following the same short-then-long pattern
     * as the other months.
     */
    public static int sept = 2131953045;

    public static int september = 2131953046;

    public static int setting_check_error = 2131953047;

    public static int setting_count_time = 2131953048;

    public static int setting_pencil_check = 2131953049;

    public static int settings = 2131953050;

    public static int seven_day_free = 2131953051;

    public static int share = 2131953052;

    public static int share_beat = 2131953053;

    public static int share_fail = 2131953054;

    public static int share_players_defeated = 2131953055;

    public static int share_success = 2131953056;

    public static int share_to = 2131953057;

    public static int show_puzzle_completion_rate_at_start = 2131953058;

    public static int show_score = 2131953059;

    public static int sign_in_apple = 2131953062;

    public static int silver = 2131953063;

    public static int six = 2131953064;

    public static int sixteen = 2131953065;

    /**
     * The digit in skill_2_string_kite sorts before any letter, so it opens the skill_ run at
     * 2131953066. The 22 skill_desc_ names take 2131953068 to 2131953089, and
     * skill_direct_claiming follows at 2131953090 because des sorts before dir.
     */
    public static int skill_2_string_kite = 2131953066;

    public static int skill_claiming = 2131953067;

    public static int skill_desc_2_string_kite = 2131953068;

    public static int skill_desc_empty_rectangle = 2131953069;

    public static int skill_desc_hidden_pair = 2131953070;

    public static int skill_desc_hidden_quadruple = 2131953071;

    public static int skill_desc_hidden_single = 2131953072;

    public static int skill_desc_hidden_triple = 2131953073;

    public static int skill_desc_intersection_removel = 2131953074;

    public static int skill_desc_jellyfish = 2131953075;

    public static int skill_desc_last_digit = 2131953076;

    public static int skill_desc_naked_pair = 2131953077;

    public static int skill_desc_naked_quadruple = 2131953078;

    public static int skill_desc_naked_single = 2131953079;

    public static int skill_desc_naked_triple = 2131953080;

    public static int skill_desc_sky_scraper = 2131953081;

    public static int skill_desc_swordfish = 2131953082;

    public static int skill_desc_turbot_fish = 2131953083;

    public static int skill_desc_w_x_y_z_wing = 2131953084;

    public static int skill_desc_x_wing = 2131953085;

    public static int skill_desc_x_y_chain = 2131953086;

    public static int skill_desc_x_y_wing = 2131953087;

    public static int skill_desc_x_y_z_wing = 2131953088;

    public static int skill_desc_y_chain = 2131953089;

    public static int skill_direct_claiming = 2131953090;

    /**
     * A skill's name id and its desc id are not a fixed distance apart. skill_desc_2_string_kite
     * is 2 above skill_2_string_kite, while skill_empty_rectangle at 2131953091 is 22 above
     * skill_desc_empty_rectangle at 2131953069.
     */
    public static int skill_empty_rectangle = 2131953091;

    public static int skill_hidden_pair = 2131953092;

    public static int skill_hidden_quadruple = 2131953093;

    public static int skill_hidden_single = 2131953094;

    public static int skill_hidden_triple = 2131953095;

    public static int skill_intersection_removel = 2131953096;

    public static int skill_jellyfish = 2131953097;

    public static int skill_last_digit = 2131953098;

    public static int skill_naked_pair = 2131953099;

    public static int skill_naked_quadruple = 2131953100;

    public static int skill_naked_single = 2131953101;

    public static int skill_naked_triple = 2131953102;

    /**
     * skill_required, 2131953103, sits among the skill names by spelling alone, between
     * skill_naked_triple at 2131953102 and skill_sky_scraper at 2131953104.
     */
    public static int skill_required = 2131953103;

    public static int skill_sky_scraper = 2131953104;

    public static int skill_swordfish = 2131953105;

    public static int skill_turbot_fish = 2131953106;

    public static int skill_w_x_y_z_wing = 2131953107;

    public static int skill_x_wing = 2131953108;

    public static int skill_x_y_chain = 2131953109;

    public static int skill_x_y_wing = 2131953110;

    public static int skill_x_y_z_wing = 2131953111;

    public static int skill_y_chain = 2131953112;

    public static int skip = 2131953113;

    /**
     * smart_hint is 2131953128 and skip is 2131953113. No field holds the 14 values from
     * 2131953114 to 2131953127.
     */
    public static int smart_hint = 2131953128;

    public static int smart_hint_apply = 2131953129;

    public static int smart_hint_back = 2131953130;

    public static int smart_hint_box = 2131953131;

    public static int smart_hint_column = 2131953132;

    public static int smart_hint_desc = 2131953133;

    public static int smart_hint_highlight_area = 2131953134;

    public static int smart_hint_row = 2131953135;

    public static int solve_cells = 2131953136;

    public static int solve_in_limit_time = 2131953137;

    public static int solve_in_min = 2131953138;

    public static int solve_in_x_min = 2131953139;

    public static int solve_the_select_cell = 2131953140;

    public static int solve_with_no_mistake = 2131953141;

    public static int solve_within_mistakes = 2131953142;

    public static int sound_effect = 2131953143;

    public static int special_sudoku = 2131953144;

    public static int speed = 2131953145;

    public static int spin = 2131953146;

    public static int stage = 2131953148;

    public static int stage_challenge = 2131953149;

    public static int stage_start_dialog_content = 2131953150;

    public static int stamina = 2131953151;

    public static int start = 2131953152;

    public static int statistics = 2131953153;

    public static int statistics_best_win_streak = 2131953154;

    public static int statistics_perfect_wins = 2131953155;

    public static int statistics_ranking_top = 2131953156;

    public static int statistics_share_dlg_title = 2131953157;

    public static int statistics_update_tip = 2131953158;

    public static int step = 2131953160;

    public static int streak = 2131953161;

    public static int submit = 2131953162;

    public static int subscribe = 2131953163;

    public static int subscribeGuideLottieBlack = 2131953164;

    public static int subscribeGuideLottieGreen = 2131953165;

    public static int subscribeGuideLottieWhite = 2131953166;

    public static int subscribe_content1 = 2131953167;

    public static int subscribe_content2 = 2131953168;

    public static int success = 2131953169;

    public static int sudoku_16x16_solved = 2131953171;

    public static int sudoku_battle = 2131953172;

    public static int sudoku_career = 2131953173;

    public static int sudoku_complete = 2131953174;

    public static int sudoku_expert = 2131953175;

    /**
     * The pause tips also sort as text. sudoku_game_pause_tipn is 2131953176 for n = 1, 2131953167
     * + n for n = 10 to 17 (tip17 is 2131953184), and 2131953183 + n for n = 2 to 9 (tip2 is
     * 2131953185).
     */
    public static int sudoku_game_pause_tip1 = 2131953176;
    public static int sudoku_game_pause_tip10 = 2131953177;
    public static int sudoku_game_pause_tip11 = 2131953178;
    public static int sudoku_game_pause_tip12 = 2131953179;
    public static int sudoku_game_pause_tip13 = 2131953180;
    public static int sudoku_game_pause_tip14 = 2131953181;
    public static int sudoku_game_pause_tip15 = 2131953182;
    public static int sudoku_game_pause_tip16 = 2131953183;
    public static int sudoku_game_pause_tip17 = 2131953184;
    public static int sudoku_game_pause_tip2 = 2131953185;
    public static int sudoku_game_pause_tip3 = 2131953186;
    public static int sudoku_game_pause_tip4 = 2131953187;
    public static int sudoku_game_pause_tip5 = 2131953188;
    public static int sudoku_game_pause_tip6 = 2131953189;
    public static int sudoku_game_pause_tip7 = 2131953190;
    public static int sudoku_game_pause_tip8 = 2131953191;
    public static int sudoku_game_pause_tip9 = 2131953192;

    public static int sudoku_id = 2131953193;

    public static int sudoku_input_swipe_tip = 2131953194;

    public static int sudoku_introduce = 2131953195;

    public static int sudoku_king = 2131953196;

    public static int sudoku_master = 2131953197;

    public static int sudoku_new_game_nonogram_import_content = 2131953198;

    public static int sudoku_new_game_nonogram_import_title = 2131953199;

    public static int sudoku_pioneer = 2131953200;

    public static int sudoku_tips = 2131953201;

    public static int sudoku_user_complete_info = 2131953202;

    /**
     * sun is 2131953204, and the sudoku_ names all sort before it because d comes before n. The
     * single value 2131953203 belongs to no field.
     */
    public static int sun = 2131953204;

    public static int survey_success_message = 2131953205;

    public static int sync = 2131953206;

    public static int sync_dialog_text = 2131953207;

    public static int sync_failed = 2131953208;

    public static int sync_success = 2131953209;

    public static int syncing = 2131953210;

    public static int tab_new = 2131953212;

    public static int take_a_look = 2131953213;

    public static int tap_to_continue = 2131953214;

    public static int tap_to_input = 2131953215;

    public static int target_guide_text = 2131953216;

    public static int target_title_text = 2131953217;

    public static int teach_use_share_game1 = 2131953218;

    public static int teach_use_share_game2 = 2131953219;

    public static int teach_use_share_game3 = 2131953220;

    public static int teaching_skills = 2131953221;

    public static int terms_of_service = 2131953226;

    public static int the_number = 2131953228;

    public static int theme = 2131953229;

    public static int this_box = 2131953230;

    public static int this_cell = 2131953231;

    public static int this_cell_2 = 2131953232;

    public static int this_column = 2131953233;

    public static int this_month = 2131953234;

    public static int this_row = 2131953235;

    public static int this_week = 2131953236;

    public static int thu = 2131953237;

    /**
     * The thunderLottie group has the three variants Black, Green and White at 2131953238 to
     * 2131953240, like the highSkill group.
     */
    public static int thunderLottieBlack = 2131953238;

    public static int thunderLottieGreen = 2131953239;

    public static int thunderLottieWhite = 2131953240;

    public static int time = 2131953241;

    public static int time_is_out = 2131953242;

    public static int time_over = 2131953243;

    public static int today_challenge = 2131953246;

    public static int today_goals = 2131953247;

    public static int today_sudoku = 2131953248;

    public static int today_text = 2131953249;

    public static int today_users_have_reached = 2131953250;

    public static int total = 2131953251;

    public static int total_complete = 2131953252;

    public static int tower_medal_toast = 2131953253;

    public static int trophy_room = 2131953255;

    public static int try_again = 2131953256;

    public static int try_expert_sudoku = 2131953257;

    public static int try_hard_sudoku = 2131953258;

    public static int try_higher_difficulty = 2131953259;

    public static int try_it = 2131953260;

    public static int try_medium_sudoku = 2131953261;

    /**
     * tue is 2131953388, while try_medium_sudoku above is 2131953261. No field holds the 126
     * values from 2131953262 to 2131953387.
     */
    public static int tue = 2131953388;

    public static int turn_off_smart_hint = 2131953389;

    public static int type = 2131953390;

    /**
     * unLock (2131953391) precedes undo (2131953392) because uppercase L sorts before lowercase d.
     */
    public static int unLock = 2131953391;

    public static int undo = 2131953392;

    public static int undoLottieBlack = 2131953393;

    public static int undoLottieGreen = 2131953394;

    public static int undoLottieQuiet = 2131953395;

    public static int undoLottieWhite = 2131953396;

    /**
     * unique_number_1 to unique_number_5 are 2131953397 to 2131953401. Suffix n gives 2131953396 +
     * n.
     */
    public static int unique_number_1 = 2131953397;

    public static int unique_number_2 = 2131953398;

    public static int unique_number_3 = 2131953399;

    public static int unique_number_4 = 2131953400;

    public static int unique_number_5 = 2131953401;

    public static int unknown = 2131953402;

    public static int unlimited_fast_pencil = 2131953403;

    public static int unlimited_hints = 2131953404;

    public static int unlimited_second_chance = 2131953405;

    /**
     * use_fast_pencil is 2131953407, which leaves 2131953406 after unlimited_second_chance with no
     * field.
     */
    public static int use_fast_pencil = 2131953407;

    public static int use_once = 2131953408;

    public static int use_pencil_in_rounds = 2131953409;

    public static int user_center_achievement_desc = 2131953410;

    public static int user_center_active_desc = 2131953411;

    public static int user_center_activte_title = 2131953412;

    public static int user_center_battle_desc = 2131953413;

    public static int user_center_dc_desc = 2131953414;

    public static int users_have_played_this_sudoku = 2131953415;

    public static int version = 2131953418;

    public static int vibration = 2131953419;

    public static int warning = 2131953422;

    public static int watch = 2131953423;

    /**
     * Among the watch_rewarded_ names, bonus (2131953425) comes before get, and within the get
     * names the digit in get_3hints (2131953426) sorts before the letter in get_bonus
     * (2131953427).
     */
    public static int watch_rewarded_bonus_3hints = 2131953425;
    public static int watch_rewarded_get_3hints = 2131953426;

    public static int watch_rewarded_get_bonus = 2131953427;

    public static int wed = 2131953429;

    public static int week = 2131953430;

    public static int week_sub_text = 2131953431;

    public static int weekly = 2131953432;

    public static int weekly_best = 2131953433;

    public static int weekly_best_time = 2131953434;

    public static int weekly_streak = 2131953435;

    public static int weekly_total_complete = 2131953436;

    public static int welcome = 2131953437;

    public static int welcome_dc = 2131953438;

    public static int welcome_to_sudoku = 2131953439;

    public static int well_done = 2131953440;

    public static int will_lose_battle = 2131953441;

    public static int win_battle = 2131953442;

    public static int win_rate = 2131953443;

    public static int wins = 2131953444;

    public static int without_hint_mistasks = 2131953445;

    public static int world_game_completed = 2131953446;

    public static int world_travel = 2131953447;

    public static int wrongly_filled_here = 2131953448;

    /**
     * year is 2131953453 and wrongly_filled_here is 2131953448, so four values, 2131953449 to
     * 2131953452, are held by no field.
     */
    public static int year = 2131953453;

    public static int year_sub_text = 2131953454;

    public static int yearly = 2131953455;

    public static int yearly_average_complete = 2131953456;

    public static int yearly_total_complete = 2131953457;

    public static int yes = 2131953458;

    public static int your_score = 2131953459;

    public static int zen_mode_challenge = 2131953460;

    /**
     * At 2131953461 this is the largest value in the class. The class therefore spans 2131953461 −
     * 2131951651 + 1 = 1811 possible values. Any added int literal must stay at or below
     * 2147483647; the current maximum is 15530186 short of that.
     */
    public static int zen_mode_guide_desc = 2131953461;
}
