/*
 * Provider for ActiveMedalDao that asks DbModule for the DAO of a SudokuGameDataBase and throws
 * NullPointerException with the @Provides message on a null result. Two entry points share that
 * check. The instance get() looks the database up through its provider, while the static method
 * takes the database directly.
 */
package app.di;

import javax.inject.Provider;

import app.battle.medal.ActiveMedalDao;
import com.minovex.data.db.SudokuGameDataBase;
import dagger.internal.Preconditions;

public final class DbModuleProvideActiveMedalDaoFactory implements Provider<ActiveMedalDao> {
    private final DbModule module;

    private final Provider<SudokuGameDataBase> databaseProvider;

    public DbModuleProvideActiveMedalDaoFactory(DbModule module, Provider<SudokuGameDataBase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DbModuleProvideActiveMedalDaoFactory create(DbModule module, Provider<SudokuGameDataBase> databaseProvider) {
        return new DbModuleProvideActiveMedalDaoFactory(module, databaseProvider);
    }

    // Provides the DAO directly from a given database, without a factory instance.
    public static ActiveMedalDao provideActiveMedalDao(DbModule module, SudokuGameDataBase database) {
        return Preconditions.checkNotNull(
                module.provideActiveMedalDao(database), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ActiveMedalDao get() {
        // The database provider is queried on each call, so the DAO belongs to whichever database
        // that provider returns at that moment.
        return Preconditions.checkNotNull(
                module.provideActiveMedalDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

}
