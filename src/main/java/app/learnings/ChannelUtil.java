package app.learnings;

import android.content.Context;
import android.net.Uri;

import app.res.BuildInfo;

/**
 * The kit's build-channel helpers.
 */
public class ChannelUtil {

    /** Whether this build's channel logs; the context is the app's. */
    public static boolean isLogEnabled(Context context) {
        // The context is not used; the answer comes from BuildInfo alone.
        return BuildInfo.isLogEnabled();
    }

    /** A query parameter "name=value", the value URL-encoded. */
    public static String appendParam(String value, String name) {
        // Only the value is encoded; the name goes in unchanged.
        return name + "=" + Uri.encode(value);
    }
}
