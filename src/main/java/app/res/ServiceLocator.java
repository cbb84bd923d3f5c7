/*
 * Maps class names to Provider objects in one lazily created instance; getService resolves a class
 * by its getName() key and returns provider.get(), so a provider must be registered under that
 * exact name first.
 */
package app.res;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import app.provider.Provider;

/**
 * Process-wide registry of service providers, keyed by class name.
 */
public class ServiceLocator {
    private final ArrayMap<String, Provider<?>> services = new ArrayMap<>();

    public static ServiceLocator getInstance() {
        return SingletonHolder.getInstance();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> serviceClass) {
        ServiceLocator instance = getInstance();
        Provider<T> provider = instance.lookupService(serviceClass.getName());
        // With nothing registered under the name, lookupService returns null and this line throws
        // NullPointerException.
        return provider.get();
    }

    public void register(String serviceName, @NonNull Provider<?> provider) {
        // A second register with the same name replaces the earlier provider.
        services.put(serviceName, provider);
    }

    public <T extends Provider<?>> T lookupService(String serviceName) {
        @SuppressWarnings("unchecked")
        T provider = (T) services.get(serviceName);
        return provider;
    }

    private ServiceLocator() {
    }

    private static class SingletonHolder {
        private static final ServiceLocator instance = new ServiceLocator();

        static ServiceLocator getInstance() {
            return instance;
        }
    }
}
