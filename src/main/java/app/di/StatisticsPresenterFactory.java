/*
 * Supplies the StatisticsPresenter held by the activity through
 * ViewModelModule.createStatisticsPresenter. Each get() resolves a Context and a StatisticsManager
 * and passes them to the module. A null result is rejected with NullPointerException.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;

import app.statistics.StatisticsPresenter;
import app.statistics2.StatisticsManager;
import dagger.internal.Preconditions;

public final class StatisticsPresenterFactory implements Provider<StatisticsPresenter> {
    private final ViewModelModule module;

    private final Provider<Context> contextProvider;

    /**
     * Feeds the StatisticsManager that becomes the presenter's second constructor argument.
     */
    private final Provider<StatisticsManager> statisticsManagerProvider;

    public StatisticsPresenterFactory(ViewModelModule module, Provider<Context> contextProvider,
                                    Provider<StatisticsManager> statisticsManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.statisticsManagerProvider = statisticsManagerProvider;
    }

    @Override
    public StatisticsPresenter get() {
        // Both providers are resolved even when the activity already has a presenter. In that case
        // ViewModelProvider returns the existing one and these arguments are ignored.
        return Preconditions.checkNotNull(
                module.createStatisticsPresenter(contextProvider.get(), statisticsManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static StatisticsPresenterFactory create(ViewModelModule module,
                                                  Provider<Context> contextProvider, Provider<StatisticsManager> statisticsManagerProvider) {
        return new StatisticsPresenterFactory(module, contextProvider, statisticsManagerProvider);
    }
}
