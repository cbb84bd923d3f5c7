/*
 * Supplies the KeyValueStore registered with ServiceLocator, calling init with the given Context
 * on every call before returning it.
 */
package app.di;

import android.content.Context;

import app.achievement2.KeyValueStore;
import app.res.ServiceLocator;

public class ToolModule {
    public KeyValueStore provideKeyValueStore(Context context) {
        KeyValueStore instance = ServiceLocator.getService(KeyValueStore.class);
        instance.init(context);
        return instance;
    }

}
