package app.di;

import javax.inject.Provider;

import app.battle.medal.DcDao;
import com.minovex.data.db.SudokuGameDataBase;
import dagger.internal.Preconditions;

/**
 * Resolves the database on every get(), so reuse depends on the database provider passed in.
 */
public final class DbModuleProvideDaoDFactory implements Provider<DcDao> {
    private final DbModule module;

    private final Provider<SudokuGameDataBase> databaseProvider;

    public DbModuleProvideDaoDFactory(DbModule module, Provider<SudokuGameDataBase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public DcDao get() {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideDaoD(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DbModuleProvideDaoDFactory create(DbModule module, Provider<SudokuGameDataBase> databaseProvider) {
        return new DbModuleProvideDaoDFactory(module, databaseProvider);
    }

}
