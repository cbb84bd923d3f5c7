/*
 * Implements the shared flow for each ad operation. Each public entry point builds a Runnable that
 * calls the subclass hook and hands it to TaskDispatcher on the main or core thread, as the
 * adapter's run*OnMainThread flag asks. It also wraps the caller's listener so that every callback
 * is passed on through runTaskOnCoreThread. Subclasses supply only the hooks for one ad type.
 * isValid alone calls its hook directly on the caller's thread. destroyAd clears data
 * synchronously first and only then dispatches the cache destroy.
 */
package ads.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import app.analytics.AdLogger;

import com.minovex.adsdk.inhouse.core.AdType;
import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.core.tasks.TaskDispatcher;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;
import com.minovex.adsdk.inhouse.mediation.listener.IAdLoadListener;
import com.minovex.adsdk.inhouse.mediation.listener.IAdShowListener;
import com.minovex.adsdk.inhouse.mediation.listener.IBiddingListener;

public abstract class BaseAdOperations implements AdOperations {
	@Override
	public void load(Adapter dispatcher, RequestAd request, IAdLoadListener loadListener) {
		// The hook gets a wrapping listener, not the caller's own. Whatever thread the adapter
		// reports from, loadListener is invoked through runTaskOnCoreThread, and it is only
		// dereferenced when a callback fires.
		Runnable loadRunnable = new Runnable() {
			@Override
			public void run() {
				loadAd(dispatcher, request, new IAdLoadListener() {
					@Override
					public void onLoadSuccess(String adType, String adUnitId, Bundle info) {
						TaskDispatcher.get().runTaskOnCoreThread(() -> loadListener.onLoadSuccess(adType, adUnitId, info));
					}

					@Override
					public void onLoadError(String adType, String adUnitId, AdError adError) {
						TaskDispatcher.get().runTaskOnCoreThread(() -> loadListener.onLoadError(adType, adUnitId, adError));
					}

					@Override
					public void onNetworkRequest(String adType, String adUnitId) {
						TaskDispatcher.get().runTaskOnCoreThread(() -> loadListener.onNetworkRequest(adType, adUnitId));
					}
				});
			}
		};

		// The adapter decides per call which thread starts the load. For example, an adapter whose
		// runLoadOnMainThread returns false has loadAd started through runTaskOnCoreThread.
		if (dispatcher.runLoadOnMainThread()) {
			TaskDispatcher.get().runTaskOnMainThread(loadRunnable);
		} else {
			TaskDispatcher.get().runTaskOnCoreThread(loadRunnable);
		}
	}

	/**
	 * Called from the Runnable built in load with a non-null wrapping listener; implementations
	 * report results only through that listener.
	 */
	protected abstract void loadAd(Adapter adapter, RequestAd request, IAdLoadListener loadListener);

	@Override
	public void requestBidding(Adapter dispatcher, RequestAd request, IBiddingListener biddingListener) {
		// Same pattern as load: each of the three bidding callbacks is moved through
		// runTaskOnCoreThread before reaching biddingListener.
		Runnable requestRunnable = new Runnable() {
			@Override
			public void run() {
				requestBiddingAd(dispatcher, request, new IBiddingListener() {

					@Override
					public void onBiddingRequest(String adType, String adUnitId) {
						TaskDispatcher.get().runTaskOnCoreThread(() -> biddingListener.onBiddingRequest(adType, adUnitId));
					}

					@Override
					public void onLoadBiddingFail(String adType, String adUnitId, AdError error) {
						TaskDispatcher.get().runTaskOnCoreThread(() -> biddingListener.onLoadBiddingFail(adType, adUnitId, error));
					}

					@Override
					public void onLoadBiddingSuccess(String adType, String adUnitId, Bundle bundle) {
						TaskDispatcher.get().runTaskOnCoreThread(() -> biddingListener.onLoadBiddingSuccess(adType, adUnitId, bundle));
					}
				});
			}
		};
		// The thread choice here follows runBidOnMainThread, independent of the flag used for
		// loading.
		if (dispatcher.runBidOnMainThread()) {
			TaskDispatcher.get().runTaskOnMainThread(requestRunnable);
		} else {
			TaskDispatcher.get().runTaskOnCoreThread(requestRunnable);
		}
	}

	/**
	 * Invoked on the thread picked from runBidOnMainThread, with a wrapping listener that is never
	 * null.
	 */
	protected abstract void requestBiddingAd(Adapter adapter, RequestAd request, IBiddingListener biddingListener);

