/*
 * Supplies BattleSeasonDao by asking DbModule for the DAO of a SudokuGameDataBase and turning a
 * null answer into a NullPointerException with the @Provides message. The static create builds a
 * provider-backed instance whose get() fetches the database on every call. The static
 * provideBattleSeasonDao skips the provider and uses the database handed to it.
 */
package app.di;

import javax.inject.Provider;

import app.battle.medal.BattleSeasonDao;
import com.minovex.data.db.SudokuGameDataBase;
import dagger.internal.Preconditions;

public final class DbModuleProvideBattleSeasonDaoFactory implements Provider<BattleSeasonDao> {
    private final DbModule module;

    private final Provider<SudokuGameDataBase> databaseProvider;

    public DbModuleProvideBattleSeasonDaoFactory(DbModule module, Provider<SudokuGameDataBase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DbModuleProvideBattleSeasonDaoFactory create(DbModule module, Provider<SudokuGameDataBase> databaseProvider) {
        return new DbModuleProvideBattleSeasonDaoFactory(module, databaseProvider);
    }

    // Provides the DAO directly from a given database, without a factory instance.
    public static BattleSeasonDao provideBattleSeasonDao(DbModule module, SudokuGameDataBase database) {
        return Preconditions.checkNotNull(
                module.provideBattleSeasonDao(database), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BattleSeasonDao get() {
        // No DAO is cached here. Each call returns whatever the module gets from the database
        // resolved at that moment.
        return Preconditions.checkNotNull(
                module.provideBattleSeasonDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

}
