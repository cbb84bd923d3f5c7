/*
 * Callback with one method that takes no arguments, used to signal success.
 */
package auth.callback;

public interface SuccessCallback {
    void onSuccess();
}
