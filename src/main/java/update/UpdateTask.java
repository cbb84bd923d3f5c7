package update;

import com.minovex.App;

import achievement.ConfigStore;

import app.achievement2.KeyValueStore;

/**
 * Start-up task over the key-value store; its ConfigStore comes from the DI component.
 */
public class UpdateTask {
    ConfigStore configStore;

    private KeyValueStore store;

    public void init(KeyValueStore store) {
        this.store = store;
        // configStore is null until this injection; store is set before it.
        App.getInstance().getAppComponent().inject(this);
    }
}
