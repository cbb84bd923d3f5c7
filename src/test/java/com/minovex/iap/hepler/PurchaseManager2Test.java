/*
 * Robolectric tests of PurchaseManager2, TicketPriceLoader and SubscriptionPriceLoader, with the
 * store's product and purchase lists set through PurchaseManager.setForTest and services taken
 * from ServiceLocator. Before each test the app's own start-up query is allowed to finish; after
 * each, the store answers are reset to empty. The tests cover no VIP and no tickets without a
 * purchase, how many empty queries VIP survives, ticket credit on restored purchases, and the
 * price and discount strings.
 */
package com.minovex.iap.hepler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.drarania.purchase.ProductData;
import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseManager;
import com.minovex.RestartedApp;
import com.minovex.iap.SubscribeType;
import com.minovex.iap.TicketPurchaseType;
import com.minovex.sudoku.props.PropsType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.bootstrap.EventBus;
import app.res.ServiceLocator;
import app.res.StringIds;
import executor.BackgroundExecutor;
import pricing.SubscriptionPrices;
import pricing.TicketPrices;
import props.PropsManager;

/** VIP and tickets through PurchaseManager2 over the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class PurchaseManager2Test {

    /**
     * Amounts are micros of USD: 4_990_000 is 4.99.
     */
    private static ProductData product(String id, long micros) {
        return new ProductData(id, micros, "USD");
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's own start-up query (billing connected, then refreshPurchases) runs on the kit's thread: let it end first. */
    @Before
    public void startUpQueryDone() throws InterruptedException {
        // The latch task is queued behind the start-up work. Waiting up to 10 s for it and then
        // idling the main looper lets that work and its posted results finish before the test sets
        // store answers.
        CountDownLatch done = new CountDownLatch(1);
        BackgroundExecutor.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        idle();
    }

    @After
    public void unpaid() {
        PurchaseManager.setForTest(Collections.emptyList(), Collections.emptyList());
    }

    @Test
    public void unpaidBillingGrantsNeitherVipNorTickets() {
        PurchaseManager2 purchases = ServiceLocator.getService(PurchaseManager2.class);
        PropsManager props = ServiceLocator.getService(PropsManager.class);
        // Baseline read first, so the final check compares against it rather than a fixed number.
        int tickets = props.getCount(PropsType.TICKET);
        purchases.refreshPurchases();
        idle();
        assertFalse(purchases.hasVip());
        assertFalse(purchases.isSubscriptionAvailable());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger bought = new AtomicInteger();
        AtomicInteger failed = new AtomicInteger();
        // Two purchases, the VIP product and the 200-ticket pack. Both report failure, so failed
        // must reach 2 while bought stays 0.
        purchases.buyWithCallbacks(activity, "classic_sudoku_remove_ads", "test", true,
                bought::incrementAndGet, failed::incrementAndGet, "test");
        new TicketPriceLoader().purchaseTicket(activity, TicketPurchaseType.TICKET_200,
                count -> bought.incrementAndGet(), failed::incrementAndGet, "test");
        idle();

        assertEquals(0, bought.get());
        assertEquals(2, failed.get());
        assertEquals(activity.getString(StringIds.purchase_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(purchases.hasVip());
        assertEquals(tickets, props.getCount(PropsType.TICKET));
    }

    @Test
    public void boughtRemoveAdsStaysVipThroughEmptyQueries() {
        ProductData removeAds = product("classic_sudoku_remove_ads", 4_990_000);
        // remove_ads is bought here: after the store starts answering empty, twelve queries still
        // leave VIP on.
        PurchaseManager.setForTest(Collections.singletonList(removeAds),
                Collections.singletonList(new PurchaseData("GPA.1", removeAds)));
        PurchaseManager2 purchases = ServiceLocator.getService(PurchaseManager2.class);
        purchases.refreshPurchases();
        idle();
        assertTrue(purchases.hasVip());

        PurchaseManager.setForTest(Collections.emptyList(), Collections.emptyList());
        // Twelve is more than the eleven empty queries that end VIP from a subscription in the
        // next test.
        for (int i = 0; i < 12; i++) {
            purchases.refreshPurchases();
        }
        idle();
        assertTrue(purchases.hasVip());
    }

    @Test
    public void subscriptionVipEndsOnTheEleventhEmptyQuery() {
        ProductData month = product("sub_1_month", 5_990_000);
        PurchaseManager.setForTest(Collections.singletonList(month),
                Collections.singletonList(new PurchaseData("GPA.2", month)));
        PurchaseManager2 purchases = ServiceLocator.getService(PurchaseManager2.class);
        purchases.refreshPurchases();
        idle();
        assertTrue(purchases.hasVip());

        PurchaseManager.setForTest(Collections.emptyList(), Collections.emptyList());
        // Ten empty queries still keep VIP and the eleventh ends it, so this loop count and the
        // single extra call must follow that limit.
        for (int i = 0; i < 10; i++) {
            purchases.refreshPurchases();
        }
        idle();
        assertTrue(purchases.hasVip());
        purchases.refreshPurchases();
        idle();
        assertFalse(purchases.hasVip());
    }

    @Test
    public void everyRestoredTicketPackIsCredited() {
        // Fetched only for its side effect, before the restore events are posted.
        ServiceLocator.getService(PurchaseManager2.class);
        PropsManager props = ServiceLocator.getService(PropsManager.class);
        int tickets = props.getCount(PropsType.TICKET);
        EventBus.getInstance().post("task_key_purchase_restore",
                new PurchaseData("GPA.3", product("killer_sudoku_tickets_1", 990_000)));
        EventBus.getInstance().post("task_key_purchase_restore",
                new PurchaseData("GPA.4", product("killer_sudoku_tickets_2", 1_990_000)));
        // The two restored packs add 130 tickets together. No idle comes before this check, so the
        // posts are handled at once.
        assertEquals(tickets + 130, props.getCount(PropsType.TICKET));
    }

    @Test
    public void pricesAreShownInCurrencyUnits() {
        PurchaseManager.setForTest(Arrays.asList(product("sub_7_days", 1_990_000),
                product("sub_1_month", 5_990_000), product("sub_1_year", 39_990_000),
                product("killer_sudoku_tickets_1", 990_000)), Collections.emptyList());
        SubscriptionPriceLoader subscriptionLoader = new SubscriptionPriceLoader(RuntimeEnvironment.getApplication());
        TicketPriceLoader ticketLoader = new TicketPriceLoader();
        // One idle lets both loaders publish their prices to their LiveData.
        idle();

        SubscriptionPrices subscription = subscriptionLoader.getPriceLiveData().getValue();
        // The month plan per week is 5.99 / 4 = 1.4975, shown as 1.5; the year plan per month is
        // 39.99 / 12 = 3.3325, shown as 3.33.
        assertEquals("USD1.5/week", subscription.getEquivalentPrice(SubscribeType.MONTH_PRICE));
        assertEquals("USD3.33/month", subscription.getEquivalentPrice(SubscribeType.YEAR_PRICE));
        // Discounts compare against the 1.99 weekly plan. Month: 1 - 1.4975 / 1.99 ≈ 24.7%, shown
        // as -25%. Year: 39.99 / 52 ≈ 0.769 a week, about 61% below weekly.
        assertEquals("-25%", subscription.getDiscount(SubscribeType.MONTH_PRICE));
        assertEquals("-61%", subscription.getDiscount(SubscribeType.YEAR_PRICE));
        // Only the 30-ticket pack is known: the others keep their fallback prices.
        TicketPrices ticket = ticketLoader.getTicketPrices().getValue();
        // Both ticket discounts depend on the 0.99 price given for killer_sudoku_tickets_1.
        assertEquals("-39%", ticket.getDiscount(TicketPurchaseType.TICKET_100));
        assertEquals("-54%", ticket.getDiscount(TicketPurchaseType.TICKET_200));
    }
}
