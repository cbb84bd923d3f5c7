/*
 * Checks that AnchorDispatch runs each task after its dependencies, runs main tasks on the calling
 * thread and others off it, still runs a task whose dependency was never added, and refuses a
 * cycle when built. Every task comes from task(), whose run() records its name in order and its
 * thread in threads. Each test waits on the dispatch's count-down latch before reading either
 * collection.
 */
package com.minovex.anchortask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

// A plain Application: this test starts what it tests itself, without the app's start-up.
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class AnchorDispatchTest {
    /**
     * Synchronized because background tasks add to it from other threads; its order is what the
     * dependency assertions check.
     */
    private final List<String> order = Collections.synchronizedList(new ArrayList<>());
    /**
     * Concurrent for the same reason; it maps each task name to the thread that ran it.
     */
    private final Map<String, Thread> threads = new ConcurrentHashMap<>();

    /**
     * getDependencies hands back a new mutable list on each call, so the dispatcher may change it
     * without touching the varargs array.
     */
    private AnchorTask task(String name, boolean main, String... dependencies) {
        return new AnchorTask(name) {
            @Override
            public void run() {
                threads.put(name, Thread.currentThread());
                order.add(name);
            }

            @Override
            public List<String> getDependencies() {
                return new ArrayList<>(Arrays.asList(dependencies));
            }

            @Override
            public boolean isMainTask() {
                return main;
            }
        };
    }

    @Test
    public void runsTasksAfterTheirDependenciesAndMainTasksOnTheMainThread() throws Exception {
        // Added in reverse, so the order comes from the dependencies alone.
        AnchorDispatch dispatch = new AnchorDispatch.Builder()
                .addTask(task("ui", true, "db", "config"))
                .addTask(task("db", false, "config"))
                .addTask(task("config", false))
                .build()
                .start();

        // The five-second bound makes a dispatch that never counts down fail instead of hanging;
        // true means the latch reached zero.
        assertTrue(dispatch.getCountDownLatch().await(5, TimeUnit.SECONDS));
        // config needs nothing, db needs config, and ui needs both, so config, db, ui is the only
        // order that fits.
        assertEquals(Arrays.asList("config", "db", "ui"), order);
        // ui is the one main task, so it must have run on this test's own thread.
        assertSame(Thread.currentThread(), threads.get("ui"));
        assertNotSame(Thread.currentThread(), threads.get("db"));
    }

    @Test
    public void runsATaskWhoseDependencyWasNeverAdded() throws Exception {
        AnchorDispatch dispatch = new AnchorDispatch.Builder()
                .addTask(task("db", false, "config"))
                .build()
                .start();

        // db waits on config, which no task provides, yet the latch must still reach zero.
        assertTrue(dispatch.getCountDownLatch().await(5, TimeUnit.SECONDS));
        assertEquals(Collections.singletonList("db"), order);
    }

    @Test(expected = IllegalStateException.class)
    public void refusesACycle() {
        // a needs b and b needs a, so no order exists; build() itself must throw, before start is
        // ever called.
        new AnchorDispatch.Builder()
                .addTask(task("a", false, "b"))
                .addTask(task("b", false, "a"))
                .build();
    }
}
