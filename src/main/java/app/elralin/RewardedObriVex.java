/*
 * Wraps the controller made by AdFactory.createNativeOrBanner and forwards destroy and the
 * container-taking show to it. The no-argument show keeps the base result of null.
 */
package app.elralin;

import adapi.AdController;
import ads.core.MediationUnit;
import ads.factory.AdFactory;
import android.view.ViewGroup;

public class RewardedObriVex extends BaseObriVex {
	public RewardedObriVex(String adUnitId) {
		super(adUnitId);
	}

	@Override
	public AdController createDelegate(String adUnitId) {
		return new AdFactory().createNativeOrBanner(adUnitId);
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
		// Reached only with a null delegate, where the base method returns null.
		return super.show(viewGroup);
	}
}
