/*
 * Wraps the controller made by AdFactory.createRewarded and forwards the no-argument show. destroy
 * and show(ViewGroup) are the base no-ops, so destroy never reaches the delegate.
 */
package app.elralin;

import adapi.AdController;
import ads.core.MediationUnit;
import ads.factory.AdFactory;

public class InterstitialObriVex extends BaseObriVex {
	public InterstitialObriVex(String adUnitId) {
		super(adUnitId);
	}

	@Override
	public AdController createDelegate(String adUnitId) {
		return new AdFactory().createRewarded(adUnitId);
	}

	@Override
	public MediationUnit show() {
		AdController controller = getDelegate();
		if(controller != null) {
			return controller.show();
		}
		return super.show();
	}
}
