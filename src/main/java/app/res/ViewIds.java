/*
 * Holds a flat table of named int identifiers, one public static field per name, with no methods
 * and no logic. Each field gets its value from its own initializer when the class is first
 * initialized, and other code reads the fields directly by name. Going down the list, the values
 * rise strictly and no two fields share a value. The field order is therefore numeric order, not
 * alphabetical order. Because no field is final, any code may reassign any of them at runtime.
 */
package app.res;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one. An instance holds no state of its own, because every field is static.
 * Because the fields are not final, they are not compile-time constants. The compiler does not
 * inline them into other classes, and they cannot serve as case labels in a switch statement. Each
 * read happens at runtime against the current field value.
 */
public final class ViewIds {

    /**
     * Seen in hex, 2131361819 is 0x7f0a001b: 2131361792 is 0x7f0a0000, and 27 is 0x1b. Reading the
     * decimal values this way makes them directly comparable with the two fields at the end of the
     * table, which are written as hex literals.
     */
    public static int aboutItem = 2131361819;

    /**
     * The values are not dense. accept is 2131361821 and accountDelete is 2131361855, a gap of 34.
     * No field here holds any number in such a gap, so such a value cannot be mapped back to a
     * name through this class.
     */
    public static int accept = 2131361821;

    public static int accountDelete = 2131361855;

    public static int achievementIv = 2131361856;

    public static int achievementNumber = 2131361857;

    public static int achievementTv = 2131361858;

    /**
     * actRoot is 2131361859 and activeBackground is 2131361883, a jump of 24. This is another
     * range with no field in it.
     */
    public static int actRoot = 2131361859;

    public static int activeBackground = 2131361883;

    public static int activeBlurBgIv = 2131361884;

    public static int activeBlurIv = 2131361885;

    public static int activeFrameIv = 2131361886;

    public static int activeMedalIv = 2131361887;

    /**
     * activeRankGroup through activeRankUpNumTvPlacement take eight consecutive values, 2131361888
     * to 2131361895. Each is its own literal, so reassigning one leaves its neighbours unchanged.
     */
    public static int activeRankGroup = 2131361888;

    public static int activeRankMedalParent = 2131361889;

    public static int activeRankMedalV = 2131361890;

    public static int activeRankNumTv = 2131361891;

    public static int activeRankTopTv = 2131361892;

    public static int activeRankUpIv = 2131361893;

    public static int activeRankUpNumTv = 2131361894;

    public static int activeRankUpNumTvPlacement = 2131361895;

    public static int activeShard = 2131361896;

    public static int activeStartBtn = 2131361897;

    public static int activeTimeIv = 2131361898;

    public static int activeTimeTv = 2131361899;

    public static int activeTitle = 2131361900;

    public static int activeTitleTv = 2131361901;

    public static int activeTrophyRv = 2131361902;

    /**
     * The ad-prefixed fields are not one apart. adBanner is 1904 and adBtn is 1905 (both above
     * 2131360000), then the values skip to 1907, 1910, 1912, 1913, 1914 and 1918. Names that share
     * a prefix do not imply consecutive values.
     */
    public static int adBanner = 2131361904;

    public static int adBtn = 2131361905;

    public static int adChoicesContainer = 2131361907;

    public static int adDescTv = 2131361910;

    public static int adIconImg = 2131361912;

    public static int adIv = 2131361913;

    public static int adMediaView = 2131361914;

    public static int adTicketIv = 2131361918;

    public static int adTicketTv = 2131361919;

    public static int adTitleTv = 2131361920;

    public static int addIv = 2131361964;

    public static int allBackground = 2131361982;

    public static int allBg = 2131361983;

    public static int allNumberText = 2131361984;

    public static int alreadyBuyImg = 2131361986;

    public static int alreadyBuyLayout = 2131361987;

    public static int animParent = 2131361994;

    public static int animView = 2131361995;

    /**
     * appBar at 2131362001 follows animView at 2131361995, a step of 6. From there appBar,
     * appIcon, appImage, appName and appText run consecutively up to 2131362005.
     */
    public static int appBar = 2131362001;

    public static int appIcon = 2131362002;

    public static int appImage = 2131362003;

    public static int appName = 2131362004;

    public static int appText = 2131362005;

    public static int approveIv = 2131362027;

    public static int arrow = 2131362029;

    public static int autoCompleteIv = 2131362034;

    public static int autoCompleteLayout = 2131362035;

    public static int autoCompleteTv = 2131362038;

    public static int awardBgLight = 2131362040;

    public static int awardLayout = 2131362041;

    public static int awardStarIconIv = 2131362042;

    public static int backTitle = 2131362043;

    public static int background = 2131362045;

    public static int backgroundLight = 2131362046;

    public static int backgroundNoGet = 2131362047;

    public static int backgroundShadow = 2131362048;

    /**
     * This name uses an underscore where its neighbours use camelCase. Both are valid Java
     * identifiers, and callers must spell it exactly, including the underscore and its case.
     */
    public static int background_bottom = 2131362049;

    public static int baseLine1 = 2131362069;

    public static int baseLine2 = 2131362070;

    /**
     * The battle-prefixed fields from battleApproveLayout to battleTv fill 2131362073 to
     * 2131362089, seventeen consecutive values with no holes.
     */
    public static int battleApproveLayout = 2131362073;

    public static int battleApprovePopV = 2131362074;

    public static int battleApproveV = 2131362075;

    public static int battleBgIv = 2131362076;

    public static int battleContentBg = 2131362077;

    public static int battleGameStatusInfoView = 2131362078;

    public static int battleIconParent = 2131362079;

    public static int battleInfoBgCl = 2131362080;

    public static int battleIv = 2131362081;

    public static int battleStarProgressView = 2131362082;

    public static int battleTicket = 2131362083;

    /**
     * battleTicket is 2131362083 and battleTicket1 is 2131362084, so with the initial values
     * battleTicket1 equals battleTicket plus 1. That relation holds only by the literals chosen.
     * Nothing computes one from the other, so a runtime change to battleTicket does not move
     * battleTicket1, battleTicket2 or battleTicket3.
     */
    public static int battleTicket1 = 2131362084;

    public static int battleTicket2 = 2131362085;

    public static int battleTicket3 = 2131362086;

    public static int battleTicketTime = 2131362087;

    public static int battleTitle = 2131362088;

    public static int battleTv = 2131362089;

    public static int bestModeIcon = 2131362093;

    public static int bgBottomView = 2131362095;

    public static int bgImage1 = 2131362097;

    public static int bgImage2 = 2131362098;

    public static int bgLayout = 2131362099;

    public static int bgTopView = 2131362100;

    public static int bgView = 2131362101;

    public static int bigPictureImg = 2131362103;

    public static int bigPictureImgParent = 2131362104;

