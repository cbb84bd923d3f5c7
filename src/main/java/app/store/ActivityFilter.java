/*
 * Lazily created singleton that answers whether an Activity class is in its list; a null class or
 * an unset list gives false.
 */
package app.store;

import android.app.Activity;

import java.util.List;

public class ActivityFilter
{
    private List<Class<? extends Activity>> activities;

    private static class InstanceHolder
    {
        private static final ActivityFilter instance = new ActivityFilter();
    }

    public static ActivityFilter getInstance() {
        return InstanceHolder.instance;
    }

    public boolean isListed(Class<? extends Activity> activity) {
        if (activity != null && activities != null) {
            return activities.contains(activity);
        }
        return false;
    }

    private ActivityFilter() {
        // do nothing
    }

}
