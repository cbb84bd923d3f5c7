/*
 * Forwards an AdController's listener, readiness, validity and load calls to a delegate that each
 * subclass builds in createDelegate. With a null delegate, these calls return null or do nothing.
 * Both show methods return null and destroy does nothing unless a subclass overrides them.
 */
package app.elralin;

import adapi.AdController;
import ads.core.MediationUnit;
import android.view.ViewGroup;
import adlistener.AdListener2;

public abstract class BaseObriVex implements AdController {

	private AdController delegate;

	public BaseObriVex(String adUnitId) {
		// createDelegate runs inside this constructor, before any subclass field initializers, so
		// implementations must not depend on subclass instance state.
		delegate = createDelegate(adUnitId);
	}

	public abstract AdController createDelegate(String adUnitId);

	public AdController getDelegate() {
		return delegate;
	}

	@Override
	public void destroy() {

	}

	@Override
	public void setListener(AdListener2 adListener2) {
		if(delegate != null) {
			delegate.setListener(adListener2);
		}
	}

	@Override
	public MediationUnit isReady() {
		if(delegate != null) {
			return delegate.isReady();
		}
		return null;
	}

	@Override
	public MediationUnit isValid() {
		if(delegate != null) {
			return delegate.isValid();
		}
		return null;
	}

	@Override
	public void load() {
		if(delegate != null) {
			delegate.load();
		}
	}

	@Override
	public MediationUnit show() {
		return null;
	}

	@Override
	public MediationUnit show(ViewGroup viewGroup) {
		return null;
	}
}
