/*
 * Builds DailyChallengeViewModel instances from a Context, a SudokuRepository and a ConfigStore,
 * each taken from a stored provider and passed to ViewModelModule.createDailyChallengeViewModel.
 * Nothing is resolved at construction; all lookups happen inside get().
 */
package app.di;

import android.content.Context;

import achievement.ConfigStore;
import achievement.SudokuRepository;
import app.sudoku.viewmodel.DailyChallengeViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DailyChallengeViewModelFactory implements Provider<DailyChallengeViewModel> {
    private final ViewModelModule module;
    private final Provider<Context> contextProvider;
    private final Provider<SudokuRepository> sudokuRepositoryProvider;
    private final Provider<ConfigStore> configStoreProvider;

    public DailyChallengeViewModelFactory(ViewModelModule module,
                                    Provider<Context> contextProvider,
                                    Provider<SudokuRepository> sudokuRepositoryProvider,
                                    Provider<ConfigStore> configStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.sudokuRepositoryProvider = sudokuRepositoryProvider;
        this.configStoreProvider = configStoreProvider;
    }

    /**
     * Same as the constructor, with the same parameter order. No argument is checked here, so a
     * null only fails once get() runs.
     */
    public static DailyChallengeViewModelFactory create(ViewModelModule module,
                                                  Provider<Context> contextProvider,
                                                  Provider<SudokuRepository> sudokuRepositoryProvider,
                                                  Provider<ConfigStore> configStoreProvider) {
        return new DailyChallengeViewModelFactory(module, contextProvider, sudokuRepositoryProvider,
                configStoreProvider);
    }

    /**
     * Queries context, sudoku repository and config store in that order on every call, then asks
     * the module for a view model. A null from the module becomes a NullPointerException with the
     * message below.
     */
    @Override
    public DailyChallengeViewModel get() {
        return Preconditions.checkNotNull(
                module.createDailyChallengeViewModel(contextProvider.get(), sudokuRepositoryProvider.get(),
                        configStoreProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
