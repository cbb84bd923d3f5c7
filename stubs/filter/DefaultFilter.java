package filter;

import android.content.Context;

import config.InitCallback;

/**
 * Stand-in for the push SDK's default push filter (the maker's push SDK is not served): the app
 * subclasses it to decide which pushes to drop.
 */
public abstract class DefaultFilter implements InitCallback {
    protected final Context context;

    protected DefaultFilter(Context context) {
        this.context = context;
    }
}
