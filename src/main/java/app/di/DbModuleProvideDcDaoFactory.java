/*
 * Provider for DcDao: each get() resolves a SudokuGameDataBase, takes its DcDao through
 * DbModule.provideDcDao, and throws NullPointerException if the result is null.
 */
package app.di;

import javax.inject.Provider;

import app.battle.medal.DcDao;
import com.minovex.data.db.SudokuGameDataBase;
import dagger.internal.Preconditions;

public final class DbModuleProvideDcDaoFactory implements Provider<DcDao> {
    private final DbModule module;

    private final Provider<SudokuGameDataBase> databaseProvider;

    public DbModuleProvideDcDaoFactory(DbModule module, Provider<SudokuGameDataBase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public DcDao get() {
        // The DAO is tied to whichever database the provider returns on this call, and nothing is
        // kept between calls.
        return Preconditions.checkNotNull(
                module.provideDcDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DbModuleProvideDcDaoFactory create(DbModule module, Provider<SudokuGameDataBase> databaseProvider) {
        return new DbModuleProvideDcDaoFactory(module, databaseProvider);
    }

}
