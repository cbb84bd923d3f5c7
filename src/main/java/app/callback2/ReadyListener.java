/*
 * Callback interface with a single no-argument onReady method.
 */
package app.callback2;

public interface ReadyListener {
    void onReady();
}
