/*
 * Base of every provider here: get() returns the cached value and calls create() under the
 * provider's own lock only while none is held.
 */
package app.provider;

/**
 * Lazily creates and caches a single instance.
 */
public abstract class Provider<T> {

    protected T value;

    protected abstract T create();

    public final T get() {
        if (value != null) {
            return value;
        }
        // 双重检查，保证只创建一次
        synchronized (this) {
            if (value == null) {
                // If create() returns null nothing is cached, so the next get() calls create()
                // again.
                value = create();
            }
            return value;
        }

    }

}
