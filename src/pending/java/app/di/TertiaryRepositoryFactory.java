package app.di;

import android.content.Context;

import achievement.ConfigStore;
import app.sudoku.viewmodel.SettingsViewModel;

import checks.ProvisionChecks;

import provider.InstanceProvider;

/**
 * Builds a SettingsViewModel from a context and a config store, and each get() calls the module
 * again.
 */
public final class TertiaryRepositoryFactory implements InstanceProvider<SettingsViewModel> {
    private final ViewModelModule module;
    private final InstanceProvider<Context> contextProvider;
    private final InstanceProvider<ConfigStore> configStoreProvider;

    public TertiaryRepositoryFactory(ViewModelModule module,
                                      InstanceProvider<Context> contextProvider,
                                      InstanceProvider<ConfigStore> configStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configStoreProvider = configStoreProvider;
    }

    public static TertiaryRepositoryFactory create(ViewModelModule module,
                                                    InstanceProvider<Context> contextProvider,
                                                    InstanceProvider<ConfigStore> configStoreProvider) {
        return new TertiaryRepositoryFactory(module, contextProvider, configStoreProvider);
    }

    /**
     * A null from createSettingsViewModel makes checkNotNull throw with the message below.
     */
    @Override
    public SettingsViewModel get() {
        return ProvisionChecks.checkNotNull(
                module.createSettingsViewModel(contextProvider.get(), configStoreProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
