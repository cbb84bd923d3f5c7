/*
 * Builds the AbTestService on first get(), fetching the crash reporter and purchase manager from
 * their providers and initialising the service with the current mode. setMode later re-initialises
 * the cached service in place instead of replacing it, so the same object stays in use after a
 * mode change.
 */
package app.provider;

import android.content.Context;

import com.minovex.abtest.AbTestService;
import com.minovex.iap.hepler.PurchaseManager2;

import app.crash.CrashReporter;

public class AbTestManager2 extends Provider<AbTestService> {

    private Context context;
    /**
     * Passed to AbTestService.init on creation and again on each change.
     */
    private int mode;

    private Provider<CrashReporter> iapProvider;
    private Provider<PurchaseManager2> iapHelperProvider;

    public AbTestManager2(Context context,
                          Provider<CrashReporter> iapProvider,
                          Provider<PurchaseManager2> iapHelperProvider,
                          int mode
                          ) {
        this.iapHelperProvider = iapHelperProvider;
        this.context = context;
        this.mode = mode;
        this.iapProvider = iapProvider;
    }

    @Override
    protected AbTestService create() {
        CrashReporter purchaseHelper = iapProvider.get();
        PurchaseManager2 iapHelper2 = iapHelperProvider.get();
        AbTestService abTestService = new AbTestService();
        abTestService.init(context, purchaseHelper, iapHelper2, mode);
        return abTestService;
    }

    public void setMode(int newMode) {
        // An equal mode does nothing; before the first get() only the field changes, and create()
        // applies it then.
        if (newMode != mode) {
            mode = newMode;
            // re-initialise an already created service with the new mode
            if (value != null) {
                CrashReporter purchaseHelper = iapProvider.get();
                PurchaseManager2 iapHelper2 = iapHelperProvider.get();
                value.init(context, purchaseHelper, iapHelper2, newMode);
            }
        }
    }
}
