package localpush;

import android.content.Context;

/**
 * Stand-in for the push SDK's local push scheduler (the maker's push SDK is not served). Local
 * pushes come from the SDK's server and database, neither of which is here, so there is never one
 * to refresh or reschedule.
 */
public class LocalPushManager {
    private static final LocalPushManager instance = new LocalPushManager();
    private Context context;

    public static LocalPushManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void refresh() {
    }

    public void reschedule() {
    }
}
