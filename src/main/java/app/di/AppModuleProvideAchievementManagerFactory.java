package app.di;

import android.content.Context;

import javax.inject.Provider;

import achievement.AchievementManager;
import app.battle.medal.DcDao;
import app.battle.medal.PuzzleGameDao;
import dagger.internal.Preconditions;

/**
 * Resolves context and both DAOs on each get(), in argument order, then builds a new
 * AchievementManager through the module.
 */
public final class AppModuleProvideAchievementManagerFactory implements Provider<AchievementManager> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<PuzzleGameDao> dbProvider;

    private final Provider<DcDao> gameProvider;

    public AppModuleProvideAchievementManagerFactory(AppModule module, Provider<Context> contextProvider,
                                           Provider<PuzzleGameDao> dbProvider, Provider<DcDao> gameProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.dbProvider = dbProvider;
        this.gameProvider = gameProvider;
    }

    @Override
    public AchievementManager get() {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(
                module.provideAchievementManager(contextProvider.get(), dbProvider.get(), gameProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModuleProvideAchievementManagerFactory create(AppModule module, Provider<Context> contextProvider,
                                                         Provider<PuzzleGameDao> dbProvider, Provider<DcDao> gameProvider) {
        return new AppModuleProvideAchievementManagerFactory(module, contextProvider, dbProvider, gameProvider);
    }

}
