/*
 * Callback contract for reporting integer progress, completion, or a failure.
 */
package app.callback;

public interface ProgressListener {
    void onProgress(int cur);

    void onFinish();

    void onError(Throwable throwable);
}
