/*
 * Maps attribute names to integer resource ids through public static fields that are not final.
 * Any code may reassign them, and readers see the current value rather than a copy inlined at
 * compile time. Entries are sorted by name and the ids rise in the same order, but the ids are not
 * one contiguous range, so no id can be derived from another by adding an offset.
 */
package app.res;

public final class AttributeIds {
   /**
    * These nine entries have consecutive ids; because of the sort, the progress levels appear as
    * First, Forth, Second, Third, each with Bottom before Top.
    */
   public static int achievementIconBackground = 2130968578;
   public static int achievementProgressFirstBottom = 2130968579;
   public static int achievementProgressFirstTop = 2130968580;
   public static int achievementProgressForthBottom = 2130968581;
   public static int achievementProgressForthTop = 2130968582;
   public static int achievementProgressSecondBottom = 2130968583;
   public static int achievementProgressSecondTop = 2130968584;
   public static int achievementProgressThirdBottom = 2130968585;
   public static int achievementProgressThirdTop = 2130968586;
   /**
    * The activeJigsaw and activeTime entries form five consecutive ids.
    */
   public static int activeJigsawChooseColor = 2130968624;
   public static int activeJigsawProgressInColor = 2130968625;
   public static int activeJigsawProgressOutColor = 2130968626;
   public static int activeTimeBottomColor = 2130968627;
   public static int activeTimeColor = 2130968628;
   /**
    * Adjacent ids, unlike the jump from the previous group.
    */
   public static int alertBgColor00 = 2130968643;
   public static int alertBgColor01 = 2130968644;
   public static int auxiliaryAlpha00 = 2130968684;
   public static int backgroundColor = 2130968687;
   public static int battleBgColorAlpha5 = 2130968721;
   public static int battleTrophyEmptyImg = 2130968722;
   public static int beginRightTop = 2130968723;
   /**
    * bgColor through bgOpacity01 are seven consecutive ids.
    */
   public static int bgColor = 2130968736;
   public static int bgColor00 = 2130968737;
   public static int bgColor01 = 2130968738;
   public static int bgColor02 = 2130968739;
   public static int bgColor03 = 2130968740;
   public static int bgOpacity00 = 2130968741;
   public static int bgOpacity01 = 2130968742;
   /**
    * Seven consecutive ids; sorting by name puts 0_85 after 0_8 and 1 last.
    */
   public static int blackColorAlpha0_1 = 2130968761;
   public static int blackColorAlpha0_2 = 2130968762;
   public static int blackColorAlpha0_4 = 2130968763;
   public static int blackColorAlpha0_6 = 2130968764;
   public static int blackColorAlpha0_8 = 2130968765;
   public static int blackColorAlpha0_85 = 2130968766;
   public static int blackColorAlpha1 = 2130968767;
   public static int blockSpace = 2130968769;
   public static int buttonSrc = 2130968806;
   public static int cellSpace = 2130968831;
   /**
    * The chessboard entries are nineteen consecutive ids, from 2130968850 to 2130968868.
    */
   public static int chessboardBgErrorColor = 2130968850;
   public static int chessboardBgHintWeakColor = 2130968851;
   public static int chessboardBgSelectColor = 2130968852;
   public static int chessboardBgSelectSameColor = 2130968853;
   public static int chessboardBgSelectWeakColor = 2130968854;
   public static int chessboardBgStrongColor = 2130968855;
   public static int chessboardBgWeakColor = 2130968856;
   public static int chessboardCellLineColor = 2130968857;
   public static int chessboardCellMaskColor = 2130968858;
   public static int chessboardFgErrorColor = 2130968859;
   public static int chessboardFgPrimaryColor = 2130968860;
   public static int chessboardFgTextColor00 = 2130968861;
   public static int chessboardFgTextColor01 = 2130968862;
   public static int chessboardFgTextColor02 = 2130968863;
   public static int chessboardFgTextColor03 = 2130968864;
   public static int chessboardFgTextColor04 = 2130968865;
   public static int chessboardPathColor = 2130968866;
   public static int chessboardShadowColor01 = 2130968867;
   public static int chessboardShadowColor02 = 2130968868;
   public static int color = 2130968926;
   /**
    * Six consecutive ids for the common entries.
    */
   public static int commonBtnColor = 2130969003;
   public static int commonBtnTextColor = 2130969004;
   public static int commonDividerColor = 2130969005;
   public static int commonFliterColor = 2130969006;
   public static int commonTitleColor = 2130969007;
   public static int commonTitleColor2 = 2130969008;
   public static int cornerPosition = 2130969046;
   public static int corners = 2130969053;
   /**
    * dangerColor00 to 05 are six consecutive ids.
    */
   public static int dangerColor00 = 2130969076;
   public static int dangerColor01 = 2130969077;
   public static int dangerColor02 = 2130969078;
   public static int dangerColor03 = 2130969079;
   public static int dangerColor04 = 2130969080;
   public static int dangerColor05 = 2130969081;
   public static int dcTrophyEmptyImg = 2130969086;
   /**
    * The four dotted entries are consecutive.
    */
   public static int dottedColor = 2130969129;
   public static int dottedLength = 2130969130;
   public static int dottedSpace = 2130969131;
   public static int dottedWidth = 2130969132;
   public static int eraseLottie = 2130969187;
   public static int eventTrophyDefaultImg = 2130969198;
   public static int eventTrophyEmptyImg = 2130969199;
   public static int gameFailCellAnimationColor = 2130969292;
   public static int gameResultSimulateLottie = 2130969293;
   public static int highSkillLottie = 2130969313;
   public static int hintLottie = 2130969316;
   public static int icon = 2130969324;
   public static int imageColor = 2130969341;
   /**
    * The next id skips from 2130969342 to 2130969346, which shows gaps can fall even between
    * entries with a shared prefix.
    */
   public static int imageHeight = 2130969342;
   public static int imageWidth = 2130969346;
   public static int indicatorCount = 2130969352;
   public static int indicatorSize = 2130969356;
   public static int isChecked = 2130969361;
   public static int isCircle = 2130969362;
   public static int isNeedSupportRtl = 2130969368;
   public static int isResult = 2130969370;
   public static int isShowRightIcon = 2130969371;
   public static int isShowTextTwo = 2130969372;
   public static int itemIcon = 2130969378;
   public static int leftIconSrc = 2130969489;
   /**
    * The four menu_ entries use underscores but sort and number like the rest.
    */
   public static int menu_color = 2130969608;
   public static int menu_content = 2130969609;
   public static int menu_icon = 2130969610;
   public static int menu_radius = 2130969611;
   public static int onlyTitle = 2130969713;
   public static int pencilOffLottie = 2130969738;
   public static int pencilOnLottie = 2130969739;
   /**
    * The primary, process and progress entries mostly run consecutively, but the ids jump from
    * 2130969787 to 2130969790 between processUnFinishColor and progressBgColor.
    */
   public static int primaryColor00 = 2130969779;
   public static int primaryColor01 = 2130969780;
   public static int primaryColor02 = 2130969781;
   public static int primaryColor03 = 2130969782;
   public static int primaryColor04 = 2130969783;
   public static int primaryColor05 = 2130969784;
   public static int processFinishColor = 2130969785;
   public static int processHeight = 2130969786;
   public static int processUnFinishColor = 2130969787;
   public static int progressBgColor = 2130969790;
   public static int progressColor = 2130969791;
   public static int progressDirection = 2130969792;
   public static int progressSize = 2130969793;
   public static int progressType = 2130969794;
   public static int progressWidth = 2130969795;
   public static int radioPosition = 2130969804;
   public static int radius = 2130969805;
   public static int rateAppIcon = 2130969807;
   /**
    * The result entries are eleven consecutive ids.
    */
   public static int resultBgNotClickColor = 2130969828;
   public static int resultBgOutstandingColor = 2130969829;
   public static int resultBgPrimaryColor = 2130969830;
   public static int resultBgProgressColor = 2130969831;
   public static int resultBgStrongColor = 2130969832;
   public static int resultBgWeakColor = 2130969833;
   public static int resultFgPrimaryColor = 2130969834;
   public static int resultFgTextColor01 = 2130969835;
   public static int resultFgTextColor02 = 2130969836;
   public static int resultFgTextColor03 = 2130969837;
   public static int resultFgTextColor04 = 2130969838;
   public static int rightOneIconSrc = 2130969841;
   public static int rightTextMarginEnd = 2130969842;
   public static int rightTextSize = 2130969843;
   public static int rightTwoIconSrc = 2130969844;
   /**
    * roundRadius and round_radius are separate entries with adjacent ids, so one cannot stand in
    * for the other.
    */
   public static int roundRadius = 2130969849;
   public static int round_radius = 2130969850;
   public static int secondaryBlue00 = 2130969868;
   public static int secondaryGradientCenter = 2130969869;
   public static int secondaryGradientEdge = 2130969870;
   public static int secondaryGreenColor = 2130969871;
   public static int secondaryTextShadowColor = 2130969872;
   public static int secondaryWarnColor = 2130969873;
   public static int secondaryYellow00 = 2130969874;
   public static int secondaryYellow01 = 2130969875;
   public static int selectColor = 2130969879;
   public static int selectSameNumberColor = 2130969880;
   /**
    * Twenty consecutive shimmer_ ids, from 2130969898 to 2130969917.
    */
   public static int shimmer_auto_start = 2130969898;
   public static int shimmer_base_alpha = 2130969899;
   public static int shimmer_base_color = 2130969900;
   public static int shimmer_clip_to_children = 2130969901;
   public static int shimmer_colored = 2130969902;
   public static int shimmer_direction = 2130969903;
   public static int shimmer_dropoff = 2130969904;
   public static int shimmer_duration = 2130969905;
   public static int shimmer_fixed_height = 2130969906;
   public static int shimmer_fixed_width = 2130969907;
   public static int shimmer_height_ratio = 2130969908;
   public static int shimmer_highlight_alpha = 2130969909;
   public static int shimmer_highlight_color = 2130969910;
   public static int shimmer_intensity = 2130969911;
   public static int shimmer_repeat_count = 2130969912;
   public static int shimmer_repeat_delay = 2130969913;
   public static int shimmer_repeat_mode = 2130969914;
   public static int shimmer_shape = 2130969915;
   public static int shimmer_tilt = 2130969916;
   public static int shimmer_width_ratio = 2130969917;
   public static int showToggle = 2130969931;
   public static int src = 2130970000;
   public static int startArc = 2130970004;
   /**
    * Sorting by name orders these as Easy, Expert, Hard, Medium, with consecutive ids.
    */
   public static int statisticsPieEasy = 2130970021;
   public static int statisticsPieExpert = 2130970022;
   public static int statisticsPieHard = 2130970023;
   public static int statisticsPieMedium = 2130970024;
   public static int subscribeGuideLottie = 2130970037;
   public static int summary = 2130970049;
   public static int sweepAngle = 2130970054;
   /**
    * textColor00 to 04 are five consecutive ids.
    */
   public static int textColor00 = 2130970148;
   public static int textColor01 = 2130970149;
   public static int textColor02 = 2130970150;
   public static int textColor03 = 2130970151;
   public static int textColor04 = 2130970152;
   public static int textOneMarginStart = 2130970166;
   public static int textOneText = 2130970167;
   public static int textOneTextSize = 2130970168;
   public static int textTwoTextSize = 2130970174;
   public static int thunderLottie = 2130970196;
   public static int tint = 2130970207;
   public static int title = 2130970210;
   public static int titleText = 2130970221;
   public static int toastBgColor = 2130970227;
   public static int unSelectColor = 2130970266;
   public static int undoLottie = 2130970267;
   /**
    * The last seven entries, which also hold the highest ids in the table.
    */
   public static int whiteColorAlpha0_1 = 2130970295;
   public static int whiteColorAlpha0_2 = 2130970296;
   public static int whiteColorAlpha0_4 = 2130970297;
   public static int whiteColorAlpha0_6 = 2130970298;
   public static int whiteColorAlpha0_8 = 2130970299;
   public static int whiteColorAlpha0_9 = 2130970300;
   public static int whiteColorAlpha1 = 2130970301;
}
