package app.di;

import android.content.Context;

import achievement.SudokuRepository;
import app.sudoku.viewmodel.DailyChallengeViewModel2;

import checks.ProvisionChecks;

import provider.InstanceProvider;

/**
 * Builds a DailyChallengeViewModel2 from the context and sudoku repository providers, and each
 * get() asks the module again.
 */
public final class SessionRepositoryFactory implements InstanceProvider<DailyChallengeViewModel2> {
    private final ViewModelModule module;
    private final InstanceProvider<Context> contextProvider;
    private final InstanceProvider<SudokuRepository> sudokuRepositoryProvider;

    public SessionRepositoryFactory(ViewModelModule module,
                                    InstanceProvider<Context> contextProvider,
                                    InstanceProvider<SudokuRepository> sudokuRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.sudokuRepositoryProvider = sudokuRepositoryProvider;
    }

    public static SessionRepositoryFactory create(ViewModelModule module,
                                                  InstanceProvider<Context> contextProvider,
                                                  InstanceProvider<SudokuRepository> sudokuRepositoryProvider) {
        return new SessionRepositoryFactory(module, contextProvider, sudokuRepositoryProvider);
    }

    /**
     * The context is fetched before the repository, and a null from the module throws with the
     * message below.
     */
    @Override
    public DailyChallengeViewModel2 get() {
        return ProvisionChecks.checkNotNull(
                module.createDailyChallengeViewModel2(contextProvider.get(), sudokuRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
