/*
 * Wraps the controller made by AdFactory.createInterstitial and forwards destroy and
 * show(ViewGroup) to it. The no-argument show stays the base version and returns null.
 */
package app.elralin;

import adapi.AdController;
import ads.core.MediationUnit;
import ads.factory.AdFactory;
import android.view.ViewGroup;

public class DefaultObriVex extends BaseObriVex {
	public DefaultObriVex(String adUnitId) {
		super(adUnitId);
	}

	@Override
	public AdController createDelegate(String adUnitId) {
		return new AdFactory().createInterstitial(adUnitId);
	}



	@Override
	public void destroy() {
		AdController controller = getDelegate();
		if(controller != null) {
			controller.destroy();
		}
	}

	@Override
	public MediationUnit show(ViewGroup viewGroup) {
		AdController controller = getDelegate();
		if(controller != null) {
			return controller.show(viewGroup);
		}
		// Reached only when createDelegate returned null; the base method then returns null.
		return super.show(viewGroup);
	}
}
