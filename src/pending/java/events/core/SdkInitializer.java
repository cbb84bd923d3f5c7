/*
 * Initializes the SDK in a fixed order: it updates identity, starts the dispatcher with a config
 * built from the string, initializes the event store, and installs a crash reporter chained to the
 * existing default handler.
 */
package events.core;

import android.content.Context;

public class SdkInitializer {
    private static final String TAG = "i";

    public static void init(Context context, String userId, String tokens, String config) {
        try {
            /* Update identity */
            Identity2.update(context, userId, tokens);

            /* Start dispatcher */
            EventDispatcher.start(new DispatchConfig(config));

            /* Start store */
            EventStore.init(context);

            /* Register callback to report crashes */
            Thread.UncaughtExceptionHandler defaultUncaughtHandler = Thread.getDefaultUncaughtExceptionHandler();
            CrashReporter ceh = new CrashReporter(defaultUncaughtHandler);
            Thread.setDefaultUncaughtExceptionHandler(ceh);
        } catch (Exception exception) {
            // An exception skips the remaining steps and is submitted as an event.
            Log.logException(TAG, "Failed to initialize", exception);
        }
    }
}
