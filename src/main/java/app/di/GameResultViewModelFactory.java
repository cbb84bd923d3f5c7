/*
 * Supplies GameResultViewModel instances, the widest factory here, with five dependencies:
 * Context, SudokuRepository, AchievementManager, ActiveRepository and ConfigStore. Each comes from
 * its own provider and is passed to ViewModelModule.createGameResultViewModel. The constructor and
 * create() only store references, so no dependency is touched until get() runs. The provider order
 * must stay in step with the module method's parameters.
 */
package app.di;

import android.content.Context;

import achievement.AchievementManager;
import achievement.ActiveRepository;
import achievement.ConfigStore;
import achievement.SudokuRepository;
import app.sudoku.viewmodel.GameResultViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameResultViewModelFactory implements Provider<GameResultViewModel> {
    private final ViewModelModule module;
    private final Provider<Context> contextProvider;
    private final Provider<SudokuRepository> sudokuRepositoryProvider;
    private final Provider<AchievementManager> achievementManagerProvider;
    private final Provider<ActiveRepository> activeRepositoryProvider;
    private final Provider<ConfigStore> configStoreProvider;

    public GameResultViewModelFactory(ViewModelModule module,
                                      Provider<Context> contextProvider,
                                      Provider<SudokuRepository> sudokuRepositoryProvider,
                                      Provider<AchievementManager> achievementManagerProvider,
                                      Provider<ActiveRepository> activeRepositoryProvider,
                                      Provider<ConfigStore> configStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.sudokuRepositoryProvider = sudokuRepositoryProvider;
        this.achievementManagerProvider = achievementManagerProvider;
        this.activeRepositoryProvider = activeRepositoryProvider;
        this.configStoreProvider = configStoreProvider;
    }

    /**
     * Static equivalent of the constructor, taking the providers in the same order. Nothing is
     * validated, so a null provider fails only when get() calls it.
     */
    public static GameResultViewModelFactory create(ViewModelModule module,
                                                    Provider<Context> contextProvider,
                                                    Provider<SudokuRepository> sudokuRepositoryProvider,
                                                    Provider<AchievementManager> achievementManagerProvider,
                                                    Provider<ActiveRepository> activeRepositoryProvider,
                                                    Provider<ConfigStore> configStoreProvider) {
        return new GameResultViewModelFactory(module, contextProvider, sudokuRepositoryProvider,
                achievementManagerProvider, activeRepositoryProvider, configStoreProvider);
    }

    /**
     * Resolves the providers in the order context, sudoku repository, achievement manager, active
     * repository, config store. If any of them throws, the later ones and the module are not
     * reached. Every call asks the module again, and a null view model becomes a
     * NullPointerException with the message below.
     */
    @Override
    public GameResultViewModel get() {
        return Preconditions.checkNotNull(
                module.createGameResultViewModel(contextProvider.get(), sudokuRepositoryProvider.get(),
                        achievementManagerProvider.get(), activeRepositoryProvider.get(),
                        configStoreProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
