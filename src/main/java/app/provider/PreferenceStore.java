/*
 * Lazily creates the KeyValueStore and runs init with the Context given at construction before the
 * instance is cached and returned.
 */
package app.provider;

import android.content.Context;

import app.achievement2.KeyValueStore;

public class PreferenceStore extends Provider<KeyValueStore> {

    private Context context;

    public PreferenceStore(final Context context) {
        this.context = context;
    }


    @Override
    protected KeyValueStore create() {
        KeyValueStore KeyValue = new KeyValueStore();
        KeyValue.init(context);
        return KeyValue;
    }
}
