/*
 * Wraps AppModule.provideStatisticsManager as a Provider for StatisticsManager. The constructor
 * and the static create just record the module together with its Context, PuzzleGameDao and
 * ActiveMedalDao providers. Each get() resolves all three, asks the module for a new manager, and
 * converts a null return into a NullPointerException with the @Provides message.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;

import app.battle.medal.ActiveMedalDao;
import app.battle.medal.PuzzleGameDao;
import app.statistics2.StatisticsManager;
import dagger.internal.Preconditions;

public final class AppModuleProvideStatisticsManagerFactory implements Provider<StatisticsManager> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<PuzzleGameDao> puzzleGameDaoProvider;

    private final Provider<ActiveMedalDao> medalProvider;

    public AppModuleProvideStatisticsManagerFactory(AppModule module, Provider<Context> contextProvider,
                                           Provider<PuzzleGameDao> puzzleGameDaoProvider, Provider<ActiveMedalDao> medalProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.puzzleGameDaoProvider = puzzleGameDaoProvider;
        this.medalProvider = medalProvider;
    }

    @Override
    public StatisticsManager get() {
        // All three providers run on every call, in argument order. The KeyValueStore the manager
        // receives is found by the module through ServiceLocator rather than coming from this
        // factory.
        return Preconditions.checkNotNull(
                module.provideStatisticsManager(contextProvider.get(), puzzleGameDaoProvider.get(), medalProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModuleProvideStatisticsManagerFactory create(AppModule module, Provider<Context> contextProvider,
                                                         Provider<PuzzleGameDao> puzzleGameDaoProvider, Provider<ActiveMedalDao> medalProvider) {
        return new AppModuleProvideStatisticsManagerFactory(module, contextProvider, puzzleGameDaoProvider, medalProvider);
    }

}