    public static int bigTitle = 2131362105;

    /**
     * blackThemeIconBg at 2131362176 follows bigTitle at 2131362105, a jump of 71. The names skip
     * from big- to black- with no field between them.
     */
    public static int blackThemeIconBg = 2131362176;

    public static int bottomLayout = 2131362186;

    public static int bottomLl = 2131362187;

    public static int bottomPlaceHolder = 2131362188;

    public static int bottomSize = 2131362189;

    public static int bottomSizeView = 2131362190;

    public static int bottom_to_top = 2131362194;

    public static int brainExerciseText = 2131362200;

    public static int brainImage = 2131362201;

    public static int brainMapProgressView = 2131362202;

    /**
     * The quaneRio fields take 2131362203 to 2131362208. That places them between
     * brainMapProgressView at 2131362202 and buttonBottomGuideLine at 2131362250. The list keeps
     * numeric order here even though the names are out of alphabetical order. Moving these lines
     * to their alphabetical spot would break the ascending run of values.
     */
    public static int quaneRioBtn = 2131362203;

    public static int quaneRioGroup = 2131362204;

    public static int quaneRioImage = 2131362205;

    public static int quaneRioProgress = 2131362206;

    public static int quaneRioText = 2131362207;

    public static int quaneRioTitle = 2131362208;

    public static int buttonBottomGuideLine = 2131362250;

    public static int buttonLayout = 2131362251;

    public static int buyBtn = 2131362257;

    public static int buyPlanLayout = 2131362258;

    public static int buyPlanMonth = 2131362259;

    public static int buyPlanWeek = 2131362260;

    public static int buyPlanYear = 2131362261;

    /**
     * calendar at 2131362263 sits between buyPlanYear at 2131362261 and cancel at 2131362266. The
     * values 2131362262, 2131362264 and 2131362265 belong to no field.
     */
    public static int calendar = 2131362263;

    public static int cancel = 2131362266;

    public static int cancelArea = 2131362267;

    public static int cancelBtn = 2131362268;

    public static int center = 2131362275;

    public static int centerBottomText = 2131362276;

    public static int centerClip = 2131362277;

    public static int centerIv = 2131362280;

    public static int centerRankTv = 2131362281;

    public static int centerTopText = 2131362282;

    public static int centerTv = 2131362283;

    public static int challengeStartBtn = 2131362290;

    public static int checkGroup = 2131362291;

    public static int clFooterActionBar = 2131362296;

    public static int clickV = 2131362298;

    /**
     * closeBtn, closeImg and closeIv are three distinct fields with consecutive values, 2131362307
     * to 2131362309. Picking the wrong one of these similar names yields a different number
     * without any error.
     */
    public static int closeBtn = 2131362307;

    public static int closeImg = 2131362308;

    public static int closeIv = 2131362309;

    public static int collectTv = 2131362318;

    public static int coloredFlagLottie = 2131362319;

    public static int commonGiftContainerRl = 2131362330;

    public static int commonInfoBgCl = 2131362331;

    public static int commonResultGiftLayout = 2131362332;

    public static int completePerfectRateTv = 2131362333;

    public static int completeRateTv = 2131362334;

    /**
     * completeStar1 to completeStar5 run from 2131362335 to 2131362339. With the initial values,
     * completeStar1 plus i equals the field numbered i plus 1, for i from 0 to 4. That holds only
     * while none of the five has been reassigned, because each value is a separate literal.
     */
    public static int completeStar1 = 2131362335;

    public static int completeStar2 = 2131362336;

    public static int completeStar3 = 2131362337;

    public static int completeStar4 = 2131362338;

    public static int completeStar5 = 2131362339;

    public static int completeText = 2131362340;

    public static int completeViewStub = 2131362341;

    public static int confirmBtn = 2131362344;

    /**
     * The content-prefixed fields span 2131362353 to 2131362366, but 2131362361 is skipped.
     * contentMsg2 is 2131362360 and contentText is 2131362362.
     */
    public static int content = 2131362353;

    public static int contentFl = 2131362354;

    public static int contentHintImg = 2131362355;

    public static int contentHintShadowImg = 2131362356;

    public static int contentIv = 2131362357;

    public static int contentMsg = 2131362358;

    public static int contentMsg1 = 2131362359;

    public static int contentMsg2 = 2131362360;

    public static int contentText = 2131362362;

    public static int contentTitle = 2131362363;

    public static int contentTv = 2131362364;

    public static int contentValue = 2131362365;

    public static int contentView = 2131362366;

    public static int continueLl = 2131362369;

    public static int copyTeachText1 = 2131362372;

    public static int copyTeachText2 = 2131362373;

    public static int copyrightTv = 2131362374;

    public static int countDownIv = 2131362376;

    public static int countDownLayout = 2131362377;

    public static int countDownProgressBar = 2131362378;

    public static int countDownTimeText = 2131362379;

    public static int countTimeText = 2131362380;

    /**
     * countryCl through countryTv take 2131362383 to 2131362388, six consecutive values. coverIv
     * then continues at 2131362389 with no gap.
     */
    public static int countryCl = 2131362383;

    public static int countryIv = 2131362384;

    public static int countryIvParent = 2131362385;

    public static int countryRv = 2131362386;

    public static int countryTextTv = 2131362387;

    public static int countryTv = 2131362388;

    public static int coverIv = 2131362389;

    public static int cupBg = 2131362395;

    public static int cupBgCl = 2131362396;

    public static int cupDefaultIv = 2131362397;

    public static int cupFl = 2131362398;

    public static int cupIv = 2131362399;

    public static int cupShimmerFl = 2131362400;

    public static int cupView = 2131362401;

    public static int currentMedalIv = 2131362402;

    public static int dateText = 2131362409;

    /**
     * dcBgShadow through dcYearText fill 2131362411 to 2131362424, fourteen consecutive values.
     * The debug fields then start at 2131362425.
     */
    public static int dcBgShadow = 2131362411;

    public static int dcBgView = 2131362412;

    public static int dcCrownIv = 2131362413;

    public static int dcDetailDataBg = 2131362414;

    public static int dcDetailDataGroup = 2131362415;

    public static int dcDetailDataTv = 2131362416;

    public static int dcHomeDateText = 2131362417;

    public static int dcHomeEnterBtn = 2131362418;

    public static int dcHomeEnterImage = 2131362419;

    public static int dcMonthText = 2131362420;

    public static int dcRewardAnimImg = 2131362421;

    public static int dcRewardAnimText = 2131362422;

    public static int dcTitleText = 2131362423;

    public static int dcYearText = 2131362424;

    /**
     * debugFinish is 2131362426 and debugWin is 2131362428. The 2131362427 between them belongs to
     * no field.
     */
    public static int debugAllFinish = 2131362425;

