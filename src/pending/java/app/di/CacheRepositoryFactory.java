package app.di;

import android.content.Context;

import achievement.ActiveRepository;
import app.sudoku.viewmodel.ActiveListViewModel;

import checks.ProvisionChecks;

import provider.InstanceProvider;

/**
 * Builds an ActiveListViewModel from a context and an active repository. Nothing is cached, so
 * every get() goes through the module.
 */
public final class CacheRepositoryFactory implements InstanceProvider<ActiveListViewModel> {
    private final ViewModelModule module;
    private final InstanceProvider<Context> contextProvider;
    private final InstanceProvider<ActiveRepository> activeRepositoryProvider;

    public CacheRepositoryFactory(ViewModelModule module,
                                  InstanceProvider<Context> contextProvider,
                                  InstanceProvider<ActiveRepository> activeRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.activeRepositoryProvider = activeRepositoryProvider;
    }

    public static CacheRepositoryFactory create(ViewModelModule module,
                                                InstanceProvider<Context> contextProvider,
                                                InstanceProvider<ActiveRepository> activeRepositoryProvider) {
        return new CacheRepositoryFactory(module, contextProvider, activeRepositoryProvider);
    }

    /**
     * checkNotNull throws with the message below if the module returns null.
     */
    @Override
    public ActiveListViewModel get() {
        return ProvisionChecks.checkNotNull(
                module.createActiveListViewModel(contextProvider.get(), activeRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
