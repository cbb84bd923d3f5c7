/*
 * Keeps one mediation Adapter per ad network Platform, creates it by reflection, and starts each
 * adapter's init once. Callers register platforms with addPlatforms, and instantiateAdapters then
 * creates adapters for any platform not yet mapped. Later, initAdapter finds an adapter by the ad
 * unit's platform and runs its init on the main thread or the core thread, as the adapter asks.
 * One shared instance is reached through getInstance.
 */
package ads.mediation;

import app.analytics.AdEventReporter;
import app.analytics.AdLogger;
import ads.config.PlacementConfig;
import com.minovex.adsdk.inhouse.LiteAdSDK;
import com.minovex.adsdk.inhouse.core.Platform;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.core.config.model.NetworkConfig;
import com.minovex.adsdk.inhouse.core.tasks.TaskDispatcher;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;
import com.minovex.adsdk.inhouse.mediation.listener.IInitListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdapterManager {
    /**
     * Maps a platform to its adapter. A value is null when reflection failed, yet the key still
     * counts as present.
     */
    private final Map<Platform, Adapter> adapters = new HashMap<>();
    /**
     * Platforms registered through addPlatforms; a repeated platform collapses into one entry.
     */
    private final Set<Platform> platforms = new HashSet<>();
    /**
     * Adapters whose init has already been dispatched; initAdapter checks it to skip repeat inits.
     */
    private final Set<Adapter> initializedAdapters = new HashSet<>();

    /**
     * The class name comes from the platform, e.g. name "foo" with prefix "Foo" loads
     * com.minovex.adsdk.inhouse.mediation.foo.FooAdapter.
     */
    private Adapter createAdapter(final Platform platform) {
        String className =
                "com.minovex.adsdk.inhouse.mediation."
                        + platform.getName()
                        + "."
                        + platform.getClassPrefix()
                        + "Adapter";

        try {
            // 通过反射加载对应平台的 Adapter 实现
            Class<?> clazz = Class.forName(className);
            // Needs an accessible no-arg constructor. A missing class, a failed instantiation or a
            // failed cast is logged and becomes null.
            return (Adapter) clazz.newInstance();
        } catch (Exception e) {
            AdLogger.warn(
                    "AdapterManager",
                    "createAdapter fail : " + className + " not found.");
            return null;
        }
    }

    /**
     * Synchronized, so concurrent callers do not overwrite each other: the first value stored for
     * a platform stays, even if it is null.
     */
    private void putAdapter(final Platform platform, Adapter adapter) {
        synchronized (this) {
            if (!adapters.containsKey(platform)) {
                adapters.put(platform, adapter);
            }
        }
    }

    /**
     * Adds to the set without replacing it. New platforms get adapters only at the next
     * instantiateAdapters call.
     */
    public void addPlatforms(Set<Platform> platforms) {
        this.platforms.addAll(platforms);
    }

    /**
     * Returns null for a platform that has no mapping or whose adapter creation failed.
     */
    public Adapter getAdapterByName(String name) {
        return adapters.get(Platform.fromValue(name));
    }

    public Adapter getAdapter(Platform platform) {
        return adapters.get(platform);
    }


    /**
     * Reports the event before calling init, then passes the application, the SDK options and the
     * app id. A missing network config becomes an empty map. The listener only logs and reports:
     * onError sends the error code as a string, and onSuccess goes through reportClick.
     */
    private static void runInit(final PlacementConfig placementConfig, final AdUnit adUnit, Adapter adapter, String appId, NetworkConfig networkConfig) {
        AdEventReporter.reportImpression(placementConfig, adUnit);
        adapter.init(
                LiteAdSDK.getOptions().getApplication(),
                LiteAdSDK.getOptions(),
                appId,
                networkConfig == null ? new HashMap<>() : networkConfig.toMap(),
                new IInitListener() {
                    @Override
                    public void onError(AdError error) {
                        AdLogger.error("AdapterManager",
                                "init error : " + adUnit.getRequestNetwork() + ",error:" + error.getErrorMessage());

                        AdEventReporter.reportAdapterInitError(placementConfig, adUnit, String.valueOf(error.getCode()), error.getErrorMessage());
                    }

                    @Override
                    public void onSuccess() {
                        AdLogger.error("AdapterManager",
                                "init success : " + adUnit.getRequestNetwork()
                        );
                        AdEventReporter.reportClick(placementConfig, adUnit);
                    }
                });
    }

    /**
     * The network config and the app id are looked up by the unit's request network, but the
     * adapter is found by its platform. The app id is an empty string when no config exists.
     * Returns null when no adapter is mapped or when dispatch throws.
     */
    public Adapter initAdapter(final PlacementConfig placementConfig, final AdUnit adUnit) {
        NetworkConfig networkConfig = placementConfig.getNetworkConfig(adUnit.getRequestNetwork());
        String appId  = networkConfig != null ? networkConfig.getAppId() : "";

        Adapter adapter = getAdapter(adUnit.getPlatform());
        if (null == adapter) {
            return null;
        }
        if (initializedAdapters.contains(adapter)) {
            return adapter;
        }
        // The adapter is marked before dispatch, so a second call returns it at once even while
        // its init is still pending. It also stays marked if dispatch below throws.
        initializedAdapters.add(adapter);

        try {
            boolean runOnMainThread = adapter.runInitOnMainThread();
            Runnable runnable = () -> {
                runInit(placementConfig, adUnit, adapter, appId, networkConfig);
            };
            // Init runs asynchronously on the requested thread, so the returned adapter may not
            // have finished initializing.
            if (runOnMainThread) {
                TaskDispatcher.get().runTaskOnMainThread(runnable);
            } else {
                TaskDispatcher.get().runTaskOnCoreThread(runnable);
            }
            return adapter;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void instantiateAdapters() {
        if (platforms.isEmpty()) {
            AdLogger.debug("AdapterManager",
                    "instantiateAdapters : no support platform found!");
            return;
        }
        // The set is copied before looping, so additions made while adapters are being built
        // cannot disturb the iteration.
        Set<Platform> allPlatforms = new HashSet<>(platforms);

        for (Platform platform : allPlatforms) {
            // Skips platforms that are already mapped, including ones stored as null after a
            // failed creation, so each platform gets one creation attempt.
            if (adapters.containsKey(platform)) {
                continue;
            }

            Adapter adapter = createAdapter(platform);
            putAdapter(platform, adapter);
        }
    }


    public static AdapterManager getInstance() {
        return AdapterManagerHolder.get();
    }

    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and class
     * initialization ensures only one instance exists.
     */
    private static class AdapterManagerHolder {
        private final static AdapterManager instance = new AdapterManager();

        static AdapterManager get() {
            return instance;
        }
    }
}
