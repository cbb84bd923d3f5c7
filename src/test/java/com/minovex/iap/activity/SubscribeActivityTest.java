/*
 * Robolectric tests of SubscribeActivity, with the store's answers set through
 * PurchaseManager.setForTest. With no products, the plan list stays empty and the purchase-fail
 * toast shows. With two products, two plan rows appear, and clicking one over billing that cannot
 * pay ends in the same toast. The @After resets the answers to empty lists, since setForTest is
 * static and the next test would otherwise see them.
 */
package com.minovex.iap.activity;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.widget.LinearLayout;

import com.drarania.purchase.ProductData;
import com.drarania.purchase.PurchaseManager;
import com.minovex.RestartedApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import app.res.StringIds;
import easy.killer.sudoku.puzzle.solver.free.R;

/** The subscription screen offers what the store answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class SubscribeActivityTest {

    @After
    public void unpaid() {
        PurchaseManager.setForTest(Collections.emptyList(), Collections.emptyList());
    }

    @Test
    public void withoutProductsNothingIsOfferedAndTheFailureIsShown() {
        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.planList)).getChildCount());
        assertEquals(activity.getString(StringIds.purchase_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void knownPlansAreOfferedAndAFailedPurchaseIsReported() {
        // Prices are in micros: 1_990_000 is 1.99 USD. Each of the two ids gives one row.
        PurchaseManager.setForTest(Arrays.asList(new ProductData("sub_7_days", 1_990_000, "USD"),
                new ProductData("sub_1_year", 39_990_000, "USD")), Collections.emptyList());
        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        LinearLayout plans = activity.findViewById(R.id.planList);
        assertEquals(2, plans.getChildCount());
        // Reset, so the toast checked after the click comes from the purchase and not from setup.
        ShadowToast.reset();
        plans.getChildAt(1).performClick();
        // The purchase result is posted, so the looper runs before the toast is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(StringIds.purchase_fail), ShadowToast.getTextOfLatestToast());
    }
}