    public static int debugFinish = 2131362426;

    public static int debugWin = 2131362428;

    public static int decoratesCl = 2131362436;

    public static int deleteBgIv = 2131362438;

    public static int deleteFl = 2131362439;

    public static int deleteIv = 2131362440;

    public static int descTv = 2131362443;

    public static int detailListV = 2131362451;

    public static int dialogImg = 2131362452;

    /**
     * This name mixes an underscore and a trailing digit. As with the other underscore names, only
     * the exact spelling reaches this value.
     */
    public static int dialog_viewpager2 = 2131362458;

    public static int diffTitleTv = 2131362459;

    public static int diffTv = 2131362460;

    public static int difficultyAndTimeTv = 2131362461;

    public static int disableStateView = 2131362468;

    public static int discount = 2131362471;

    public static int discountTv = 2131362472;

    public static int dislikeBg = 2131362474;

    public static int dislikeIv = 2131362475;

    public static int divider = 2131362494;

    public static int dottedLineView = 2131362497;

    /**
     * drawableView is 2131362508, and drawableView2 to drawableView9 run 2131362509 to 2131362516.
     * So drawableViewK equals 2131362507 plus K for K from 2 to 9, and the unnumbered field fits K
     * equal to 1. There is no field named drawableView1.
     */
    public static int drawableView = 2131362508;

    public static int drawableView2 = 2131362509;

    public static int drawableView3 = 2131362510;

    public static int drawableView4 = 2131362511;

    public static int drawableView5 = 2131362512;

    public static int drawableView6 = 2131362513;

    public static int drawableView7 = 2131362514;

    public static int drawableView8 = 2131362515;

    public static int drawableView9 = 2131362516;

    /**
     * easy (2131362522), expert (2131362614), hard (2131362710) and medium (2131363467) are
     * scattered across the table. Their positions follow their values, which keeps the table in
     * ascending order.
     */
    public static int easy = 2131362522;

    public static int endBaseLine = 2131362537;

    public static int enterIv = 2131362547;

    public static int eraseClickArea = 2131362548;

    public static int eraseLottie = 2131362549;

    public static int eraseText = 2131362550;

    public static int eventGroup = 2131362552;

    public static int eventsBgImage = 2131362554;

    public static int eventsLottieView = 2131362555;

    public static int exitBattle = 2131362556;

    public static int exitContent = 2131362557;

    /**
     * expandLayout at 2131362611 follows exitContent at 2131362557, a jump of 54. It is one of the
     * larger holes in the table.
     */
    public static int expandLayout = 2131362611;

    public static int expert = 2131362614;

    public static int facebookShare = 2131362615;

    public static int facebookTv = 2131362616;

    public static int failNumberText = 2131362618;

    public static int failText = 2131362619;

    public static int feedBackRateLocation = 2131362622;

    public static int feedbackItem = 2131362625;

    public static int fingerAnim = 2131362630;

    public static int finishCount = 2131362631;

    public static int finishText = 2131362632;

    public static int firstBarrier = 2131362633;

    public static int firstDot = 2131362634;

    public static int firstInfoName = 2131362635;

    public static int firstInfoValue = 2131362636;

    public static int firstLimitTv = 2131362637;

    public static int firstLineBarrier = 2131362638;

    public static int firstLineNameBarrier = 2131362639;

    public static int firstTipText = 2131362640;

    public static int floorCl = 2131362655;

    public static int fontSizeSelectView = 2131362656;

    public static int footer_action_bar = 2131362657;

    public static int forthInfoName = 2131362659;

    public static int forthInfoValue = 2131362660;

    public static int freeTrailSubscribe = 2131362664;

    public static int freeTrailTv = 2131362665;

    public static int functionAreaPlaceHolder = 2131362668;

    /**
     * gameOverGiftLayout, gameOverGiftTipTv, gameResultBack and gameStatusInfoView are
     * consecutive, 2131362669 to 2131362672.
     */
    public static int gameOverGiftLayout = 2131362669;

    public static int gameOverGiftTipTv = 2131362670;

    public static int gameResultBack = 2131362671;

    public static int gameStatusInfoView = 2131362672;

    /**
     * giftIv at 2131362677 and giftIv1 at 2131362678 are separate fields with separate values.
     * This differs from the drawableView series, which has no field with the suffix 1.
     */
    public static int giftContainerRl = 2131362675;

    public static int giftGuideLine = 2131362676;

    public static int giftIv = 2131362677;

    public static int giftIv1 = 2131362678;

    public static int giftIv2 = 2131362679;

    public static int giftIv3 = 2131362680;

    public static int giftProgressBar = 2131362681;

    public static int giftProgressLL = 2131362682;

    public static int giftProgressTv = 2131362683;

    public static int greenThemeIconBg = 2131362689;

    public static int guideInput = 2131362693;

    public static int guideItem = 2131362694;

    /**
     * guideLine1 to guideLine8 run 2131362695 to 2131362702, eight consecutive values.
     * guideMainBottomGuideLine directly follows at 2131362703.
     */
    public static int guideLine1 = 2131362695;

    public static int guideLine2 = 2131362696;

    public static int guideLine3 = 2131362697;

    public static int guideLine4 = 2131362698;

    public static int guideLine5 = 2131362699;

    public static int guideLine6 = 2131362700;

    public static int guideLine7 = 2131362701;

    public static int guideLine8 = 2131362702;

    public static int guideMainBottomGuideLine = 2131362703;

    public static int guideRoot = 2131362704;

    public static int guideSkip = 2131362705;

    public static int guideSudoku = 2131362706;

    public static int guideSudokuFrame = 2131362707;

    public static int guideSwitch = 2131362708;

    public static int guideViewStub = 2131362709;

    public static int hard = 2131362710;

    public static int headIcon = 2131362712;

    public static int headIconBg = 2131362713;

    /**
     * hintAdIcon through hintView occupy 2131362725 to 2131362730, six in a row, after a hole of
     * 12 that follows headIconBg at 2131362713.
     */
    public static int hintAdIcon = 2131362725;

    public static int hintBtn = 2131362726;

    public static int hintCountArea = 2131362727;

    public static int hintCountTv = 2131362728;

    public static int hintLottie = 2131362729;

    public static int hintView = 2131362730;

    public static int homeArea = 2131362733;

    public static int homeBtnTv = 2131362735;

    public static int homeCenterInclude = 2131362736;

    public static int homeCenterViewPager = 2131362737;

    public static int homeContentFl = 2131362738;

    public static int homeGroup = 2131362739;

    public static int homeIconParent = 2131362740;

    public static int homeIv = 2131362741;

    public static int homeTv = 2131362742;

    public static int horizontalCupLine = 2131362744;

    public static int horizontalLine = 2131362745;

    public static int horizontalLine1 = 2131362746;

