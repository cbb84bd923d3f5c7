/*
 * Lazily builds the CrashReporter from the Context given at construction.
 */
package app.provider;

import android.content.Context;

import app.crash.CrashReporter;

public class AppServiceProvider extends Provider<CrashReporter> {

    private Context context;

    public AppServiceProvider(Context context) {
        this.context = context;
    }

    @Override
    protected CrashReporter create() {

        CrashReporter helper = new CrashReporter();
        // Unsent reports are sent on the fresh instance before init(context) is called on it.
        helper.sendUnsentReports();
        helper.init(context);
        return helper;
    }
}
