/*
 * Creates SettingsViewModel instances by resolving a Context and a ConfigStore from providers and
 * handing them to ViewModelModule.createSettingsViewModel. The constructor and create() only store
 * references, so nothing is looked up before get().
 */
package app.di;

import android.content.Context;

import achievement.ConfigStore;
import app.sudoku.viewmodel.SettingsViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsViewModelFactory implements Provider<SettingsViewModel> {
    private final ViewModelModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ConfigStore> configStoreProvider;

    public SettingsViewModelFactory(ViewModelModule module,
                                      Provider<Context> contextProvider,
                                      Provider<ConfigStore> configStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configStoreProvider = configStoreProvider;
    }

    public static SettingsViewModelFactory create(ViewModelModule module,
                                                    Provider<Context> contextProvider,
                                                    Provider<ConfigStore> configStoreProvider) {
        return new SettingsViewModelFactory(module, contextProvider, configStoreProvider);
    }

    /**
     * Queries context then config store on every call and invokes the module again each time. A
     * null view model is turned into a NullPointerException with the message below.
     */
    @Override
    public SettingsViewModel get() {
        return Preconditions.checkNotNull(
                module.createSettingsViewModel(contextProvider.get(), configStoreProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