    public static int horizontalLine2 = 2131362747;

    public static int horizontalLine3 = 2131362748;

    /**
     * iceIv at 2131362808 follows horizontalLine3 at 2131362748, a jump of 60.
     */
    public static int iceIv = 2131362808;

    public static int iceLl = 2131362809;

    public static int iceNumTv = 2131362810;

    public static int icon = 2131362811;

    public static int iconBg = 2131362812;

    public static int iconIv = 2131362813;

    public static int iconParent = 2131362814;

    public static int idText = 2131362825;

    public static int imageBarrier = 2131362830;

    public static int imageTextEndBaseLine = 2131362831;

    public static int imageTextStartBaseLine = 2131362832;

    public static int imageView = 2131362833;

    public static int imageViewCl = 2131362834;

    public static int imgBarrier = 2131362837;

    public static int infoIv = 2131362843;

    public static int infoLayout = 2131362844;

    public static int infoParent = 2131362845;

    public static int infoView = 2131362846;

    public static int infoViewCl = 2131362847;

    public static int input = 2131362849;

    public static int inputEt = 2131362850;

    public static int inputFl = 2131362851;

    public static int inputIndicator = 2131362852;

    public static int inputLayout = 2131362853;

    public static int inputLayoutSv = 2131362854;

    /**
     * introduceItem1 at 2131363070 follows inputLayoutSv at 2131362854. The difference of 216 is
     * the widest gap between neighbouring values in the whole table. In hex, introduceItem1 is
     * 0x7f0a04fe.
     */
    public static int introduceItem1 = 2131363070;

    /**
     * Each introduceItemN and its matching Img field are adjacent. introduceItemN is 2131363070
     * plus 2 times (N minus 1), and the Img field is one more than that. For example,
     * introduceItem3 is 2131363074 and introduceItem3Img is 2131363075.
     */
    public static int introduceItem1Img = 2131363071;

    public static int introduceItem2 = 2131363072;

    public static int introduceItem2Img = 2131363073;

    public static int introduceItem3 = 2131363074;

    public static int introduceItem3Img = 2131363075;

    public static int itemBg = 2131363081;

    public static int itemDifficultyTv = 2131363082;

    public static int itemFl = 2131363083;

    public static int itemIconIv = 2131363084;

    public static int itemLevelBg = 2131363085;

    public static int itemLevelTv = 2131363086;

    public static int itemNumTv = 2131363087;

    public static int itemStartImage = 2131363088;

    public static int itemStartNumberTv = 2131363089;

    public static int jigsawViewPager = 2131363120;

    public static int killerDesTv = 2131363124;

    public static int killerProgressBar = 2131363125;

    public static int labelTv = 2131363126;

    public static int lastCupFl = 2131363133;

    public static int laterTv = 2131363134;

    public static int layout = 2131363135;

    /**
     * left, leftBgIv, leftBtn, leftIcon, leftIconParent, leftImg, leftImgParent, leftTimeTitleTv
     * and leftTimeTv run 2131363147 to 2131363155. left_to_right follows later at 2131363159.
     */
    public static int left = 2131363147;

    public static int leftBgIv = 2131363148;

    public static int leftBtn = 2131363149;

    public static int leftIcon = 2131363150;

    public static int leftIconParent = 2131363151;

    public static int leftImg = 2131363152;

    public static int leftImgParent = 2131363153;

    public static int leftTimeTitleTv = 2131363154;

    public static int leftTimeTv = 2131363155;

    public static int left_to_right = 2131363159;

    public static int levelContentTv = 2131363161;

    public static int levelList = 2131363162;

    public static int levelStarEmptyIv = 2131363163;

    public static int levelStarIv = 2131363164;

    public static int levelTitleTv = 2131363165;

    public static int levelTv = 2131363166;

    public static int levelView = 2131363167;

    public static int lickIv = 2131363168;

    public static int lightAnimBgIv = 2131363170;

    public static int lightIv = 2131363171;

    public static int lightSwitch = 2131363172;

    public static int lightSwitchTouchArea = 2131363173;

    public static int likeBg = 2131363174;

    public static int likeIv = 2131363175;

    public static int limitTimeTv = 2131363176;

    public static int line = 2131363177;

    public static int lineShadow = 2131363180;

    public static int lineVerticalCenter = 2131363181;

    public static int linear = 2131363182;

    public static int list = 2131363184;

    public static int listV = 2131363186;

    /**
     * The loading fields fill 2131363196 to 2131363204, nine consecutive values. loadingMonthBg,
     * loadingWeekBg and loadingYearBg sit at 2131363200, 2131363203 and 2131363204.
     */
    public static int loadingBgIv = 2131363196;

    public static int loadingFirstAnim = 2131363197;

    public static int loadingIv = 2131363198;

    public static int loadingLineBgIv = 2131363199;

    public static int loadingMonthBg = 2131363200;

    public static int loadingNameTv = 2131363201;

    public static int loadingSecondAnim = 2131363202;

    public static int loadingWeekBg = 2131363203;

    public static int loadingYearBg = 2131363204;

    public static int lockImg = 2131363207;

    public static int lockText = 2131363208;

    public static int loginBtn = 2131363210;

    public static int loginContentTv = 2131363211;

    public static int loginFacebookImg = 2131363212;

    public static int loginFacebookTv = 2131363213;

    public static int loginGoogleImg = 2131363214;

    public static int loginGoogleTv = 2131363215;

    public static int loginImg = 2131363216;

    public static int loginTextTv = 2131363217;

    public static int loginTitleBar = 2131363218;

    public static int lottieAnimView = 2131363219;

    public static int mainBottomGuideLine = 2131363225;

    public static int managerSubscribe = 2131363227;

    public static int mastLockTv = 2131363230;

    public static int masterLockIv = 2131363231;

    public static int masterStartLayout = 2131363232;

    public static int masterStartTicketIv = 2131363233;

    public static int masterTicketBtn1Tv = 2131363234;

    public static int masterTitleTv = 2131363235;

    /**
     * maxLevelStar1 to maxLevelStar5 are 2131363259 to 2131363263. The next field, medal1V, jumps
     * 186 to 2131363449, the second widest gap in the table.
     */
    public static int maxLevelStar1 = 2131363259;

    public static int maxLevelStar2 = 2131363260;

    public static int maxLevelStar3 = 2131363261;

    public static int maxLevelStar4 = 2131363262;

    public static int maxLevelStar5 = 2131363263;

    /**
     * medal1V is 2131363449, which is 0x7f0a0679 in hex. medal1V, medal2V and medal3V are
     * consecutive, as are medalItem1 to medalItem3 at 2131363454 to 2131363456.
     */
    public static int medal1V = 2131363449;

    public static int medal2V = 2131363450;

    public static int medal3V = 2131363451;

