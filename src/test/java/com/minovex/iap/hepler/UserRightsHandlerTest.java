/*
 * Checks that the rights handler, once it is created, fetches pending awards from the local
 * server, claims only the award not flagged remind_user, and applies it. The subscription award
 * must make the user a VIP by date, and the Ticket award must add tickets. The reminded hint award
 * must change nothing. The server route is set up once before the test, and the test then polls
 * the main looper until the ticket count moves.
 */
package com.minovex.iap.hepler;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.minovex.RestartedApp;
import com.minovex.sudoku.props.PropsType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.network2.LocalAppServer;
import app.res.ServiceLocator;
import props.PropsManager;

/** Rights the app server grants, claimed from a server on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class UserRightsHandlerTest {

    @BeforeClass
    public static void awardsWaiting() {
        // Starts from an empty local server before the awards route is registered.
        LocalAppServer.get().clear();
        // GET lists two awards: gift1 with 7 subscription and 5 Ticket, remind_user false, and
        // gift2 with 3 hint, remind_user true. Any other method, such as the claim POST, gets an
        // empty data object.
        LocalAppServer.get().answer("/sudoku/v1/user/awards", (exchange, body) -> ("GET".equals(exchange.getRequestMethod())
                ? "{\"data\":[{\"id\":\"gift1\",\"remind_user\":false,\"awards\":[{\"type\":\"subscription\",\"count\":7},"
                + "{\"type\":\"Ticket\",\"count\":5}]},"
                + "{\"id\":\"gift2\",\"remind_user\":true,\"awards\":[{\"type\":\"hint\",\"count\":3}]}]}"
                : "{\"data\":{}}").getBytes(UTF_8));
    }

    @Test
    public void claimedAwardsGrantVipDaysAndTicketsButNotRemindedOnes() throws Exception {
        PropsManager props = ServiceLocator.getService(PropsManager.class);
        PurchaseManager2 purchases = ServiceLocator.getService(PurchaseManager2.class);
        // Requested only for its side effect: the test relies on the handler fetching and claiming
        // on its own once created, so the returned instance is not kept.
        ServiceLocator.getService(UserRightsHandler.class);
        // The app starts with 5 tickets and 3 hints.
        for (int i = 0; i < 500 && props.getCount(PropsType.TICKET) == 5; i++) {
            // Each round idles the main looper and sleeps 20 ms, for up to 500 rounds (about ten
            // seconds), so work posted back from the server call can run.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs anything posted after the ticket count changed.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Only gift1 is claimed, because gift2 asks to remind the user.
        assertEquals("{\"id\":\"gift1\"}",
                new String(LocalAppServer.get().received.get("POST /sudoku/v1/user/awards"), UTF_8));
        assertTrue(purchases.isVipByDate());
        assertTrue(purchases.hasVip());
        // The 5 starting tickets plus gift1's 5 give 10, and hints stay at 3 because gift2 was not
        // claimed.
        assertEquals(10, props.getCount(PropsType.TICKET));
        assertEquals(3, props.getCount(PropsType.HINT));
    }
}
