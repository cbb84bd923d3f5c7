package app.di;

import android.content.Context;

import achievement.SudokuRepository;
import ui.viewmodel.LiveValueViewModel;

import checks.ProvisionChecks;

import provider.InstanceProvider;

/**
 * Builds a LiveValueViewModel from the context and sudoku repository providers. Nothing is cached,
 * so each get() goes through the module.
 */
public final class AnalyticsFactory implements InstanceProvider<LiveValueViewModel> {
    private final ViewModelModule module;
    private final InstanceProvider<Context> contextProvider;
    private final InstanceProvider<SudokuRepository> sudokuRepositoryProvider;

    public AnalyticsFactory(ViewModelModule module,
                            InstanceProvider<Context> contextProvider,
                            InstanceProvider<SudokuRepository> sudokuRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.sudokuRepositoryProvider = sudokuRepositoryProvider;
    }

    public static AnalyticsFactory create(ViewModelModule module,
                                          InstanceProvider<Context> contextProvider,
                                          InstanceProvider<SudokuRepository> sudokuRepositoryProvider) {
        return new AnalyticsFactory(module, contextProvider, sudokuRepositoryProvider);
    }

    /**
     * A null result fails checkNotNull with the message below.
     */
    @Override
    public LiveValueViewModel get() {
        return ProvisionChecks.checkNotNull(
                module.createLiveValueViewModel(contextProvider.get(), sudokuRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
