package app.di;

import android.content.Context;

import achievement.ActiveRepository;
import achievement.SudokuRepository;
import app.active2.ActiveChapterViewModel;

import checks.ProvisionChecks;

import provider.InstanceProvider;

/**
 * Builds an ActiveChapterViewModel through the module from the context, active repository and
 * sudoku repository providers. Nothing is cached at this level.
 */
public final class StatsStorageFactory implements InstanceProvider<ActiveChapterViewModel> {
    private final ViewModelModule module;
    private final InstanceProvider<Context> contextProvider;
    private final InstanceProvider<ActiveRepository> activeRepositoryProvider;
    private final InstanceProvider<SudokuRepository> sudokuRepositoryProvider;

    public StatsStorageFactory(ViewModelModule module,
                               InstanceProvider<Context> contextProvider,
                               InstanceProvider<ActiveRepository> activeRepositoryProvider,
                               InstanceProvider<SudokuRepository> sudokuRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.activeRepositoryProvider = activeRepositoryProvider;
        this.sudokuRepositoryProvider = sudokuRepositoryProvider;
    }

    public static StatsStorageFactory create(ViewModelModule module,
                                             InstanceProvider<Context> contextProvider,
                                             InstanceProvider<ActiveRepository> activeRepositoryProvider,
                                             InstanceProvider<SudokuRepository> sudokuRepositoryProvider) {
        return new StatsStorageFactory(module, contextProvider, activeRepositoryProvider,
                sudokuRepositoryProvider);
    }

    /**
     * Every get() calls the providers again in argument order, and checkNotNull throws with the
     * message below if the module returns null.
     */
    @Override
    public ActiveChapterViewModel get() {
        return ProvisionChecks.checkNotNull(
                module.createActiveChapterViewModel(contextProvider.get(), activeRepositoryProvider.get(),
                        sudokuRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
