/*
 * Provider for ConfigStore that defers to AppModule.provideConfigStore, resolving the Context on
 * every get() and rejecting a null result with NullPointerException.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;

import achievement.ConfigStore;
import dagger.internal.Preconditions;

public final class AppModuleProvideConfigStoreFactory implements Provider<ConfigStore> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppModuleProvideConfigStoreFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ConfigStore get() {
        // Only the Context comes from the graph. The KeyValueStore that the store receives is
        // looked up inside the module through ServiceLocator.
        return Preconditions.checkNotNull(
                module.provideConfigStore(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModuleProvideConfigStoreFactory create(AppModule module, Provider<Context> contextProvider) {
        return new AppModuleProvideConfigStoreFactory(module, contextProvider);
    }

}
