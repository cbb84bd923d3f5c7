package com.minovex;

import static com.minovex.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.format.DateUtils;
import android.util.ArrayMap;

import com.minovex.abtest.AbTestService;
import com.minovex.common.utils.FontUtils;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import app.provider.Provider;
import app.res.ServiceLocator;
import app.sync2.ResourceTask;
import ice.IceSudokuHelper;
import module.AbTestModule;

/**
 * The program's start: the Application from the manifest, the launcher's SDK start and start-up
 * tasks, the services they register, and the kit's A/B init reaching AbTestService. The kit starts
 * once per process, so this is one test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsTheSdksAndTasksAndEveryServiceResolvesToItsType() throws Exception {
        // Robolectric builds the Application named in the manifest, and App keeps that instance.
        assertSame(App.getInstance(), RuntimeEnvironment.getApplication());
        assertNotNull(App.getComponent());

        // Building the launcher runs the SDK start and the start-up tasks.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotNull(FontUtils.getMediumTypeface());
        // Every start-up task resolved its service (the two without a task are looked up on use).
        waitUntil(() -> {
            // The check runs on a copy, so services registered meanwhile do not disturb the loop.
            for (Map.Entry<String, Provider<?>> entry : services().entrySet()) {
                boolean hasTask = !entry.getKey().equals(ResourceTask.class.getName())
                        && !entry.getKey().equals(IceSudokuHelper.class.getName());
                // A provider whose value is still null has not created its service yet, so the
                // wait goes on.
                if (hasTask && created(entry.getValue()) == null) return false;
            }
            return true;
        });
        Map<String, Provider<?>> services = services();
        // A floor that shows the registrations took place at all.
        assertTrue(services.size() > 20);
        for (String key : services.keySet()) {
            // Each key is a class name, and looking it up must give an instance of that class.
            Object service = ServiceLocator.getService(Class.forName(key));
            assertTrue(key + " gave " + service, Class.forName(key).isInstance(service));
        }

        // The kit's A/B init key hands the experiments' values to AbTestService.
        AbTestService abTest = ServiceLocator.getService(AbTestService.class);
        // The experiments' values arrive asynchronously; this threshold shows they have come.
        waitUntil(() -> abTest.getAutoCompleteThreshold() == 2.0f);
        // The flag is on only when the experiment's value is 1.
        assertEquals(Integer.valueOf(1).equals(AbTestModule.getAbValue("DC_killer_recovery")), abTest.isDcKillerRecovery());
        // The interstitial interval follows the experiment's table ("0:60, 30|40:30, 60:15, 180:5")
        // by install day.
        assertEquals(60, abTest.getInterstitialIntervalTime());
        MmkvPrefs.putLong("app-install-date", System.currentTimeMillis() - 45 * DateUtils.DAY_IN_MILLIS);
        assertEquals(30, abTest.getInterstitialIntervalTime());
        MmkvPrefs.putLong("app-install-date", System.currentTimeMillis() - 200 * DateUtils.DAY_IN_MILLIS);
        assertEquals(5, abTest.getInterstitialIntervalTime());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Provider<?>> services() throws Exception {
        // The map is private, so it is read by reflection and copied into a new ArrayMap.
        Field services = ServiceLocator.class.getDeclaredField("services");
        services.setAccessible(true);
        return new ArrayMap<>((ArrayMap<String, Provider<?>>) services.get(ServiceLocator.getInstance()));
    }

    private static Object created(Provider<?> provider) throws Exception {
        // Provider's private cache: null until the service is created.
        Field value = Provider.class.getDeclaredField("value");
        value.setAccessible(true);
        return value.get(provider);
    }
}