    public static int medalFrameGroup = 2131363452;

    public static int medalFrameIv = 2131363453;

    public static int medalItem1 = 2131363454;

    public static int medalItem2 = 2131363455;

    public static int medalItem3 = 2131363456;

    public static int medalIv = 2131363457;

    public static int medalIvParent = 2131363458;

    public static int medalRedIv = 2131363459;

    public static int medium = 2131363467;

    public static int message = 2131363468;

    public static int messageET = 2131363469;

    /**
     * Only two minLevelStar fields exist, at 2131363471 and 2131363472, against five maxLevelStar
     * fields. Indexing past minLevelStar2 by arithmetic would land on the value of
     * miniSudokuView's neighbour space, not on another star.
     */
    public static int minLevelStar1 = 2131363471;

    public static int minLevelStar2 = 2131363472;

    public static int miniSudokuView = 2131363474;

    public static int miniSudokuViewLayout = 2131363475;

    public static int mistakeText = 2131363476;

    public static int mistake_layout = 2131363477;

    public static int modeText = 2131363479;

    public static int modelListV = 2131363480;

    /**
     * The month fields run 2131363482 to 2131363489. The matching week fields sit at 2131364414 to
     * 2131364416, and the year fields at 2131364435 to 2131364441. The three groups are not at a
     * fixed distance from one another.
     */
    public static int monthAnimStub = 2131363482;

    public static int monthContentLayout = 2131363483;

    public static int monthDiscountLabelTv = 2131363484;

    public static int monthDiscountTv = 2131363485;

    public static int monthTitle = 2131363486;

    public static int monthTv = 2131363487;

    public static int monthUsePriceTv = 2131363488;

    public static int monthUseTimeTv = 2131363489;

    public static int moreTv = 2131363496;

    public static int msg = 2131363505;

    public static int msg1 = 2131363506;

    public static int msg2 = 2131363507;

    public static int msgCL = 2131363508;

    public static int msgTv = 2131363509;

    public static int nameBarrier = 2131363535;

    public static int nameEt = 2131363536;

    public static int nameTv = 2131363537;

    public static int netWorkConnectText = 2131363566;

    public static int netWorkConnectingImg = 2131363567;

    public static int neverPlayBtn = 2131363571;

    public static int neverPlayImg = 2131363572;

    public static int neverPlayText = 2131363573;

    public static int neverPlayToImg = 2131363574;

    public static int newGameBt = 2131363576;

    public static int newGameBtn = 2131363577;

    public static int newGameBtnBg = 2131363578;

    public static int newGameBtnParent = 2131363579;

    /**
     * newGameEasy, newGameExpert, newGameHard, newGameLayout and newGameMedium are consecutive,
     * 2131363580 to 2131363584. Their numeric order happens to match their alphabetical order.
     */
    public static int newGameEasy = 2131363580;

    public static int newGameExpert = 2131363581;

    public static int newGameHard = 2131363582;

    public static int newGameLayout = 2131363583;

    public static int newGameMedium = 2131363584;

    public static int newGuideSkipText = 2131363585;

    public static int nextGame = 2131363586;

    public static int nextShowDate = 2131363587;

    public static int nextTv = 2131363588;

    public static int noCompleteTv = 2131363589;

    public static int noHaveImg = 2131363590;

    public static int noHaveTextBottom = 2131363591;

    public static int noHaveTextTop = 2131363592;

    public static int noHaveTopGuide = 2131363593;

    public static int normalGiftContentTv = 2131363598;

    public static int normalGiftGroup = 2131363599;

    public static int normalGiftLayout = 2131363600;

    /**
     * ok, okBtn and okTv are distinct fields, 2131363610 to 2131363612. A name that differs only
     * by suffix gives a value one apart.
     */
    public static int ok = 2131363610;

    public static int okBtn = 2131363611;

    public static int okTv = 2131363612;

    /**
     * The other- and self- fields do not pair up by a single offset. otherWrong1 at 2131363653 and
     * selfWrong1 at 2131363965 differ by 312, as do otherNameTv and selfNameTv. otherInfoLayout
     * and selfInfoLayout differ by 313, and otherCupIv and selfCupIv by 314. Mapping one side to
     * the other by adding a constant is therefore not reliable.
     */
    public static int otherCupIv = 2131363638;

    public static int otherFailCountTv = 2131363639;

    public static int otherHeadBgIv = 2131363640;

    public static int otherHeadImg = 2131363641;

    public static int otherHeadIv = 2131363642;

    public static int otherHeadLevel = 2131363643;

    public static int otherHeadLevelTv = 2131363644;

    public static int otherInfoBgIv = 2131363645;

    public static int otherInfoDetailLayout = 2131363646;

    public static int otherInfoLayout = 2131363647;

    public static int otherInfoLoadingLayout = 2131363648;

    public static int otherMistakeGroup = 2131363649;

    public static int otherNameTv = 2131363650;

    public static int otherProgress = 2131363651;

    public static int otherWinCountTv = 2131363652;

    public static int otherWrong1 = 2131363653;

    public static int otherWrong2 = 2131363654;

    public static int otherWrong3 = 2131363655;

    public static int outLogin = 2131363656;

    public static int outLoginBtn = 2131363657;

    public static int pageIndex = 2131363664;

    public static int pagerImg = 2131363666;

    public static int pagerParent = 2131363667;

    public static int pagerText = 2131363668;

    /**
     * The pause-prefixed fields fill 2131363678 to 2131363694. pause_layout, the only one with an
     * underscore, takes the last value of that run.
     */
    public static int pauseClickArea = 2131363678;

    public static int pauseDialogTitleTv = 2131363679;

    public static int pauseDifficultView = 2131363680;

    public static int pauseDifficultyContentTv = 2131363681;

    public static int pauseDifficultyTitleTv = 2131363682;

    public static int pauseIv = 2131363683;

    public static int pauseRestartTv = 2131363684;

    public static int pauseResumeTv = 2131363685;

    public static int pauseTimeContentTv = 2131363686;

    public static int pauseTimeTitleTv = 2131363687;

    public static int pauseTimeView = 2131363688;

    public static int pauseTipContentTv = 2131363689;

    public static int pauseTipIv = 2131363690;

    public static int pauseTipIvBg = 2131363691;

    public static int pauseTipTitleTv = 2131363692;

    public static int pauseTipView = 2131363693;

    public static int pause_layout = 2131363694;

    public static int pencilClickArea = 2131363696;

    public static int pencilLottie = 2131363697;

    public static int pencilStateTv = 2131363698;

    public static int pencilText = 2131363699;

    public static int pictureAmplifyBgImg = 2131363701;

    public static int pictureDateTv = 2131363702;

    public static int pictureNameTv = 2131363703;

    public static int placeHolder1 = 2131363705;

