/*
 * Supplies a KeyValueStore to injection: each get() asks contextProvider for a Context, hands it
 * to the module's provideKeyValueStore and returns the result, and create() is the static way to
 * build the factory.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;

import app.achievement2.KeyValueStore;
import dagger.internal.Preconditions;

/**
 * Every get() goes through provideKeyValueStore, so init runs again on each call.
 */
public final class ToolModuleProvideKeyValueStoreFactory implements Provider<KeyValueStore> {
    private final ToolModule module;

    private final Provider<Context> contextProvider;

    public ToolModuleProvideKeyValueStoreFactory(ToolModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public KeyValueStore get() {
        // A null store from the module throws here with the given message instead of reaching the
        // caller.
        return Preconditions.checkNotNull(
                module.provideKeyValueStore(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ToolModuleProvideKeyValueStoreFactory create(ToolModule module, Provider<Context> contextProvider) {
        return new ToolModuleProvideKeyValueStoreFactory(module, contextProvider);
    }

}
