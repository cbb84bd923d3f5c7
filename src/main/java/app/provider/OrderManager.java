/*
 * Lazily creates the UserRightsHandler by fetching the PurchaseManager2 and the PropsManager from
 * their providers and passing them to its constructor in that order; either dependency is built on
 * first use if it has not been created yet.
 */
package app.provider;

import com.minovex.iap.hepler.PurchaseManager2;
import com.minovex.iap.hepler.UserRightsHandler;

import props.PropsManager;

public class OrderManager extends Provider<UserRightsHandler> {

    private Provider<PurchaseManager2> iapHelperProvider;
    private Provider<PropsManager> provider;


    public OrderManager(Provider<PurchaseManager2> iapHelperProvider, Provider<PropsManager> provider) {
        this.iapHelperProvider = iapHelperProvider;
        this.provider = provider;
    }

    @Override
    protected UserRightsHandler create() {
        PurchaseManager2 iapHelper2 = iapHelperProvider.get();
        PropsManager identityManager = provider.get();
        return new UserRightsHandler(iapHelper2, identityManager);
    }


}
