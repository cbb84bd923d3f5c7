/*
 * Holds paired index constants and int arrays for styleable attributes of custom views and themes:
 * each array lists its values in ascending numeric order, and each index field sharing the array's
 * name prefix gives a position in that array. A field such as SettingItem_title = 8 is meaningful
 * only against SettingItem, where it picks the ninth entry. Every field is public static and not
 * final, so the values are read at run time rather than inlined as constants.
 */
package app.res;

/**
 * Styleable attribute tables of the app's custom views and themes.
 */
public final class ResourceIds {

    // Attribute indices within the styleable arrays below
    public static int BackTitleView_iconColor = 0;
    /**
     * BackTitleView_iconColor above holds 0 and these continue at 1; the six indices 0 to 5 match
     * the six entries of the BackTitleView array and run in alphabetical order of attribute name.
     */
    public static int BackTitleView_leftIconSrc = 1;
    public static int BackTitleView_rightOneIconSrc = 2;
    public static int BackTitleView_rightTwoIconSrc = 3;
    public static int BackTitleView_textColor = 4;
    public static int BackTitleView_titleText = 5;
    /**
     * A styleable with one attribute uses index 0, as here for BattleApprove; the same holds for
     * BattleProgressView, HollowOutView, HomePageGridView, ItemNumLayout, PressButton and
     * ProgressAchievementImageView, whose arrays each hold a single value.
     */
    public static int BattleApprove_isResult = 0;
    public static int BattleProgressView_progressDirection = 0;
    /**
     * Three indices, 0 to 2, cover the three consecutive values in DcCupProcessBar; processHeight
     * = 1 selects the middle one.
     */
    public static int DcCupProcessBar_processFinishColor = 0;
    public static int DcCupProcessBar_processHeight = 1;
    public static int DcCupProcessBar_processUnFinishColor = 2;
    /**
     * DottedLineView indices 0 to 3 pair with its four array entries; dottedLength = 1 reads the
     * second value.
     */
    public static int DottedLineView_dottedColor = 0;
    public static int DottedLineView_dottedLength = 1;
    public static int DottedLineView_dottedSpace = 2;
    public static int DottedLineView_dottedWidth = 3;
    /**
     * GuidePageIndicator has five slots; unSelectColor = 4 is the last, so a sixth attribute would
     * need both a new array entry and index 5.
     */
    public static int GuidePageIndicator_indicatorCount = 0;
    public static int GuidePageIndicator_indicatorSize = 1;
    public static int GuidePageIndicator_isCircle = 2;
    public static int GuidePageIndicator_selectColor = 3;
    public static int GuidePageIndicator_unSelectColor = 4;
    public static int HollowOutView_color = 0;
    public static int HomePageGridView_beginRightTop = 0;
    public static int ItemNumLayout_itemIcon = 0;
    /**
     * MinovexButton puts bgColor at 0 and radius at 1, matching its two-entry array.
     */
    public static int MinovexButton_bgColor = 0;
    public static int MinovexButton_radius = 1;
    /**
     * Seven MinovexProgressView indices, 0 to 6, line up with its seven array entries; sweepAngle
     * = 6 is the last.
     */
    public static int MinovexProgressView_isNeedSupportRtl = 0;
    public static int MinovexProgressView_progressBgColor = 1;
    public static int MinovexProgressView_progressColor = 2;
    public static int MinovexProgressView_progressType = 3;
    public static int MinovexProgressView_progressWidth = 4;
    public static int MinovexProgressView_startArc = 5;
    public static int MinovexProgressView_sweepAngle = 6;
    public static int PressButton_buttonSrc = 0;
    public static int ProgressAchievementImageView_progressSize = 0;
    /**
     * RoundImageView pairs two indices with a two-entry array.
     */
    public static int RoundImageView_cornerPosition = 0;
    public static int RoundImageView_round_radius = 1;
    /**
     * SettingItem spans nine slots, 0 to 8; for example isChecked = 2 reads the third array value,
     * 2130969361.
     */
    public static int SettingItem_backgroundColor = 0;
    public static int SettingItem_icon = 1;
    public static int SettingItem_isChecked = 2;
    public static int SettingItem_isShowRightIcon = 3;
    public static int SettingItem_onlyTitle = 4;
    public static int SettingItem_radioPosition = 5;
    public static int SettingItem_showToggle = 6;
    public static int SettingItem_summary = 7;
    public static int SettingItem_title = 8;
    /**
     * ShimmerFrameLayout uses twenty indices, 0 to 19, over twenty values that rise by one each
     * step; shimmer_tilt = 18 therefore reads the nineteenth entry, 2130969916.
     */
    public static int ShimmerFrameLayout_shimmer_auto_start = 0;
    public static int ShimmerFrameLayout_shimmer_base_alpha = 1;
    public static int ShimmerFrameLayout_shimmer_base_color = 2;
    public static int ShimmerFrameLayout_shimmer_clip_to_children = 3;
    public static int ShimmerFrameLayout_shimmer_colored = 4;
    public static int ShimmerFrameLayout_shimmer_direction = 5;
    public static int ShimmerFrameLayout_shimmer_dropoff = 6;
    public static int ShimmerFrameLayout_shimmer_duration = 7;
    public static int ShimmerFrameLayout_shimmer_fixed_height = 8;
    public static int ShimmerFrameLayout_shimmer_fixed_width = 9;
    public static int ShimmerFrameLayout_shimmer_height_ratio = 10;
    public static int ShimmerFrameLayout_shimmer_highlight_alpha = 11;
    public static int ShimmerFrameLayout_shimmer_highlight_color = 12;
    public static int ShimmerFrameLayout_shimmer_intensity = 13;
    public static int ShimmerFrameLayout_shimmer_repeat_count = 14;
    public static int ShimmerFrameLayout_shimmer_repeat_delay = 15;
    public static int ShimmerFrameLayout_shimmer_repeat_mode = 16;
    public static int ShimmerFrameLayout_shimmer_shape = 17;
    public static int ShimmerFrameLayout_shimmer_tilt = 18;
    public static int ShimmerFrameLayout_shimmer_width_ratio = 19;
    /**
     * SyncSwitchView follows the same two-slot pattern: corners at 0, roundRadius at 1.
     */
    public static int SyncSwitchView_corners = 0;
    public static int SyncSwitchView_roundRadius = 1;
    /**
     * customTheme is the largest group: 120 indices, 0 to 119, over a 120-value array listed in
     * rows of five. bgColor00 = 19 falls on the last value of the fourth row, 2130968737.
     */
    public static int customTheme_achievementIconBackground = 0;
    public static int customTheme_achievementProgressFirstBottom = 1;
    public static int customTheme_achievementProgressFirstTop = 2;
    public static int customTheme_achievementProgressForthBottom = 3;
    public static int customTheme_achievementProgressForthTop = 4;
    public static int customTheme_achievementProgressSecondBottom = 5;
    public static int customTheme_achievementProgressSecondTop = 6;
    public static int customTheme_achievementProgressThirdBottom = 7;
    public static int customTheme_achievementProgressThirdTop = 8;
    public static int customTheme_activeJigsawChooseColor = 9;
    public static int customTheme_activeJigsawProgressInColor = 10;
    public static int customTheme_activeJigsawProgressOutColor = 11;
    public static int customTheme_activeTimeBottomColor = 12;
    public static int customTheme_activeTimeColor = 13;
    public static int customTheme_alertBgColor00 = 14;
    public static int customTheme_alertBgColor01 = 15;
    public static int customTheme_auxiliaryAlpha00 = 16;
    public static int customTheme_battleBgColorAlpha5 = 17;
    public static int customTheme_battleTrophyEmptyImg = 18;
    public static int customTheme_bgColor00 = 19;
    public static int customTheme_bgColor01 = 20;
    public static int customTheme_bgColor02 = 21;
    public static int customTheme_bgColor03 = 22;
    public static int customTheme_bgOpacity00 = 23;
    public static int customTheme_bgOpacity01 = 24;
    public static int customTheme_blackColorAlpha0_1 = 25;
    public static int customTheme_blackColorAlpha0_2 = 26;
    public static int customTheme_blackColorAlpha0_4 = 27;
    public static int customTheme_blackColorAlpha0_6 = 28;
    public static int customTheme_blackColorAlpha0_8 = 29;
    public static int customTheme_blackColorAlpha0_85 = 30;
    public static int customTheme_blackColorAlpha1 = 31;
    /**
     * The chessboard attributes take the contiguous run 32 to 50, in name order; an entry inserted
     * before them would shift each of these by one in both the index fields and the array.
     */
    public static int customTheme_chessboardBgErrorColor = 32;
    public static int customTheme_chessboardBgHintWeakColor = 33;
    public static int customTheme_chessboardBgSelectColor = 34;
    public static int customTheme_chessboardBgSelectSameColor = 35;
    public static int customTheme_chessboardBgSelectWeakColor = 36;
    public static int customTheme_chessboardBgStrongColor = 37;
    public static int customTheme_chessboardBgWeakColor = 38;
    public static int customTheme_chessboardCellLineColor = 39;
    public static int customTheme_chessboardCellMaskColor = 40;
    public static int customTheme_chessboardFgErrorColor = 41;
    public static int customTheme_chessboardFgPrimaryColor = 42;
    public static int customTheme_chessboardFgTextColor00 = 43;
    public static int customTheme_chessboardFgTextColor01 = 44;
    public static int customTheme_chessboardFgTextColor02 = 45;
    public static int customTheme_chessboardFgTextColor03 = 46;
    public static int customTheme_chessboardFgTextColor04 = 47;
    public static int customTheme_chessboardPathColor = 48;
    public static int customTheme_chessboardShadowColor01 = 49;
    public static int customTheme_chessboardShadowColor02 = 50;
    public static int customTheme_commonBtnColor = 51;
    public static int customTheme_commonBtnTextColor = 52;
    public static int customTheme_commonDividerColor = 53;
    public static int customTheme_commonFliterColor = 54;
    public static int customTheme_commonTitleColor = 55;
    public static int customTheme_commonTitleColor2 = 56;
    public static int customTheme_dangerColor00 = 57;
    public static int customTheme_dangerColor01 = 58;
    public static int customTheme_dangerColor02 = 59;
    public static int customTheme_dangerColor03 = 60;
    public static int customTheme_dangerColor04 = 61;
    public static int customTheme_dangerColor05 = 62;
    public static int customTheme_dcTrophyEmptyImg = 63;
    public static int customTheme_eraseLottie = 64;
    public static int customTheme_eventTrophyDefaultImg = 65;
    public static int customTheme_eventTrophyEmptyImg = 66;
    public static int customTheme_gameFailCellAnimationColor = 67;
    public static int customTheme_gameResultSimulateLottie = 68;
    public static int customTheme_highSkillLottie = 69;
    public static int customTheme_hintLottie = 70;
    public static int customTheme_pencilOffLottie = 71;
    public static int customTheme_pencilOnLottie = 72;
    /**
     * primaryColor00 to primaryColor05 take 73 to 78; index 75, primaryColor02, reads array entry
     * 2130969781.
     */
    public static int customTheme_primaryColor00 = 73;
    public static int customTheme_primaryColor01 = 74;
    public static int customTheme_primaryColor02 = 75;
    public static int customTheme_primaryColor03 = 76;
    public static int customTheme_primaryColor04 = 77;
    public static int customTheme_primaryColor05 = 78;
    public static int customTheme_rateAppIcon = 79;
    public static int customTheme_resultBgNotClickColor = 80;
    public static int customTheme_resultBgOutstandingColor = 81;
    public static int customTheme_resultBgPrimaryColor = 82;
    public static int customTheme_resultBgProgressColor = 83;
    public static int customTheme_resultBgStrongColor = 84;
    public static int customTheme_resultBgWeakColor = 85;
    public static int customTheme_resultFgPrimaryColor = 86;
    public static int customTheme_resultFgTextColor01 = 87;
    public static int customTheme_resultFgTextColor02 = 88;
    public static int customTheme_resultFgTextColor03 = 89;
    public static int customTheme_resultFgTextColor04 = 90;
    public static int customTheme_secondaryBlue00 = 91;
    public static int customTheme_secondaryGradientCenter = 92;
    public static int customTheme_secondaryGradientEdge = 93;
    public static int customTheme_secondaryGreenColor = 94;
    public static int customTheme_secondaryTextShadowColor = 95;
    public static int customTheme_secondaryWarnColor = 96;
    public static int customTheme_secondaryYellow00 = 97;
    public static int customTheme_secondaryYellow01 = 98;
    public static int customTheme_selectSameNumberColor = 99;
    public static int customTheme_statisticsPieEasy = 100;
    public static int customTheme_statisticsPieExpert = 101;
    public static int customTheme_statisticsPieHard = 102;
    public static int customTheme_statisticsPieMedium = 103;
    public static int customTheme_subscribeGuideLottie = 104;
    public static int customTheme_textColor00 = 105;
    public static int customTheme_textColor01 = 106;
    public static int customTheme_textColor02 = 107;
    public static int customTheme_textColor03 = 108;
    public static int customTheme_textColor04 = 109;
    public static int customTheme_thunderLottie = 110;
    public static int customTheme_toastBgColor = 111;
    public static int customTheme_undoLottie = 112;
    public static int customTheme_whiteColorAlpha0_1 = 113;
    public static int customTheme_whiteColorAlpha0_2 = 114;
    public static int customTheme_whiteColorAlpha0_4 = 115;
    public static int customTheme_whiteColorAlpha0_6 = 116;
    public static int customTheme_whiteColorAlpha0_8 = 117;
    public static int customTheme_whiteColorAlpha0_9 = 118;
    /**
     * whiteColorAlpha1 = 119 is the final customTheme index, matching the last value of the
     * array's last row.
     */
    public static int customTheme_whiteColorAlpha1 = 119;
    /**
     * The four new_game_menu_ indices 0 to 3 address the four entries of the array named new_game,
     * which drops the _menu part of the prefix.
     */
    public static int new_game_menu_color = 0;
    public static int new_game_menu_content = 1;
    public static int new_game_menu_icon = 2;
    public static int new_game_menu_radius = 3;
    /**
     * statistics uses indices 0 to 11 over twelve values; tint = 11 is the last, and src = 6 sits
     * between rightTextSize and textOneMarginStart in name order.
     */
    public static int statistics_imageColor = 0;
    public static int statistics_imageHeight = 1;
    public static int statistics_imageWidth = 2;
    public static int statistics_isShowTextTwo = 3;
    public static int statistics_rightTextMarginEnd = 4;
    public static int statistics_rightTextSize = 5;
    public static int statistics_src = 6;
    public static int statistics_textOneMarginStart = 7;
    public static int statistics_textOneText = 8;
    public static int statistics_textOneTextSize = 9;
    public static int statistics_textTwoTextSize = 10;
    public static int statistics_tint = 11;
    /**
     * The sudoku indices are declared out of numeric order: padding is 0, layout_width 1,
     * layout_height 2, layout_margin 3, marginStart 4, marginEnd 5, then blockSpace 6 and
     * cellSpace 7. The index value, not the declaration position, must match the slot in the
     * sudoku array.
     */
    public static int sudoku_android_layout_height = 2;
    public static int sudoku_android_layout_margin = 3;
    public static int sudoku_android_layout_marginEnd = 5;
    public static int sudoku_android_layout_marginStart = 4;
    public static int sudoku_android_layout_width = 1;
    public static int sudoku_android_padding = 0;
    public static int sudoku_blockSpace = 6;
    public static int sudoku_cellSpace = 7;

