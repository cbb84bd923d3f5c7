/*
 * Wraps the controller made by AdFactory.createAppOpen and forwards the no-argument show to it.
 * show(ViewGroup) and destroy keep the base behaviour of returning null and doing nothing.
 */
package app.elralin;

import adapi.AdController;
import ads.core.MediationUnit;
import ads.factory.AdFactory;

public class BannerObriVex extends BaseObriVex {
	public BannerObriVex(String adUnitId) {
		super(adUnitId);
	}

	@Override
	public AdController createDelegate(String adUnitId) {
		return new AdFactory().createAppOpen(adUnitId);
	}

	@Override
	public MediationUnit show() {
		AdController controller = getDelegate();
		if (controller != null) {
			return controller.show();
		}
		return super.show();
	}
}
