/*
 * Lets the injection graph obtain SudokuRepository through AppModule.provideSudokuRepository. The
 * static create and the constructor only capture the module and four providers, so no DAO or store
 * is touched until get() runs. A null from the module triggers a NullPointerException with the
 * @Provides message.
 */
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

    private final Provider<PuzzleGameDao> puzzleGameDaoProvider;

    private final Provider<DcDao> dcDaoProvider;

    private final Provider<BattleSeasonDao> seasonProvider;

    /**
     * Its value becomes the last constructor argument of SudokuRepository. Whichever binding the
     * graph holds for KeyValueStore decides which store instance the repository sees.
     */
    private final Provider<KeyValueStore> keyValueStoreProvider;

    public AppModuleProvideSudokuRepositoryFactory(AppModule module, Provider<PuzzleGameDao> puzzleGameDaoProvider,
                                           Provider<DcDao> dcDaoProvider, Provider<BattleSeasonDao> seasonProvider,
                                           Provider<KeyValueStore> keyValueStoreProvider) {
        this.module = module;
        this.puzzleGameDaoProvider = puzzleGameDaoProvider;
        this.dcDaoProvider = dcDaoProvider;
        this.seasonProvider = seasonProvider;
        this.keyValueStoreProvider = keyValueStoreProvider;
    }

    @Override
    public SudokuRepository get() {
        // Nothing here caches the four lookups, so the repository receives whatever each provider
        // returns at the moment of the call.
        return Preconditions.checkNotNull(
                module.provideSudokuRepository(puzzleGameDaoProvider.get(), dcDaoProvider.get(), seasonProvider.get(), keyValueStoreProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModuleProvideSudokuRepositoryFactory create(AppModule module, Provider<PuzzleGameDao> puzzleGameDaoProvider,
                                                         Provider<DcDao> dcDaoProvider, Provider<BattleSeasonDao> seasonProvider,
                                                         Provider<KeyValueStore> keyValueStoreProvider) {
        // Argument order matters here: each provider must sit in the same position that the
        // constructor and the module method expect.
        return new AppModuleProvideSudokuRepositoryFactory(module, puzzleGameDaoProvider, dcDaoProvider, seasonProvider, keyValueStoreProvider);
    }

}