    // styleable int arrays
    public static int[] BackTitleView = {
        2130969325, 2130969489, 2130969841, 2130969844,
        2130970147, 2130970221
    };
    /**
     * Element order in each array fixes the meaning of every index constant above; reordering
     * values without renumbering the matching fields would make reads pick the wrong attribute.
     */
    public static int[] BattleApprove = {2130969370};
    public static int[] BattleProgressView = {2130969792};
    public static int[] DcCupProcessBar = {
        2130969785, 2130969786, 2130969787
    };
    public static int[] DottedLineView = {
        2130969129, 2130969130, 2130969131, 2130969132
    };
    public static int[] GuidePageIndicator = {
        2130969352, 2130969356, 2130969362, 2130969879, 2130970266
    };
    public static int[] HollowOutView = {2130968926};
    public static int[] HomePageGridView = {2130968723};
    public static int[] ItemNumLayout = {2130969378};
    public static int[] MinovexButton = {2130968736, 2130969805};
    public static int[] MinovexProgressView = {
        2130969368, 2130969790, 2130969791, 2130969794, 2130969795,
        2130970004, 2130970054
    };
    public static int[] PressButton = {2130968806};
    public static int[] ProgressAchievementImageView = {2130969793};
    public static int[] RoundImageView = {2130969046, 2130969850};
    public static int[] SettingItem = {
        2130968687, 2130969324, 2130969361, 2130969371,
        2130969713, 2130969804, 2130969931, 2130970049,
        2130970210
    };
    public static int[] ShimmerFrameLayout = {
        2130969898, 2130969899, 2130969900, 2130969901, 2130969902,
        2130969903, 2130969904, 2130969905, 2130969906, 2130969907,
        2130969908, 2130969909, 2130969910, 2130969911, 2130969912,
        2130969913, 2130969914, 2130969915, 2130969916, 2130969917
    };
    public static int[] SyncSwitchView = {2130969053, 2130969849};
    /**
     * With five values per line, an index is easy to find: row = index / 5, column = index % 5, so
     * index 119 is the fifth value of the twenty-fourth row.
     */
    public static int[] customTheme = {
        2130968578, 2130968579, 2130968580, 2130968581, 2130968582,
        2130968583, 2130968584, 2130968585, 2130968586, 2130968624,
        2130968625, 2130968626, 2130968627, 2130968628, 2130968643,
        2130968644, 2130968684, 2130968721, 2130968722, 2130968737,
        2130968738, 2130968739, 2130968740, 2130968741, 2130968742,
        2130968761, 2130968762, 2130968763, 2130968764, 2130968765,
        2130968766, 2130968767, 2130968850, 2130968851, 2130968852,
        2130968853, 2130968854, 2130968855, 2130968856, 2130968857,
        2130968858, 2130968859, 2130968860, 2130968861, 2130968862,
        2130968863, 2130968864, 2130968865, 2130968866, 2130968867,
        2130968868, 2130969003, 2130969004, 2130969005, 2130969006,
        2130969007, 2130969008, 2130969076, 2130969077, 2130969078,
        2130969079, 2130969080, 2130969081, 2130969086, 2130969187,
        2130969198, 2130969199, 2130969292, 2130969293, 2130969313,
        2130969316, 2130969738, 2130969739, 2130969779, 2130969780,
        2130969781, 2130969782, 2130969783, 2130969784, 2130969807,
        2130969828, 2130969829, 2130969830, 2130969831, 2130969832,
        2130969833, 2130969834, 2130969835, 2130969836, 2130969837,
        2130969838, 2130969868, 2130969869, 2130969870, 2130969871,
        2130969872, 2130969873, 2130969874, 2130969875, 2130969880,
        2130970021, 2130970022, 2130970023, 2130970024, 2130970037,
        2130970148, 2130970149, 2130970150, 2130970151, 2130970152,
        2130970196, 2130970227, 2130970267, 2130970295, 2130970296,
        2130970297, 2130970298, 2130970299, 2130970300, 2130970301
    };
    public static int[] new_game = {
        2130969608, 2130969609, 2130969610, 2130969611
    };
    public static int[] statistics = {
        2130969341, 2130969342, 2130969346, 2130969372, 2130969842,
        2130969843, 2130970000, 2130970166, 2130970167, 2130970168,
        2130970174, 2130970207
    };
    /**
     * The first six sudoku values are far smaller than the last two; the array still ascends, and
     * indices 0 to 5 refer to those first six.
     */
    public static int[] sudoku = {
        16842965, 16842996, 16842997, 16842998, 16843701,
        16843702, 2130968769, 2130968831
    };
}
