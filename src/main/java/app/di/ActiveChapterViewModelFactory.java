/*
 * Supplies ActiveChapterViewModel instances by taking a Context, an ActiveRepository and a
 * SudokuRepository from their providers and passing them to
 * ViewModelModule.createActiveChapterViewModel. The constructor only stores the module and the
 * three providers. No dependency is looked up until get() runs, so building the factory never
 * touches them.
 */
package app.di;

import android.content.Context;

import achievement.ActiveRepository;
import achievement.SudokuRepository;
import app.active2.ActiveChapterViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActiveChapterViewModelFactory implements Provider<ActiveChapterViewModel> {
    private final ViewModelModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ActiveRepository> activeRepositoryProvider;
    private final Provider<SudokuRepository> sudokuRepositoryProvider;

    public ActiveChapterViewModelFactory(ViewModelModule module,
                               Provider<Context> contextProvider,
                               Provider<ActiveRepository> activeRepositoryProvider,
                               Provider<SudokuRepository> sudokuRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.activeRepositoryProvider = activeRepositoryProvider;
        this.sudokuRepositoryProvider = sudokuRepositoryProvider;
    }

    /**
     * Equivalent to calling the constructor and does no checking, so a null module or provider
     * only fails later, when get() dereferences it.
     */
    public static ActiveChapterViewModelFactory create(ViewModelModule module,
                                             Provider<Context> contextProvider,
                                             Provider<ActiveRepository> activeRepositoryProvider,
                                             Provider<SudokuRepository> sudokuRepositoryProvider) {
        return new ActiveChapterViewModelFactory(module, contextProvider, activeRepositoryProvider,
                sudokuRepositoryProvider);
    }

    /**
     * Each call queries the providers again in the order context, active repository, sudoku
     * repository, then calls the module. If any provider throws, the module is not reached. A null
     * view model from the module becomes a NullPointerException carrying the message below instead
     * of being returned.
     */
    @Override
    public ActiveChapterViewModel get() {
        return Preconditions.checkNotNull(
                module.createActiveChapterViewModel(contextProvider.get(), activeRepositoryProvider.get(),
                        sudokuRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
