/*
 * Provider for SudokuGameDataBase that forwards to DbModule.provideDatabase, resolving the Context
 * on each get() and rejecting null with NullPointerException.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;

import com.minovex.data.db.SudokuGameDataBase;
import dagger.internal.Preconditions;

public final class DbModuleProvideDatabaseFactory implements Provider<SudokuGameDataBase> {
    private final DbModule module;

    private final Provider<Context> contextProvider;

    public DbModuleProvideDatabaseFactory(DbModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SudokuGameDataBase get() {
        // provideDatabase runs Room's builder every time, so each get() yields a new database
        // object for the same Puzzle.db file.
        return Preconditions.checkNotNull(
                module.provideDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DbModuleProvideDatabaseFactory create(DbModule module, Provider<Context> contextProvider) {
        return new DbModuleProvideDatabaseFactory(module, contextProvider);
    }

}
