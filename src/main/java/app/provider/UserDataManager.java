/*
 * Lazily creates the GameDataSaver, initialising it with the stored Context, the KeyValueStore and
 * the CrashReporter. Both dependencies are fetched before the saver is constructed, so the first
 * get() may build the key-value store and then the crash reporter, in that order.
 */
package app.provider;

import android.content.Context;

import app.achievement2.GameDataSaver;
import app.achievement2.KeyValueStore;
import app.crash.CrashReporter;

public class UserDataManager extends Provider<GameDataSaver> {

    private Context context;
    private Provider<KeyValueStore> provider1;
    private Provider<CrashReporter> provider2;

    public UserDataManager(Context context, Provider<KeyValueStore> provider1, Provider<CrashReporter> provider2) {
        this.context = context;

        this.provider1 = provider1;
        this.provider2 = provider2;
    }

    @Override
    protected GameDataSaver create() {
        KeyValueStore provider1 = this.provider1.get();
        CrashReporter provider2 = this.provider2.get();
        GameDataSaver dataStore = new GameDataSaver();
        dataStore.init(context, provider1, provider2);
        return dataStore;
    }


}
