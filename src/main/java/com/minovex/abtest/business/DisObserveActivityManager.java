package com.minovex.abtest.business;

import android.app.Activity;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Activities whose showing and hiding does not count as the app entering or leaving the
 * foreground (an ad's full-screen page, for example).
 */
public class DisObserveActivityManager {
    /**
     * The copy-on-write set lets the lifecycle callbacks read it while another thread adds
     * classes.
     */
    private final Set<Class<? extends Activity>> mClasses = new CopyOnWriteArraySet<>();

    private static final class Holder {
        private static final DisObserveActivityManager instance = new DisObserveActivityManager();
    }

    public static DisObserveActivityManager get() {
        return Holder.instance;
    }

    private DisObserveActivityManager() {
    }

    @SafeVarargs
    public final void addDisObserveActivity(Class<? extends Activity>... classes) {
        mClasses.addAll(Arrays.asList(classes));
    }

    public boolean isDisObserve(Activity activity) {
        // This is an exact class match: a subclass of a registered activity is still observed.
        return mClasses.contains(activity.getClass());
    }
}
