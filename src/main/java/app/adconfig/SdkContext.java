package app.adconfig;

import com.minovex.adsdk.common.AppContextHolder;

/**
 * The ad SDK's name for the context holder: SdkContext.getInstance() is AppContextHolder's single
 * instance.
 */
public final class SdkContext extends AppContextHolder {
    /**
     * Private, so nothing outside creates one; getInstance comes from AppContextHolder.
     */
    private SdkContext() {
    }
}
