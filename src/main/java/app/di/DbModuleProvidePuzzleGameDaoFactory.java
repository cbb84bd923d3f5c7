/*
 * Provider for PuzzleGameDao built on DbModule.providePuzzleGameDao: each get() looks up the
 * database, asks it for the DAO, and converts a null result into a NullPointerException with the
 * @Provides message.
 */
package app.di;

import javax.inject.Provider;

import app.battle.medal.PuzzleGameDao;
import com.minovex.data.db.SudokuGameDataBase;
import dagger.internal.Preconditions;

public final class DbModuleProvidePuzzleGameDaoFactory implements Provider<PuzzleGameDao> {
    private final DbModule module;

    private final Provider<SudokuGameDataBase> databaseProvider;

    public DbModuleProvidePuzzleGameDaoFactory(DbModule module, Provider<SudokuGameDataBase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public PuzzleGameDao get() {
        // The database lookup happens on every call rather than reusing the DAO from an earlier
        // one.
        return Preconditions.checkNotNull(
                module.providePuzzleGameDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DbModuleProvidePuzzleGameDaoFactory create(DbModule module, Provider<SudokuGameDataBase> databaseProvider) {
        return new DbModuleProvidePuzzleGameDaoFactory(module, databaseProvider);
    }

}
