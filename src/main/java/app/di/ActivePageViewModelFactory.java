/*
 * Creates ActivePageViewModel instances from a Context, an ActiveRepository and a
 * SudokuRepository, all pulled from providers and passed to
 * ViewModelModule.createActivePageViewModel. The constructor and create() only store references,
 * and dependency lookup is deferred until get().
 */
package app.di;

import android.content.Context;

import achievement.ActiveRepository;
import achievement.SudokuRepository;
import app.active2.ActivePageViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivePageViewModelFactory implements Provider<ActivePageViewModel> {
    private final ViewModelModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ActiveRepository> activeRepositoryProvider;
    private final Provider<SudokuRepository> sudokuRepositoryProvider;

    public ActivePageViewModelFactory(ViewModelModule module,
                          Provider<Context> contextProvider,
                          Provider<ActiveRepository> activeRepositoryProvider,
                          Provider<SudokuRepository> sudokuRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.activeRepositoryProvider = activeRepositoryProvider;
        this.sudokuRepositoryProvider = sudokuRepositoryProvider;
    }

    /**
     * Static shortcut for the constructor with the same argument order. Nothing is validated here,
     * so nulls surface only when get() uses them.
     */
    public static ActivePageViewModelFactory create(ViewModelModule module,
                                        Provider<Context> contextProvider,
                                        Provider<ActiveRepository> activeRepositoryProvider,
                                        Provider<SudokuRepository> sudokuRepositoryProvider) {
        return new ActivePageViewModelFactory(module, contextProvider, activeRepositoryProvider,
                sudokuRepositoryProvider);
    }

    /**
     * Resolves context, then active repository, then sudoku repository on every call, then asks
     * the module for a new view model. A null from the module is turned into a
     * NullPointerException with the message below.
     */
    @Override
    public ActivePageViewModel get() {
        return Preconditions.checkNotNull(
                module.createActivePageViewModel(contextProvider.get(), activeRepositoryProvider.get(),
                        sudokuRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
