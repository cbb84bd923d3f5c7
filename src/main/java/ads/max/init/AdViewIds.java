/*
 * Exposes native ad view ids from the app's R class as mutable static ints, set when the class
 * initializes.
 */
package ads.max.init;

import easy.killer.sudoku.puzzle.solver.free.R;

public final class AdViewIds {

    public static int adTitleTv = R.id.adTitleTv;
    public static int adDescTv = R.id.adDescTv;
    public static int adBtn = R.id.adBtn;
    public static int adIconImg = R.id.adIconImg;
    public static int adMediaView = R.id.adMediaView;
    public static int adChoicesContainer = R.id.adChoicesContainer;
}
