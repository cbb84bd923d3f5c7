/*
 * Adapts ViewModelModule.createRecordListViewModel to a Provider, so callers can obtain the
 * activity's RecordListViewModel. Each get() resolves a Context and an AchievementManager and
 * hands them to the module. If the module returns null, get() throws NullPointerException.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;

import achievement.AchievementManager;
import app.sudoku.viewmodel.RecordListViewModel;
import dagger.internal.Preconditions;

public final class RecordListViewModelFactory implements Provider<RecordListViewModel> {
    private final ViewModelModule module;

    private final Provider<Context> contextProvider;

    private final Provider<AchievementManager> achievementManagerProvider;

    public RecordListViewModelFactory(ViewModelModule module,
                                                   Provider<Context> contextProvider, Provider<AchievementManager> achievementManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.achievementManagerProvider = achievementManagerProvider;
    }

    @Override
    public RecordListViewModel get() {
        // The Context must be the Application, because the module casts it. Once the activity
        // holds a RecordListViewModel, later calls return that same object and the freshly
        // resolved arguments go unused.
        return Preconditions.checkNotNull(
                module.createRecordListViewModel(contextProvider.get(), achievementManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RecordListViewModelFactory create(ViewModelModule module,
                                                                 Provider<Context> contextProvider, Provider<AchievementManager> achievementManagerProvider) {
        return new RecordListViewModelFactory(module, contextProvider, achievementManagerProvider);
    }
}
