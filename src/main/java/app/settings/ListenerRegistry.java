/*
 * Holds a set of ValueListener callbacks and passes an int to each of them. The constructor calls
 * reset, so the set exists from the start. A listener added twice is kept once, and reset drops
 * every listener.
 */
package app.settings;

import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry {
    private Set<ValueListener> listeners;

    public ListenerRegistry() {
        reset();
    }

    public void addListener(ValueListener listener) {
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    public void reset() {
        listeners = new HashSet<>();
    }

    public void removeListener(ValueListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void notifyListeners(int value) {
        // Listeners are called in HashSet order, not in the order they were added.
        for (ValueListener listener : listeners) {
            listener.onValue(value);
        }
    }
}
