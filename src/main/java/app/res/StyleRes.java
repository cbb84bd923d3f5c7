/*
 * Holds identifiers as public static, non-final fields, each with the upper half 0x7F14 and a
 * lower part that rises in declaration order. The lower part has large gaps, for example from
 * 0x000C to 0x0123 between the first two fields.
 */
package app.res;

public final class StyleRes {
    public static int AppTheme = 0x7F14000C;

    public static int BattleNameEditDialog = 0x7F140123;

    public static int BottomSheetDialog = 0x7F140127;

    public static int NewGameDialog = 0x7F140189;

    public static int NewGameDialogWithStar = 0x7F14018A;

    public static int PlayWithFriendDialog = 0x7F1401A0;

    public static int SplashTheme = 0x7F140213;

    public static int SudokuTheme_Black = 0x7F140214;

    public static int SudokuTheme_Green = 0x7F140215;

    public static int SudokuTheme_Quiet = 0x7F140216;

    public static int SudokuTheme_White = 0x7F140217;

    public static int TabText = 0x7F140218;

    /**
     * Uppercase letters sort before lowercase byte-wise, so names starting in lowercase come after
     * every capitalised name. That puts bottomSheetStyleWrapper at 0x7F1404FA, after TabText at
     * 0x7F140218.
     */
    public static int bottomSheetStyleWrapper = 0x7F1404FA;

    public static int dialogBtnStyle = 0x7F140522;

    public static int dialogContentStyle = 0x7F140523;

    public static int dialogMsgStyle = 0x7F140524;

    public static int dialogStyle = 0x7F140525;

    public static int dialogTitleStyle = 0x7F140526;

    public static int newGameAnimation = 0x7F14053C;

    public static int newGameStyle = 0x7F14053D;

    public static int numberInputStyle2 = 0x7F14053E;

    public static int playBottomSheetStyleWrapper = 0x7F14053F;

    public static int rateUsStarStyle = 0x7F140542;

    public static int resultNameText = 0x7F140543;

    public static int resultValueText = 0x7F140544;

    public static int sudokuFunctionText = 0x7F140548;

    public static int theme_dialog_anim = 0x7F140549;
}
