/*
 * Builds the generated component around a ContextHolder for the Robolectric application and
 * injects two StartupTask objects. It then checks that both receive the same non-null repository,
 * which shows the component hands one shared instance to every injection rather than a new one
 * each time.
 */
package app.res;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.ContextHolder;
import injection.AppComponent;
import injection.AppComponentImpl;

@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {

    @Test
    public void componentHandsBackItsAppLevelSingletons() {
        AppComponent component = AppComponentImpl.builder()
                .appModule(new ContextHolder(RuntimeEnvironment.getApplication())).build();
        StartupTask first = new StartupTask("first");
        StartupTask second = new StartupTask("second");
        component.inject(first);
        component.inject(second);
        assertNotNull(first.sudokuRepository);
        // assertSame compares identity, so two equal but separate repositories would fail.
        assertSame(first.sudokuRepository, second.sudokuRepository);
    }
}
