/*
 * Exposes the two native banner layout resource ids as mutable static ints.
 */
package ads.max.init;

import easy.killer.sudoku.puzzle.solver.free.R;

public final class NativeBannerLayoutIds {

    public static int ad_max_native_banner_50 = R.layout.ad_max_native_banner_50;
    public static int ad_max_native_banner_90 = R.layout.ad_max_native_banner_90;
}