    public static int placeHolder2 = 2131363706;

    public static int placeHolder3 = 2131363707;

    public static int play = 2131363708;

    public static int playKillerBtn = 2131363709;

    public static int playKillerImg = 2131363710;

    public static int playKillerText = 2131363711;

    public static int playKillerToImg = 2131363712;

    public static int playSudokuBtn = 2131363713;

    public static int playSudokuImg = 2131363714;

    public static int playSudokuText = 2131363715;

    public static int playSudokuToImg = 2131363716;

    public static int playWithFriendLayout = 2131363717;

    /**
     * pre_ad at 2131363783 follows playWithFriendLayout at 2131363717, a jump of 66.
     */
    public static int pre_ad = 2131363783;

    public static int premiumItem = 2131363787;

    public static int priceTv = 2131363790;

    public static int primevalShare = 2131363791;

    public static int privacyChessboardIv = 2131363792;

    public static int privacyItem = 2131363793;

    public static int privacyPolicyTv = 2131363794;

    public static int process = 2131363796;

    public static int processIv = 2131363797;

    public static int progressBar = 2131363798;

    public static int progressGroup = 2131363799;

    public static int progressText = 2131363801;

    public static int progressTv = 2131363802;

    public static int progressView = 2131363803;

    public static int propsItem = 2131363808;

    public static int questionIdText = 2131363812;

    public static int quietThemeIconBg = 2131363813;

    public static int quit = 2131363814;

    public static int quitTitle = 2131363815;

    public static int radial = 2131363816;

    public static int radioButton = 2131363818;

    public static int radioGroup = 2131363819;

    public static int rankBg = 2131363820;

    public static int rankContentTv = 2131363821;

    public static int rankExpandLayout = 2131363822;

    public static int rankGroupLt = 2131363823;

    public static int rankLayout = 2131363824;

    public static int rankNumTitleTv = 2131363825;

    public static int rankNumTv = 2131363826;

    public static int rankTitle = 2131363827;

    public static int rankTitleTv = 2131363828;

    public static int rankValue = 2131363829;

    public static int rateIndicator = 2131363830;

    public static int rateTv = 2131363831;

    public static int rateUsContent = 2131363832;

    public static int rateUsMsg = 2131363833;

    public static int rateUsTv = 2131363834;

    /**
     * rate_us_logo is 2131363835 and rate_us_star_1 to rate_us_star_5 are 2131363836 to
     * 2131363840. So star N is rate_us_logo plus N, while the initial values are unchanged.
     */
    public static int rate_us_logo = 2131363835;

    public static int rate_us_star_1 = 2131363836;

    public static int rate_us_star_2 = 2131363837;

    public static int rate_us_star_3 = 2131363838;

    public static int rate_us_star_4 = 2131363839;

    public static int rate_us_star_5 = 2131363840;

    public static int rate_us_title = 2131363841;

    public static int recommendGuideTv = 2131363846;

    public static int recordLine = 2131363847;

    public static int recyclerView = 2131363849;

    public static int redDot = 2131363851;

    public static int restart = 2131363858;

    public static int restartBtn = 2131363859;

    public static int restoreStateIv = 2131363860;

    public static int restoreStateTv = 2131363861;

    public static int restoreTitleTv = 2131363862;

    public static int restoreTv = 2131363863;

    public static int resultContentFl = 2131363864;

    public static int resultContinueBtn = 2131363865;

    public static int resultInfoParent = 2131363866;

    public static int reverse = 2131363867;

    public static int rewardCollectCl = 2131363870;

    public static int rewardCollectTv = 2131363871;

    public static int rewardInfoLt = 2131363872;

    public static int rewardIv = 2131363873;

    public static int rewardNumTv = 2131363874;

    public static int rewardTitle = 2131363875;

    public static int rewardTv = 2131363876;

    public static int right = 2131363879;

    public static int rightBgIv = 2131363880;

    public static int rightBtn = 2131363881;

    public static int rightIcon = 2131363882;

    public static int rightImg = 2131363883;

    public static int rightImgParent = 2131363884;

    /**
     * rightOneIcon (2131363885) and rightTwoIcon (2131363890) are not adjacent, because
     * rightOneIconParent and rightText lie between them. Their prompt counterparts are at the very
     * end of the table, 2131364443 and 2131364444.
     */
    public static int rightOneIcon = 2131363885;

    public static int rightOneIconParent = 2131363886;

    public static int rightText = 2131363888;

    public static int rightTwoIcon = 2131363890;

    public static int rightTwoIconParent = 2131363891;

    public static int right_to_left = 2131363898;

    public static int root = 2131363900;

    public static int rootBg = 2131363901;

    public static int rootCl = 2131363902;

    public static int rootLayout = 2131363903;

    public static int scatterLottie = 2131363913;

    public static int scoreDiffImage = 2131363914;

    public static int scoreDiffText = 2131363915;

    public static int scoreLayout = 2131363916;

    public static int scoreNumberTv = 2131363917;

    public static int scoreText = 2131363918;

    public static int scoreTextBefore = 2131363919;

    public static int scoreTitleTv = 2131363920;

    public static int scrollView = 2131363925;

    public static int seasonCountDownTv = 2131363937;

    public static int seasonMonthTv = 2131363938;

    public static int secondBarrier = 2131363939;

    public static int secondDot = 2131363940;

    public static int secondInfoGroup = 2131363941;

    public static int secondInfoName = 2131363942;

    public static int secondInfoValue = 2131363943;

    public static int secondLimitTv = 2131363944;

    public static int secondLineNameBarrier = 2131363945;

    /**
     * The self group runs 2131363952 to 2131363967, one value longer than the other group's
     * 2131363638 to 2131363655 after the holes are allowed for. Compare values field by field
     * rather than by position.
     */
    public static int selfCupIv = 2131363952;

    public static int selfFailCountTv = 2131363953;

    public static int selfHeadBgIv = 2131363954;

    public static int selfHeadImg = 2131363955;

    public static int selfHeadIv = 2131363956;

    public static int selfHeadLevel = 2131363957;

    public static int selfHeadLevelTv = 2131363958;

    public static int selfInfoBgIv = 2131363959;

    public static int selfInfoLayout = 2131363960;

    public static int selfMistakeGroup = 2131363961;

    public static int selfNameTv = 2131363962;

    public static int selfProgress = 2131363963;

    public static int selfWinCountTv = 2131363964;

    public static int selfWrong1 = 2131363965;

    public static int selfWrong2 = 2131363966;

    public static int selfWrong3 = 2131363967;

    public static int sendBtn = 2131363968;

    public static int serialNumberTv = 2131363970;

    /**
     * The setting fields fill 2131363971 to 2131363993 without a hole. setting_container is the
     * last one at 2131363993, and shadowBgIv directly follows.
     */
    public static int settingAutoComplete = 2131363971;

