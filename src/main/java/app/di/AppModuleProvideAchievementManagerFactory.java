/*
 * Wraps AppModule.provideAchievementManager as a Provider, so the injection graph can create
 * AchievementManager instances lazily. The constructor and the static create only store the module
 * and three providers, and all resolution waits until get(). Each get() pulls a Context, a
 * PuzzleGameDao and a DcDao, builds a new manager through the module, and throws
 * NullPointerException with the given message if the module returns null.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;

import achievement.AchievementManager;
import app.battle.medal.DcDao;
import app.battle.medal.PuzzleGameDao;
import dagger.internal.Preconditions;

public final class AppModuleProvideAchievementManagerFactory implements Provider<AchievementManager> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<PuzzleGameDao> puzzleGameDaoProvider;

    private final Provider<DcDao> dcDaoProvider;

    public AppModuleProvideAchievementManagerFactory(AppModule module, Provider<Context> contextProvider,
                                           Provider<PuzzleGameDao> puzzleGameDaoProvider, Provider<DcDao> dcDaoProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.puzzleGameDaoProvider = puzzleGameDaoProvider;
        this.dcDaoProvider = dcDaoProvider;
    }

    @Override
    public AchievementManager get() {
        // The providers are resolved left to right in argument order. If the Context provider
        // throws, the two DAO lookups never run.
        return Preconditions.checkNotNull(
                module.provideAchievementManager(contextProvider.get(), puzzleGameDaoProvider.get(), dcDaoProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModuleProvideAchievementManagerFactory create(AppModule module, Provider<Context> contextProvider,
                                                         Provider<PuzzleGameDao> puzzleGameDaoProvider, Provider<DcDao> dcDaoProvider) {
        return new AppModuleProvideAchievementManagerFactory(module, contextProvider, puzzleGameDaoProvider, dcDaoProvider);
    }

}
