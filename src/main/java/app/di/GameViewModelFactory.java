/*
 * Creates GameViewModel instances from a Context, a SudokuRepository, a ConfigStore and an
 * AchievementManager, each pulled from a stored provider and passed to
 * ViewModelModule.createGameViewModel. Construction only keeps references, and lookups wait until
 * get(). Here the config store comes before the achievement manager, the reverse of
 * GameResultViewModelFactory, so copying argument lists between the two needs care.
 */
package app.di;

import android.content.Context;

import achievement.AchievementManager;
import achievement.ConfigStore;
import achievement.SudokuRepository;
import app.sudoku.viewmodel.GameViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameViewModelFactory implements Provider<GameViewModel> {
    private final ViewModelModule module;
    private final Provider<Context> contextProvider;
    private final Provider<SudokuRepository> sudokuRepositoryProvider;
    private final Provider<ConfigStore> configStoreProvider;
    private final Provider<AchievementManager> achievementManagerProvider;

    public GameViewModelFactory(ViewModelModule module,
                                       Provider<Context> contextProvider,
                                       Provider<SudokuRepository> sudokuRepositoryProvider,
                                       Provider<ConfigStore> configStoreProvider,
                                       Provider<AchievementManager> achievementManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.sudokuRepositoryProvider = sudokuRepositoryProvider;
        this.configStoreProvider = configStoreProvider;
        this.achievementManagerProvider = achievementManagerProvider;
    }

    /**
     * Same argument order as the constructor, with no checks. Null providers surface only when
     * get() dereferences them.
     */
    public static GameViewModelFactory create(ViewModelModule module,
                                                     Provider<Context> contextProvider,
                                                     Provider<SudokuRepository> sudokuRepositoryProvider,
                                                     Provider<ConfigStore> configStoreProvider,
                                                     Provider<AchievementManager> achievementManagerProvider) {
        return new GameViewModelFactory(module, contextProvider, sudokuRepositoryProvider,
                configStoreProvider, achievementManagerProvider);
    }

    /**
     * Each call queries context, sudoku repository, config store and achievement manager in that
     * order, then asks the module for a view model. A provider that throws stops the sequence, and
     * a null result throws NullPointerException with the message below.
     */
    @Override
    public GameViewModel get() {
        return Preconditions.checkNotNull(
                module.createGameViewModel(contextProvider.get(), sudokuRepositoryProvider.get(),
                        configStoreProvider.get(), achievementManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
