/*
 * Builds LiveValueViewModel instances by resolving a Context and a SudokuRepository from providers
 * and handing them to ViewModelModule.createLiveValueViewModel. The constructor and create() only
 * store references.
 */
package app.di;

import android.content.Context;

import achievement.SudokuRepository;
import ui.viewmodel.LiveValueViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveValueViewModelFactory implements Provider<LiveValueViewModel> {
    private final ViewModelModule module;
    private final Provider<Context> contextProvider;
    private final Provider<SudokuRepository> sudokuRepositoryProvider;

    public LiveValueViewModelFactory(ViewModelModule module,
                            Provider<Context> contextProvider,
                            Provider<SudokuRepository> sudokuRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.sudokuRepositoryProvider = sudokuRepositoryProvider;
    }

    public static LiveValueViewModelFactory create(ViewModelModule module,
                                          Provider<Context> contextProvider,
                                          Provider<SudokuRepository> sudokuRepositoryProvider) {
        return new LiveValueViewModelFactory(module, contextProvider, sudokuRepositoryProvider);
    }

    /**
     * Both providers are queried again on every call, context first, and the module is invoked
     * each time. A null view model is turned into a NullPointerException with the message below.
     */
    @Override
    public LiveValueViewModel get() {
        return Preconditions.checkNotNull(
                module.createLiveValueViewModel(contextProvider.get(), sudokuRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
