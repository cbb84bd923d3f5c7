/*
 * Builds ActiveListViewModel instances by resolving a Context and an ActiveRepository from stored
 * providers and handing both to ViewModelModule.createActiveListViewModel. Construction only keeps
 * references; lookups happen inside get().
 */
package app.di;

import android.content.Context;

import achievement.ActiveRepository;
import app.sudoku.viewmodel.ActiveListViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActiveListViewModelFactory implements Provider<ActiveListViewModel> {
    private final ViewModelModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ActiveRepository> activeRepositoryProvider;

    public ActiveListViewModelFactory(ViewModelModule module,
                                  Provider<Context> contextProvider,
                                  Provider<ActiveRepository> activeRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.activeRepositoryProvider = activeRepositoryProvider;
    }

    public static ActiveListViewModelFactory create(ViewModelModule module,
                                                Provider<Context> contextProvider,
                                                Provider<ActiveRepository> activeRepositoryProvider) {
        return new ActiveListViewModelFactory(module, contextProvider, activeRepositoryProvider);
    }

    /**
     * Every call fetches from both providers afresh and invokes the module again, so whether
     * callers share one view model depends on those providers and the module. A null result throws
     * NullPointerException with the message below.
     */
    @Override
    public ActiveListViewModel get() {
        return Preconditions.checkNotNull(
                module.createActiveListViewModel(contextProvider.get(), activeRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
