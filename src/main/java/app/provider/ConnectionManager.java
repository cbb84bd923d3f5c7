/*
 * Lazily creates the PurchaseManager2 and initialises it with the stored Context and the
 * KeyValueStore from its provider, so the key-value store exists before the purchase manager is
 * initialised.
 */
package app.provider;

import android.content.Context;

import com.minovex.iap.hepler.PurchaseManager2;

import app.achievement2.KeyValueStore;

public class ConnectionManager extends Provider<PurchaseManager2> {

    private Context context;
    private Provider<KeyValueStore> provider;


    public ConnectionManager(Context context, Provider<KeyValueStore> provider) {
        this.context = context;
        this.provider = provider;
    }

    @Override
    protected PurchaseManager2 create() {
        KeyValueStore preference = provider.get();
        PurchaseManager2 iapHelper = new PurchaseManager2();
        iapHelper.init(context, preference);
        return iapHelper;
    }


}
