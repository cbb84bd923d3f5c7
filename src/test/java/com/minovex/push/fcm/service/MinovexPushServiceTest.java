/*
 * Tests the push service by delivering messaging intents straight to it through Robolectric.
 * Before each test the kit is initialised with push keys and the notification icon. The main
 * looper is then idled until DebugConfig reports initialisation, for at most one minute. A payload
 * with title and content must post one notification that carries them and the configured small
 * icon, and an uninstall-tracking probe must post none. Posted notifications are read from the
 * shadow notification manager.
 */
package com.minovex.push.fcm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.kit.KitInitParams;
import app.res.BuildInfo;
import app.res.DrawableRes2;
import app.ui.DebugConfig;
import kit.entry.LearningsKit;

/** A remote push, delivered to the manifest's push service once the kit has started push. */
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class MinovexPushServiceTest {
    /**
     * Passed to the kit at setup and used by posted() to reach the notification manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startPush() throws Exception {
        // The small icon set here is the one the first test expects on the posted notification.
        LearningsKit.init(new KitInitParams.Builder(BuildInfo.getBuildId(), app)
                .setFirstOpenTime(System.currentTimeMillis())
                .setPushApiKey("YOUR_PUSH_API_KEY")
                .setPushSecret("YOUR_PUSH_SECRET")
                .setSmallIconResId(DrawableRes2.ic_sudoku_notification)
                .build(), false);
        // Initialisation completes later, so the loop idles the main looper every 20 ms until
        // DebugConfig is initialised or 60 seconds pass. The assert then fails setup if the time
        // ran out.
        long end = System.currentTimeMillis() + 60_000;
        while (!DebugConfig.isInitialized() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(DebugConfig.isInitialized());
    }

    @Test
    public void aPushPayloadPostsItsNotification() {
        // A data message under the messaging event action, with from, title and content extras.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "sender-1")
                .putExtra("title", "Daily challenge")
                .putExtra("content", "A new daily puzzle is waiting");
        // create() followed by startCommand with flags 0 and startId 1 hands the intent to the
        // service as a start would.
        Robolectric.buildService(MinovexPushService.class, push).create().startCommand(0, 1);

        List<Notification> posted = posted();
        // One message must give exactly one posted notification.
        assertEquals(1, posted.size());
        assertEquals("Daily challenge", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new daily puzzle is waiting", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(DrawableRes2.ic_sudoku_notification, posted.get(0).getSmallIcon().getResId());
    }

    @Test
    public void anAppsFlyerUninstallProbePostsNothing() {
        // The uninstall-tracking extra marks this message as a probe. It still carries content,
        // but it must post nothing.
        Intent probe = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("af-uinstall-tracking", "true")
                .putExtra("content", "probe");
        Robolectric.buildService(MinovexPushService.class, probe).create().startCommand(0, 1);
        assertTrue(posted().isEmpty());
    }

    /**
     * Every notification the shadow NotificationManager has recorded for this application.
     */
    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }
}
