/*
 * Lazily creates the DynamicDifficulty, initialising it with the App, the KeyValueStore and the
 * AbTestService. Both services come through their providers, so asking for DynamicDifficulty first
 * also builds the key-value store and then the A/B test service if either is not yet cached.
 */
package app.provider;

import com.minovex.App;
import com.minovex.abtest.AbTestService;

import app.achievement2.KeyValueStore;
import difficulty.DynamicDifficulty;

public class ItemManager extends Provider<DynamicDifficulty> {

    private App app;
    private Provider<KeyValueStore> provider1;
    private Provider<AbTestService> abTestProvider;

    public ItemManager(App app,
                       Provider<KeyValueStore> provider1,
                                 Provider<AbTestService> abTestProvider) {
        this.app = app;
        this.provider1 = provider1;
        this.abTestProvider = abTestProvider;
    }

    @Override
    protected DynamicDifficulty create() {
        KeyValueStore provider1 = this.provider1.get();
        AbTestService abTestService = abTestProvider.get();
        DynamicDifficulty abtest = new DynamicDifficulty();
        abtest.init(app, provider1, abTestService);
        return abtest;
    }


}
