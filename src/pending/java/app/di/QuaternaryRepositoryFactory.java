package app.di;

import android.content.Context;

import achievement.AchievementManager;
import achievement.ConfigStore;
import achievement.SudokuRepository;
import app.sudoku.viewmodel.GameViewModel;

import checks.ProvisionChecks;

import provider.InstanceProvider;

/**
 * Builds a GameViewModel via ViewModelModule from the context, sudoku repository, config store and
 * achievement manager providers. Nothing is cached here.
 */
public final class QuaternaryRepositoryFactory implements InstanceProvider<GameViewModel> {
    private final ViewModelModule module;
    private final InstanceProvider<Context> contextProvider;
    private final InstanceProvider<SudokuRepository> sudokuRepositoryProvider;
    private final InstanceProvider<ConfigStore> configStoreProvider;
    private final InstanceProvider<AchievementManager> achievementManagerProvider;

    public QuaternaryRepositoryFactory(ViewModelModule module,
                                       InstanceProvider<Context> contextProvider,
                                       InstanceProvider<SudokuRepository> sudokuRepositoryProvider,
                                       InstanceProvider<ConfigStore> configStoreProvider,
                                       InstanceProvider<AchievementManager> achievementManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.sudokuRepositoryProvider = sudokuRepositoryProvider;
        this.configStoreProvider = configStoreProvider;
        this.achievementManagerProvider = achievementManagerProvider;
    }

    /**
     * Static factory that mirrors the constructor, so the config store comes before the
     * achievement manager here as well.
     */
    public static QuaternaryRepositoryFactory create(ViewModelModule module,
                                                     InstanceProvider<Context> contextProvider,
                                                     InstanceProvider<SudokuRepository> sudokuRepositoryProvider,
                                                     InstanceProvider<ConfigStore> configStoreProvider,
                                                     InstanceProvider<AchievementManager> achievementManagerProvider) {
        return new QuaternaryRepositoryFactory(module, contextProvider, sudokuRepositoryProvider,
                configStoreProvider, achievementManagerProvider);
    }

    /**
     * Providers are evaluated left to right in the order above, and each get() goes through the
     * module again. A null from the module throws with the message below.
     */
    @Override
    public GameViewModel get() {
        return ProvisionChecks.checkNotNull(
                module.createGameViewModel(contextProvider.get(), sudokuRepositoryProvider.get(),
                        configStoreProvider.get(), achievementManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