    public static int settingAutoRemoveNotes = 2131363972;

    public static int settingContent = 2131363973;

    public static int settingContentTv = 2131363974;

    public static int settingDot = 2131363975;

    public static int settingGameScoreItem = 2131363976;

    public static int settingHighlightArea = 2131363977;

    public static int settingHighlightIdenticalNumbers = 2131363978;

    public static int settingIcon = 2131363979;

    public static int settingIconParent = 2131363980;

    public static int settingIv = 2131363981;

    public static int settingLightLimit = 2131363982;

    public static int settingMistakeLimit = 2131363983;

    public static int settingNotification = 2131363984;

    public static int settingNumberFirst = 2131363985;

    public static int settingPuzzleInformation = 2131363986;

    public static int settingRemainingNumber = 2131363987;

    public static int settingShowTime = 2131363988;

    public static int settingSoundEffect = 2131363989;

    public static int settingTitleTv = 2131363990;

    public static int settingToggle = 2131363991;

    public static int settingVibration = 2131363992;

    public static int setting_container = 2131363993;

    public static int shadowBgIv = 2131363994;

    /**
     * The share fields occupy 2131363995 to 2131364016, twenty-two consecutive values.
     */
    public static int shareArea = 2131363995;

    public static int shareBg = 2131363996;

    public static int shareBgV = 2131363997;

    public static int shareBtn = 2131363998;

    public static int shareGameImg = 2131363999;

    public static int shareGameLayout = 2131364000;

    public static int shareGameText = 2131364001;

    public static int shareGameText1 = 2131364002;

    public static int shareGameText2 = 2131364003;

    public static int shareGameText3 = 2131364004;

    public static int shareGroup = 2131364005;

    public static int shareImage = 2131364006;

    public static int shareInsideBg = 2131364007;

    public static int shareInsideContent = 2131364008;

    public static int shareInsideList = 2131364009;

    public static int shareInsideText = 2131364010;

    public static int shareIv = 2131364011;

    public static int shareMedalV = 2131364012;

    public static int shareSmallBackground = 2131364013;

    public static int shareSmallImg = 2131364014;

    public static int shareText = 2131364015;

    public static int shareTv = 2131364016;

    public static int shrinkLayout = 2131364025;

    public static int skipBtn = 2131364027;

    public static int star1 = 2131364080;

    public static int star2 = 2131364081;

    public static int star3 = 2131364082;

    public static int starAnim = 2131364083;

    public static int starAwardBgTv = 2131364084;

    public static int starLight = 2131364085;

    public static int starProgress = 2131364086;

    public static int starProgressDescTv = 2131364087;

    public static int starTopGroup = 2131364088;

    /**
     * The star_level fields carry two number groups. The 0 group has entries 1 and 2, and the 1
     * group has entries 1 to 5, together 2131364089 to 2131364095. No field exists for
     * star_level_0_3.
     */
    public static int star_level_0_1 = 2131364089;

    public static int star_level_0_2 = 2131364090;

    public static int star_level_1_1 = 2131364091;

    public static int star_level_1_2 = 2131364092;

    public static int star_level_1_3 = 2131364093;

    public static int star_level_1_4 = 2131364094;

    public static int star_level_1_5 = 2131364095;

    public static int startBaseLine = 2131364098;

    public static int startBtn = 2131364099;

    public static int startLayout = 2131364102;

    public static int startLayoutCl = 2131364103;

    public static int startShareGameBtn = 2131364104;

    public static int startTicketIv = 2131364105;

    public static int startTv = 2131364107;

    public static int statisticRuleCloseImg = 2131364111;

    public static int statisticRuleTipContent = 2131364112;

    public static int statisticRuleTipImg = 2131364113;

    public static int statisticRuleTipLayout = 2131364114;

    public static int statisticTv = 2131364115;

    public static int statisticsItem = 2131364116;

    public static int statusTv = 2131364117;

    public static int stepEightAnimOne = 2131364120;

    public static int stepEightAnimTwo = 2131364121;

    public static int stepLl = 2131364122;

    public static int stepNumTv = 2131364123;

    public static int stepTv = 2131364124;

    public static int streakInfoTV = 2131364126;

    public static int subTitleTv = 2131364129;

    public static int submit = 2131364131;

    public static int subscribeDescTv = 2131364133;

    public static int subscribeDescTv1 = 2131364134;

    public static int subscribeTv = 2131364135;

    public static int sudokoBattleLayout = 2131364137;

    public static int sudokuBattleFail = 2131364138;

    public static int sudokuBattleFailNumber = 2131364139;

    public static int sudokuBattleMsg = 2131364140;

    public static int sudokuBattleTitle = 2131364141;

    public static int sudokuBattleWin = 2131364142;

    public static int sudokuBattleWinNumber = 2131364143;

    public static int sudokuFunctionMenu = 2131364144;

    public static int sudokuIdInputET = 2131364145;

    public static int sudokuParent = 2131364146;

    public static int sudokuView = 2131364147;

    public static int syncGroup = 2131364151;

    public static int syncSwitch = 2131364152;

    public static int syncSystemTv = 2131364153;

    public static int syncTv = 2131364154;

    /**
     * tabLayout is 2131364156 and termsOfServiceTv is 2131364173, a hole of 17 with no field in
     * it.
     */
    public static int tabLayout = 2131364156;

    public static int termsOfServiceTv = 2131364173;

    public static int test = 2131364174;

    public static int text = 2131364175;

    public static int textHorizontalLine = 2131364178;

    public static int themeIcon = 2131364198;

    public static int themeIconParent = 2131364199;

    public static int theme_container = 2131364200;

    public static int thirdBarrier = 2131364201;

    public static int thirdInfoName = 2131364202;

    public static int thirdInfoValue = 2131364203;

    public static int thumbsUpLayout = 2131364204;

    public static int thumbsUpLottie = 2131364205;

    public static int ticket1Tv = 2131364206;

    public static int ticketBtn1Tv = 2131364207;

    public static int ticketCountFt = 2131364208;

    public static int ticketCountNumTv = 2131364209;

    public static int ticketDialogLayout = 2131364210;

    public static int ticketIv = 2131364211;

    public static int ticketPurchaseBg = 2131364212;

    public static int ticketPurchaseNumTv = 2131364213;

    public static int ticketTimeTv = 2131364214;

    public static int ticketTv = 2131364215;

    public static int time = 2131364216;

    public static int timeIv = 2131364217;

    public static int timeLl = 2131364218;

    public static int timeText = 2131364219;

    public static int timeTitleTv = 2131364220;

    public static int timeTv = 2131364221;

    public static int timerLl = 2131364224;

    public static int tipBgLL = 2131364227;

    public static int tipDot1 = 2131364228;

