package app.di;

import javax.inject.Provider;

import achievement.SudokuRepository;
import app.achievement2.KeyValueStore;
import app.battle.medal.BattleSeasonDao;
import app.battle.medal.DcDao;
import app.battle.medal.PuzzleGameDao;
import dagger.internal.Preconditions;

/**
 * Resolves all four dependencies on each get(), in the order provideSudokuRepository takes them, and
 * builds a new SudokuRepository. The KeyValueStore here comes from its provider, not from
 * ServiceLocator.
 */
public final class AppModuleProvideSudokuRepositoryFactory implements Provider<SudokuRepository> {
    private final AppModule module;

    private final Provider<PuzzleGameDao> dbProvider;

    private final Provider<DcDao> gameProvider;

    private final Provider<BattleSeasonDao> seasonProvider;

    private final Provider<KeyValueStore> sdkProvider;

    public AppModuleProvideSudokuRepositoryFactory(AppModule module, Provider<PuzzleGameDao> dbProvider,
                                           Provider<DcDao> gameProvider, Provider<BattleSeasonDao> seasonProvider,
                                           Provider<KeyValueStore> sdkProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
        this.gameProvider = gameProvider;
        this.seasonProvider = seasonProvider;
        this.sdkProvider = sdkProvider;
    }

    @Override
    public SudokuRepository get() {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(
                module.provideSudokuRepository(dbProvider.get(), gameProvider.get(), seasonProvider.get(), sdkProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModuleProvideSudokuRepositoryFactory create(AppModule module, Provider<PuzzleGameDao> dbProvider,
                                                         Provider<DcDao> gameProvider, Provider<BattleSeasonDao> seasonProvider,
                                                         Provider<KeyValueStore> sdkProvider) {
        return new AppModuleProvideSudokuRepositoryFactory(module, dbProvider, gameProvider, seasonProvider, sdkProvider);
    }

}
