/*
 * Builds and holds the objects one ad type needs, using the android, application, open
 * measurement, impression, tracker and render components passed in. Each property is made on first
 * read by a lazy delegate and then kept for this container's life, so a property may use ones
 * declared below it. The two create methods instead make a new native or web component on every
 * call, and feed it the kept properties.
 */
package com.chartboost.sdk.impl

import com.chartboost.sdk.Mediation

class AdComponentContainer(
	val androidComponent: AndroidComponent,
	val applicationComponent: ApplicationComponent,
	val adType: AdType2,
	val renderComponent: RenderComponent,
	val openMeasurementComponent: OpenMeasurementComponent,
	val mediation: Mediation?,
	val impressionComponent: ImpressionComponent,
	val trackerComponent: TrackerComponent
) {
	/**
	 * The first read also builds lazyWrapper, playerComponent and trackerLazy if they have not
	 * been read yet.
	 */
	val requestComponent: RequestComponent by
	lazy {
		RequestComponent(
			applicationComponent.h(),
			applicationComponent.e(),
			lazyWrapper,
			applicationComponent.v(),
			adType,
			applicationComponent.g(),
			applicationComponent.u(),
			mediation,
			openMeasurementComponent.a(),
			playerComponent,
			trackerLazy,
			impressionComponent.a(),
			trackerComponent.a(),
			applicationComponent.m(),
			applicationComponent.k()
		)
	}
	val sessionComponent: AdAssetLoader2 by
	lazy {
		AdAssetLoader(
			applicationComponent.e(),
			applicationComponent.s(),
			applicationComponent.w(),
			adType,
			mediation
		)
	}
	val storeComponent: StoreComponent by
	lazy { StoreComponent(trackerComponent.a()) }
	/**
	 * This one instance is handed to lazyWrapper, so both see the same holder.
	 */
	val fallbackHolder: FallbackHolder by lazy { FallbackHolder() }
	val lazyWrapper: LazyWrapper by
	lazy { LazyWrapper(fallbackHolder) }
	val viewComponent: ViewComponent by
	lazy {
		ViewComponentImpl(
			androidComponent.getContext(),
			applicationComponent.p(),
			applicationComponent.j(),
			applicationComponent.b(),
			androidComponent.i(),
			applicationComponent.s(),
			applicationComponent.t(),
			applicationComponent.k(),
			applicationComponent.a(),
			mediation,
			applicationComponent.n()
		)
	}
	val assetComponent: AssetComponent by
	lazy { AssetComponent(trackerComponent.a()) }
	val networkComponent: NetworkComponent by
	lazy { NetworkComponent(androidComponent.c(), configComponent) }
	val webComponent: WebComponent by
	lazy {
		WebComponent(
			androidComponent.getContext(),
			androidComponent.c(),
			applicationComponent.h(),
			storeComponent,
			applicationComponent.w(),
			mediation,
			applicationComponent.g(),
			trackerLazy,
			trackerComponent.a()
		)
	}
	/**
	 * Reading this forces viewComponent and loaderComponent to be built. The CacheKeyProvider is
	 * made here and is not kept anywhere else.
	 */
	val cacheComponent: CacheComponent by
	lazy {
		CacheComponentImpl(
			adType,
			applicationComponent.h(),
			viewComponent,
			applicationComponent.g(),
			CacheKeyProvider(androidComponent.a()),
			loaderComponent,
			openMeasurementComponent.a(),
			trackerComponent.a(),
			applicationComponent.m()
		)
	}
	val viewabilityComponent: ViewabilityComponent by
	lazy {
		// the fourth and fifth parameters keep their defaults
		ViewabilityComponent(
			adType,
			applicationComponent.e(),
			loaderComponent,
			eventTracker = trackerComponent.a()
		)
	}
	/**
	 * cacheComponent and viewabilityComponent both use this property, so they get the same
	 * instance.
	 */
	val loaderComponent: LoaderComponent by
	lazy { LoaderComponent(androidComponent.a()) }
	val playerComponent: PlayerComponent by lazy { PlayerComponent() }
	val configComponent: ConfigComponent by lazy { ConfigComponent() }

	/**
	 * Taken once from openMeasurementComponent, then passed to requestComponent, webComponent and
	 * every web component made later.
	 */
	val trackerLazy: TrackerSession by
	lazy {
		openMeasurementComponent.b()
	}
	val eventComponent: EventComponent by
	lazy {
		EventComponent(
			applicationComponent.g(),
			applicationComponent.u(),
			trackerComponent.a(),
			applicationComponent.k()
		)
	}

	/**
	 * Returns a new NativeComponent on each call. Only the lazily built parts inside it are shared
	 * between calls.
	 */
	open fun createNativeComponent(): NativeComponent {
		return NativeComponent(
			adType,
			applicationComponent.h(),
			applicationComponent.j(),
			applicationComponent.w(),
			sessionComponent,
			cacheComponent,
			viewabilityComponent,
			mediation,
			trackerComponent.a(),
			applicationComponent.b()
		)
	}

	/**
	 * Each call gives a new WebViewComponent, but it reuses this container's requestComponent,
	 * eventComponent, webComponent, networkComponent and assetComponent.
	 */
	open fun createWebComponent(): WebViewComponent {
		// the thirteenth parameter keeps its default
		return WebViewComponent(
			adType,
			applicationComponent.j(),
			applicationComponent.h(),
			applicationComponent.w(),
			requestComponent,
			eventComponent,
			trackerLazy,
			webComponent,
			renderComponent.a(),
			networkComponent,
			assetComponent,
			mediation,
			eventTracker = trackerComponent.a(),
			configRepository = applicationComponent.m()
		)
	}
}