    public static int tipDot2 = 2131364229;

    public static int tipDot3 = 2131364230;

    public static int tipIv = 2131364231;

    public static int tipIvParent = 2131364232;

    public static int tipText = 2131364233;

    public static int tipText1 = 2131364234;

    public static int tipText2 = 2131364235;

    public static int tipText3 = 2131364236;

    public static int tipTextImg = 2131364237;

    public static int tipTv = 2131364238;

    /**
     * title, titleBar and titleBarrier are 2131364239 to 2131364241. titleText is 2131364243, so
     * 2131364242 belongs to no field.
     */
    public static int title = 2131364239;

    public static int titleBar = 2131364240;

    public static int titleBarrier = 2131364241;

    public static int titleText = 2131364243;

    public static int titleTv = 2131364244;

    public static int titleView = 2131364245;

    public static int toastBg = 2131364249;

    public static int toastTv = 2131364250;

    /**
     * toolBar and toolbar differ only in the case of one letter. Java names are case-sensitive, so
     * these are two fields with values 2131364254 and 2131364255. Writing the wrong case compiles
     * and silently yields the other number.
     */
    public static int toolBar = 2131364254;

    public static int toolbar = 2131364255;

    public static int topBackground = 2131364263;

    public static int topBannerInnerBg = 2131364264;

    public static int topBgIv = 2131364265;

    public static int topBgV = 2131364266;

    public static int topCrownIv = 2131364267;

    public static int topGradientIv = 2131364268;

    public static int topImg = 2131364269;

    public static int topRankTv = 2131364271;

    public static int topShareImg = 2131364272;

    public static int topView = 2131364274;

    public static int top_to_bottom = 2131364277;

    public static int totalDiffImage = 2131364278;

    public static int totalDiffText = 2131364279;

    public static int tripLinearLayout = 2131364294;

    public static int trophyActiveDateTv = 2131364295;

    public static int trophyActiveFrameIv = 2131364296;

    public static int trophyActiveImg = 2131364297;

    public static int trophyActiveNameTv = 2131364298;

    public static int trophyBestRanking = 2131364299;

    public static int trophyImg = 2131364300;

    public static int trophyImgBg = 2131364301;

    public static int trophyInfoView = 2131364302;

    public static int trophyMonthImg = 2131364303;

    public static int trophyView = 2131364304;

    public static int tvFail = 2131364307;

    public static int tvRestart = 2131364309;

    /**
     * uiUpdateDialogText1 to uiUpdateDialogText7 run 2131364328 to 2131364334. The Dot fields
     * cover only 2 to 5, at 2131364335 to 2131364338. No Dot field exists for 1, 6 or 7.
     */
    public static int uiUpdateDialogText1 = 2131364328;

    public static int uiUpdateDialogText2 = 2131364329;

    public static int uiUpdateDialogText3 = 2131364330;

    public static int uiUpdateDialogText4 = 2131364331;

    public static int uiUpdateDialogText5 = 2131364332;

    public static int uiUpdateDialogText6 = 2131364333;

    public static int uiUpdateDialogText7 = 2131364334;

    public static int uiUpdateDialogTextDot2 = 2131364335;

    public static int uiUpdateDialogTextDot3 = 2131364336;

    public static int uiUpdateDialogTextDot4 = 2131364337;

    public static int uiUpdateDialogTextDot5 = 2131364338;

    public static int undoClickArea = 2131364340;

    public static int undoLottie = 2131364341;

    public static int undoText = 2131364342;

    public static int upIv = 2131364347;

    public static int upLayout = 2131364348;

    public static int upNumberImage = 2131364349;

    public static int upNumberText = 2131364350;

    public static int upTv = 2131364351;

    public static int uploadIv = 2131364352;

    /**
     * The user fields fill 2131364354 to 2131364370, seventeen consecutive values, starting from
     * userApproveCl.
     */
    public static int userApproveCl = 2131364354;

    public static int userCenterGameTimeTv = 2131364355;

    public static int userCenterImgIv = 2131364356;

    public static int userCenterLastSyncTimeTv = 2131364357;

    public static int userCenterLoginBtn = 2131364358;

    public static int userCenterLoginInTv = 2131364359;

    public static int userCenterLoginVipIcon = 2131364360;

    public static int userCenterLoginVipLayout = 2131364361;

    public static int userCenterSyncIv = 2131364362;

    public static int userCenterUserNameTv = 2131364363;

    public static int userIconParent = 2131364364;

    public static int userInfoCl = 2131364365;

    public static int userIv = 2131364366;

    public static int userNumTitleTv = 2131364367;

    public static int userNumTv = 2131364368;

    public static int userNumberText = 2131364369;

    public static int userTv = 2131364370;

    public static int valueBarrier = 2131364372;

    public static int versionTv = 2131364375;

    public static int verticalLine = 2131364376;

    public static int viewPager = 2131364390;

    public static int vsView = 2131364403;

    public static int waitTv = 2131364404;

    public static int watchAd = 2131364406;

    public static int watchAdText = 2131364407;

    public static int watchIcon = 2131364408;

    public static int watchText = 2131364409;

    public static int weeTopTv = 2131364413;

    public static int weekContentLayout = 2131364414;

    public static int weekUsePriceTv = 2131364415;

    public static int weekUseTimeTv = 2131364416;

    public static int whiteScreen = 2131364419;

    public static int whiteThemeIconBg = 2131364420;

    public static int winIcon = 2131364422;

    public static int winNumberText = 2131364423;

    public static int winText = 2131364424;

    /**
     * The year fields run 2131364435 to 2131364441, right before yesButton.
     */
    public static int yearContentLayout = 2131364435;

    public static int yearDiscountLabelTv = 2131364436;

    public static int yearDiscountTv = 2131364437;

    public static int yearText = 2131364438;

    public static int yearTitle = 2131364439;

    public static int yearUsePriceTv = 2131364440;

    public static int yearUseTimeTv = 2131364441;

    /**
     * yesButton at 2131364442 is 0x7f0a0a5a in hex, the largest value written in decimal. The two
     * hex fields below take 0x7f0a0a5b and 0x7f0a0a5c, one and two above it, which keeps the whole
     * list ascending and every value distinct.
     */
    public static int yesButton = 2131364442;

    /** The two prompt dots of BackTitleView, which the table lacked; numbered after the last id. */
    public static int rightOnePromptIcon = 0x7f0a0a5b;
    /**
     * 0x7f0a0a5c equals 2131364444. Like every value in the table, it is positive and below
     * Integer.MAX_VALUE, 2147483647, because its top byte 0x7f is under 0x80. The first value
     * above the table's current maximum is 0x7f0a0a5d, which is 2131364445.
     */
    public static int rightTwoPromptIcon = 0x7f0a0a5c;
}