	@Override
	public void show(Adapter dispatcher, Activity activity, AdUnit adUnit, ViewGroup container, int layoutId, IAdShowListener showListener) {
		// All seven show callbacks, including reward completion and onADAction, are forwarded with
		// unchanged arguments to showListener through runTaskOnCoreThread.
		Runnable showRunnable = new Runnable() {
			@Override
			public void run() {
				showAd(dispatcher, activity, adUnit, container, layoutId, new IAdShowListener() {
					@Override
					public void onADShow(String adType, String adUnitId, boolean needLoadNext) {
						TaskDispatcher.get().runTaskOnCoreThread(() -> showListener.onADShow(adType, adUnitId, needLoadNext));
					}

					@Override
					public void onADClose(String adType, String adUnitId, Bundle info) {
						TaskDispatcher.get().runTaskOnCoreThread(() -> showListener.onADClose(adType, adUnitId, info));
					}

					@Override
					public void onADClick(String adType, String adUnitId, Bundle info) {
						TaskDispatcher.get().runTaskOnCoreThread(() -> showListener.onADClick(adType, adUnitId, info));
					}

					@Override
					public void onShowError(String adType, String adUnitId, AdError error, Bundle info) {
						TaskDispatcher.get().runTaskOnCoreThread(() -> showListener.onShowError(adType, adUnitId, error, info));
					}

					@Override
					public void onRewardedVideoCompleted(String adType, String adUnitId, Bundle info) {
						TaskDispatcher.get().runTaskOnCoreThread(() -> showListener.onRewardedVideoCompleted(adType, adUnitId, info));
					}

					@Override
					public void onADAction(int state, String adUnitId, String sceneType, Bundle info) {
						TaskDispatcher.get().runTaskOnCoreThread(() -> showListener.onADAction(state, adUnitId, sceneType, info));
					}

					@Override
					public void onADShowReceived(String adType, String adUnitId, boolean isAddToShowList, Bundle info) {
						TaskDispatcher.get().runTaskOnCoreThread(() -> showListener.onADShowReceived(adType, adUnitId, isAddToShowList, info));
					}
				});
			}
		};

		AdLogger.debug("BaseLoadApi", "doAdShow adUnitId: " + adUnit.getAdUnitId() + ",adType : " + adUnit.getAdTypeEnum());
		// There are three cases. Flag true and a non-banner type runs on main; flag true and
		// BANNER runs on core; flag false runs on core for every type. For example, a NATIVE unit
		// shows on the main thread only when runShowOnMainThread returns true.
		if (dispatcher.runShowOnMainThread()) {
			// banners are always shown from the core thread
			if (adUnit.getAdTypeEnum() == AdType.BANNER) {
				TaskDispatcher.get().runTaskOnCoreThread(showRunnable);
			} else {
				TaskDispatcher.get().runTaskOnMainThread(showRunnable);
			}

		} else {
			TaskDispatcher.get().runTaskOnCoreThread(showRunnable);
		}
	}

	protected abstract void showAd(Adapter adapter, Activity activity, AdUnit adUnit, ViewGroup container, int layoutId, IAdShowListener showListener);

	@Override
	public boolean isValid(Adapter dispatcher, AdUnit adUnit) {
		// There is no thread hop: the hook runs on the caller's thread and its boolean is returned
		// directly.
		return isAdValid(dispatcher, adUnit);
	}

	protected abstract boolean isAdValid(Adapter adapter, AdUnit adUnit);

	@Override
	public void destroyAd(Adapter dispatcher, AdUnit adUnit, final boolean isFromAppJump) {
		Runnable destroyRunnable = new Runnable() {
			@Override
			public void run() {
				AdLogger.debug("BaseLoadApi", "doDestroyAd adUnitId: " + adUnit.getAdUnitId() + ",cacheId: " + adUnit.getCacheId());
				destroyCache(dispatcher, adUnit, isFromAppJump);
			}
		};

		AdLogger.debug("BaseLoadApi", "doDestroyAd pre adUnitId: " + adUnit.getAdUnitId() + ",cacheId: " + adUnit.getCacheId());
		// clearData runs here on the caller's thread and returns before the destroy Runnable is
		// handed to TaskDispatcher, so per-unit data is cleared before destroyCache starts.
		clearData(dispatcher, adUnit, isFromAppJump);
		// The cache destroy follows runDestroyOnMainThread. The debug line inside the Runnable
		// marks when it actually runs, separate from the pre line logged above.
		if (dispatcher.runDestroyOnMainThread()) {
			TaskDispatcher.get().runTaskOnMainThread(destroyRunnable);
		} else {
			TaskDispatcher.get().runTaskOnCoreThread(destroyRunnable);
		}
	}

	/**
	 * Public, unlike the other hooks, so code outside the class hierarchy can call it without the
	 * destroy step.
	 */
	public abstract void clearData(Adapter adapter, AdUnit adUnit, boolean isFromAppJump);

	/**
	 * Runs inside destroyRunnable on the thread chosen by runDestroyOnMainThread, after clearData
	 * has returned.
	 */
	protected abstract void destroyCache(Adapter adapter, AdUnit adUnit, boolean isFromAppJump);
}
