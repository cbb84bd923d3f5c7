/*
 * Native variant whose showInView calls the displayer directly on the caller's thread, bypassing
 * the base class's destroyed check and core-thread dispatch.
 */
package obrivex;

import android.view.ViewGroup;

import com.minovex.adsdk.inhouse.core.AdType;

public class NativeAd2 extends BaseAd2 {

    public NativeAd2(String placementId) {
        super(placementId, AdType.NATIVE);
    }

    @Override
    public void showInView(ViewGroup parent, int index) {
        adShower.showInContainer(parent, index);
    }
}
