package app.di;

import android.content.Context;

import achievement.ActiveRepository;
import app.sudoku.viewmodel.ActiveListViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an ActiveListViewModel from a context and an active repository. Nothing is cached, so
 * every get() goes through the module.
 */
public final class CacheRepositoryFactory implements Provider<ActiveListViewModel> {
    private final ViewModelModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ActiveRepository> activeRepositoryProvider;

    public CacheRepositoryFactory(ViewModelModule module,
                                  Provider<Context> contextProvider,
                                  Provider<ActiveRepository> activeRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.activeRepositoryProvider = activeRepositoryProvider;
    }

    public static CacheRepositoryFactory create(ViewModelModule module,
                                                Provider<Context> contextProvider,
                                                Provider<ActiveRepository> activeRepositoryProvider) {
        return new CacheRepositoryFactory(module, contextProvider, activeRepositoryProvider);
    }

    /**
     * checkNotNull throws with the message below if the module returns null.
     */
    @Override
    public ActiveListViewModel get() {
        return Preconditions.checkNotNull(
                module.createActiveListViewModel(contextProvider.get(), activeRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
