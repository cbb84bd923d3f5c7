/*
 * Reads a fixed list of color attributes and lottie-name string attributes from a Context's
 * current theme into two sparse maps keyed by attribute id, then answers lookups from those maps.
 * init and onThemeApplied do the same load, so calling onThemeApplied after a theme change
 * refreshes every value. The maps are created once and their entries are overwritten on each load.
 * Lookups must come after init, because the maps are null until the first load.
 */
package app.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseArray;
import android.util.SparseIntArray;

import app.res.AttributeIds;
import app.theme.ThemeDelegate;

public class ThemeColors implements ThemeDelegate {

    private SparseIntArray colorMap;
    private SparseArray<String> lottieMap;

    /**
     * The first load is the same work as a theme change.
     */
    @Override
    public void init(Context context) {
        onThemeApplied(context);
    }

    /**
     * Builds a new array of the same length with one color per id, in order. An id that was not
     * loaded gives 0, and an empty input gives an empty array.
     */
    @Override
    public int[] resolveColors(int[] referenceIds) {
        final int[] colors = new int[referenceIds.length];
        for (int n = 0; n < referenceIds.length; n++) {
            colors[n] = colorMap.get(referenceIds[n]);
        }
        return colors;
    }

    /**
     * Returns the string loaded for one of the lottie attributes. It returns null for an id
     * outside that list or for an attribute the theme leaves undefined.
     */
    @Override
    public String getColorName(int id) {
        return lottieMap.get(id);
    }

    /**
     * Same lookup as resolveColors for a single id: 0 when the id was not loaded.
     */
    @Override
    public int resolveColor(int id) {
        return colorMap.get(id);
    }

