package app.settings;

/**
 * Callback that receives each int passed on by ListenerRegistry.notifyListeners.
 */
public interface ValueListener {
    void onValue(int value);
}
