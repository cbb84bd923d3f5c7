/*
 * Supplies ActiveRepository objects to the injection graph by deferring to
 * AppModule.provideActiveRepository. Construction only captures the module and the Context,
 * PuzzleGameDao and ActiveMedalDao providers. On each get() those providers are resolved and a new
 * repository is built. A null result from the module becomes a NullPointerException carrying the
 * @Provides message.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;

import achievement.ActiveRepository;
import app.battle.medal.ActiveMedalDao;
import app.battle.medal.PuzzleGameDao;
import dagger.internal.Preconditions;

public final class AppModuleProvideActiveRepositoryFactory implements Provider<ActiveRepository> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<PuzzleGameDao> puzzleGameDaoProvider;

    /**
     * Supplies the ActiveMedalDao that AppModule passes as the repository's third constructor
     * argument.
     */
    private final Provider<ActiveMedalDao> medalProvider;

    public AppModuleProvideActiveRepositoryFactory(AppModule module, Provider<Context> contextProvider,
                                           Provider<PuzzleGameDao> puzzleGameDaoProvider, Provider<ActiveMedalDao> medalProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.puzzleGameDaoProvider = puzzleGameDaoProvider;
        this.medalProvider = medalProvider;
    }

    @Override
    public ActiveRepository get() {
        // No instance is kept, so two get() calls give two separate repositories.
        return Preconditions.checkNotNull(
                module.provideActiveRepository(contextProvider.get(), puzzleGameDaoProvider.get(), medalProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModuleProvideActiveRepositoryFactory create(AppModule module, Provider<Context> contextProvider,
                                                         Provider<PuzzleGameDao> puzzleGameDaoProvider, Provider<ActiveMedalDao> medalProvider) {
        return new AppModuleProvideActiveRepositoryFactory(module, contextProvider, puzzleGameDaoProvider, medalProvider);
    }

}
