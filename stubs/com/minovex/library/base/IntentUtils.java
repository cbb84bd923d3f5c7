package com.minovex.library.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the maker's base library: opens links.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    /**
     * Opens the url with the app that handles it; newTask starts that app in its own task.
     */
    public static void openUrl(Context context, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