    @Override
    public void onThemeApplied(Context context) {
        // Every color attribute to load. Only ids listed here can be answered by resolveColor and
        // resolveColors, so a new theme color needs an entry here.
        int[] attributes = new int[] {
            AttributeIds.commonTitleColor,
            AttributeIds.commonTitleColor2,
            AttributeIds.commonBtnColor,
            AttributeIds.commonBtnTextColor,
            AttributeIds.commonFliterColor,
            AttributeIds.commonDividerColor,

            AttributeIds.gameFailCellAnimationColor,
            AttributeIds.selectSameNumberColor,

            AttributeIds.achievementProgressFirstTop,
            AttributeIds.achievementProgressFirstBottom,
            AttributeIds.achievementProgressSecondTop,
            AttributeIds.achievementProgressSecondBottom,
            AttributeIds.achievementProgressThirdTop,
            AttributeIds.achievementProgressThirdBottom,
            AttributeIds.achievementProgressForthTop,
            AttributeIds.achievementProgressForthBottom,
            AttributeIds.achievementIconBackground,

            AttributeIds.activeTimeColor,
            AttributeIds.activeTimeBottomColor,
            AttributeIds.activeJigsawChooseColor,
            AttributeIds.statisticsPieEasy,
            AttributeIds.statisticsPieMedium,
            AttributeIds.statisticsPieHard,
            AttributeIds.statisticsPieExpert,


            AttributeIds.activeJigsawProgressInColor,
            AttributeIds.activeJigsawProgressOutColor,

            AttributeIds.blackColorAlpha1,
            AttributeIds.blackColorAlpha0_85,
            AttributeIds.blackColorAlpha0_8,
            AttributeIds.blackColorAlpha0_6,
            AttributeIds.blackColorAlpha0_4,
            AttributeIds.blackColorAlpha0_2,
            AttributeIds.blackColorAlpha0_1,

            AttributeIds.whiteColorAlpha1,
            AttributeIds.whiteColorAlpha0_9,
            AttributeIds.whiteColorAlpha0_8,
            AttributeIds.whiteColorAlpha0_6,
            AttributeIds.whiteColorAlpha0_4,
            AttributeIds.whiteColorAlpha0_2,
            AttributeIds.whiteColorAlpha0_1,

            AttributeIds.auxiliaryAlpha00,
            AttributeIds.primaryColor00,
            AttributeIds.primaryColor01,
            AttributeIds.primaryColor02,
            AttributeIds.primaryColor03,
            AttributeIds.primaryColor04,
            AttributeIds.primaryColor05,
            AttributeIds.dangerColor00,
            AttributeIds.dangerColor01,
            AttributeIds.dangerColor02,
            AttributeIds.dangerColor03,
            AttributeIds.dangerColor04,
            AttributeIds.dangerColor05,

            AttributeIds.textColor00,
            AttributeIds.textColor01,
            AttributeIds.textColor02,
            AttributeIds.textColor03,
            AttributeIds.textColor04,

            AttributeIds.bgColor00,
            AttributeIds.bgColor01,
            AttributeIds.bgColor02,
            AttributeIds.bgColor03,

            AttributeIds.chessboardFgTextColor00,
            AttributeIds.chessboardFgTextColor01,
            AttributeIds.chessboardFgTextColor02,
            AttributeIds.chessboardFgTextColor03,
            AttributeIds.chessboardFgTextColor04,
            AttributeIds.chessboardFgPrimaryColor,
            AttributeIds.chessboardFgErrorColor,
            AttributeIds.chessboardBgWeakColor,
            AttributeIds.chessboardBgStrongColor,
            AttributeIds.chessboardBgHintWeakColor,
            AttributeIds.chessboardBgSelectWeakColor,
            AttributeIds.chessboardBgSelectColor,
            AttributeIds.chessboardBgErrorColor,
            AttributeIds.chessboardCellLineColor,
            AttributeIds.chessboardPathColor,
            AttributeIds.chessboardShadowColor01,
            AttributeIds.chessboardShadowColor02,
            AttributeIds.chessboardCellMaskColor,

            AttributeIds.secondaryGreenColor,
            AttributeIds.secondaryWarnColor,
            AttributeIds.secondaryYellow00,
            AttributeIds.secondaryYellow01,
            AttributeIds.secondaryBlue00,
            AttributeIds.secondaryGradientCenter,
            AttributeIds.secondaryGradientEdge,
            AttributeIds.secondaryTextShadowColor,

            AttributeIds.bgOpacity00,
            AttributeIds.bgOpacity01,

            AttributeIds.resultFgTextColor01,
            AttributeIds.resultFgTextColor02,
            AttributeIds.resultFgTextColor03,
            AttributeIds.resultFgTextColor04,
            AttributeIds.resultFgPrimaryColor,
            AttributeIds.resultBgProgressColor,
            AttributeIds.resultBgWeakColor,
            AttributeIds.resultBgStrongColor,
            AttributeIds.resultBgPrimaryColor,
            AttributeIds.resultBgOutstandingColor,
            AttributeIds.resultBgNotClickColor,

            AttributeIds.alertBgColor00,
            AttributeIds.alertBgColor01,
            AttributeIds.toastBgColor,
            AttributeIds.chessboardBgSelectSameColor,
            AttributeIds.battleBgColorAlpha5
        };

        // String attributes, read as text rather than as colors and kept in lottieMap for
        // getColorName.
        int[] lottieAttributes = new int[] {
                AttributeIds.subscribeGuideLottie,
                AttributeIds.gameResultSimulateLottie,
                AttributeIds.highSkillLottie,
                AttributeIds.undoLottie,
                AttributeIds.eraseLottie,
                AttributeIds.pencilOnLottie,
                AttributeIds.pencilOffLottie,
                AttributeIds.hintLottie,
                AttributeIds.thunderLottie
        };
        // Created on the first load only. Later loads write to the same keys, so the previous
        // theme's values are replaced rather than added to.
        if(colorMap == null)
            colorMap = new SparseIntArray(attributes.length);
        // Position n of the TypedArray holds the value of attributes[n], so each loop pairs the
        // array position with the same index of the request.
        TypedArray a = context.getTheme().obtainStyledAttributes(attributes);
        for (int n = 0; n < attributes.length; n++) {
            // A theme that lacks the attribute gives the default 0, which then looks the same as
            // an unloaded id at lookup.
            colorMap.put(attributes[n], a.getColor(n, 0));
        }
        // Recycled before a is reused for the second TypedArray, because a recycled TypedArray
        // must not be read again.
        a.recycle();


        if(lottieMap==null)
            lottieMap = new SparseArray<>(lottieAttributes.length);
        a=context.getTheme().obtainStyledAttributes(lottieAttributes);
        for (int n = 0; n < lottieAttributes.length; n++) {
            // getString gives null when the theme does not define the attribute, and that null is
            // stored.
            lottieMap.put(lottieAttributes[n], a.getString(n));
        }
        a.recycle();

    }
}
