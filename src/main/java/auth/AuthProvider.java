/*
 * Base class for sign-in providers. Subclasses must supply a provider name and activity-result
 * handling, may override the empty signIn and release, and can read the web client id string
 * resource through a shared helper.
 */
package auth;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import auth.callback.AuthResultCallback;

import auth2.AuthResultListener;

public abstract class AuthProvider {

    /**
     * Looks the resource up by name at runtime in the app's own package. If no string named
     * default_web_client_id exists, getIdentifier returns 0 and getString then throws
     * Resources.NotFoundException.
     */
    protected String getDefaultWebClientId(Activity activity) {
        return activity
                .getString(activity
                        .getResources()
                        .getIdentifier("default_web_client_id",
                                "string", activity.getPackageName()));
    }

    /**
     * Handle login
     */
    public void signIn(@NonNull Activity activity,
                       @NonNull AuthResultCallback callback,
                       @NonNull AuthResultListener listener, 
                       int requestCode) {
    }

    /**
     * Release resources
     */
    public void release() {
    }

    /**
     * Get provider name
     */
    public abstract String getProviderName();

    /**
     * Handle result
     */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
