/*
 * Supplies DailyChallengeViewModel2 instances by resolving a Context and a SudokuRepository from
 * providers and passing them to ViewModelModule.createDailyChallengeViewModel2. The constructor
 * and create() only store the module and providers, so no dependency is resolved before get().
 */
package app.di;

import android.content.Context;

import achievement.SudokuRepository;
import app.sudoku.viewmodel.DailyChallengeViewModel2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DailyChallengeViewModel2Factory implements Provider<DailyChallengeViewModel2> {
    private final ViewModelModule module;
    private final Provider<Context> contextProvider;
    private final Provider<SudokuRepository> sudokuRepositoryProvider;

    public DailyChallengeViewModel2Factory(ViewModelModule module,
                                    Provider<Context> contextProvider,
                                    Provider<SudokuRepository> sudokuRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.sudokuRepositoryProvider = sudokuRepositoryProvider;
    }

    public static DailyChallengeViewModel2Factory create(ViewModelModule module,
                                                  Provider<Context> contextProvider,
                                                  Provider<SudokuRepository> sudokuRepositoryProvider) {
        return new DailyChallengeViewModel2Factory(module, contextProvider, sudokuRepositoryProvider);
    }

    /**
     * Each call looks up context then sudoku repository and calls the module again. A null result
     * throws NullPointerException with the message below rather than reaching the caller.
     */
    @Override
    public DailyChallengeViewModel2 get() {
        return Preconditions.checkNotNull(
                module.createDailyChallengeViewModel2(contextProvider.get(), sudokuRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
