package app.di;

import javax.inject.Provider;

import app.battle.medal.BattleSeasonDao;
import com.minovex.data.db.SudokuGameDataBase;
import dagger.internal.Preconditions;

/**
 * Resolves the database on every get() and asks the module for the DAO. Nothing is cached at this
 * level.
 */
public final class DbModuleProvideDaoBFactory implements Provider<BattleSeasonDao> {
    private final DbModule module;

    private final Provider<SudokuGameDataBase> databaseProvider;

    public DbModuleProvideDaoBFactory(DbModule module, Provider<SudokuGameDataBase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DbModuleProvideDaoBFactory create(DbModule module, Provider<SudokuGameDataBase> databaseProvider) {
        return new DbModuleProvideDaoBFactory(module, databaseProvider);
    }

    // Provides the DAO directly from a given database, without a factory instance.
    public static BattleSeasonDao provideDaoB(DbModule module, SudokuGameDataBase database) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(
                module.provideDaoB(database), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BattleSeasonDao get() {
        return Preconditions.checkNotNull(
                module.provideDaoB(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

}
