/*
 * Creates or retrieves activity-scoped ViewModels for the app's screens, including
 * StatisticsPresenter, which must therefore be a ViewModel subclass. Every method wraps its
 * arguments in an anonymous ViewModelProvider.Factory and asks a ViewModelProvider bound to the
 * stored FragmentActivity for one class. ViewModelProvider calls the factory only when the
 * activity's ViewModelStore has no instance of that class yet. Otherwise it returns the stored
 * instance and drops the new arguments. Each factory casts the Context to Application, so callers
 * must pass the application context or get a ClassCastException.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import achievement.AchievementManager;
import achievement.ActiveRepository;
import achievement.ConfigStore;
import achievement.SudokuRepository;
import app.active2.ActiveChapterViewModel;
import app.active2.ActivePageViewModel;
import app.active2.ActiveProgressViewModel;
import app.statistics.StatisticsPresenter;
import app.statistics2.StatisticsManager;
import app.sudoku.viewmodel.ActiveListViewModel;
import app.sudoku.viewmodel.CalendarViewModel;
import app.sudoku.viewmodel.DailyChallengeViewModel;
import app.sudoku.viewmodel.DailyChallengeViewModel2;
import app.sudoku.viewmodel.GameResultViewModel;
import app.sudoku.viewmodel.GameViewModel;
import app.sudoku.viewmodel.RecordListViewModel;
import app.sudoku.viewmodel.SettingsViewModel;
import ui.viewmodel.LiveValueViewModel;

public class ViewModelModule {
    /**
     * The activity passed here decides the scope of every object handed out, so all callers of one
     * module instance share that activity's ViewModelStore.
     */
    public ViewModelModule(FragmentActivity activity){
        this.activity = activity;
    }
    /**
     * Package-private and non-final, so code in app.di can read or reassign it. Reassigning it
     * changes which store later calls use.
     */
    FragmentActivity activity;

    public RecordListViewModel createRecordListViewModel(Context context, AchievementManager sudokuRepository) {
        // A new ViewModelProvider and Factory are made per call, but instances are keyed by class
        // name. A second call therefore returns the first RecordListViewModel even if it is passed
        // a different AchievementManager.
        return new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            // modelClass is ignored. The unchecked cast holds only because the get() call asks for
            // exactly RecordListViewModel.class; the same holds for every factory below.
            @Override
            public @NonNull <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                //noinspection unchecked
                return (T) new RecordListViewModel((Application) context, sudokuRepository);
            }
        }).get(RecordListViewModel.class);
    }

    /**
     * Example of the reuse rule: if a DailyChallengeViewModel already lives in the activity, the
     * sudokuRepository and configStore passed here never reach a constructor.
     */
    public DailyChallengeViewModel createDailyChallengeViewModel(Context context, SudokuRepository sudokuRepository, ConfigStore configStore) {
        return new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @Override
            public @NonNull <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                //noinspection unchecked
                return (T) new DailyChallengeViewModel((Application) context, sudokuRepository, configStore);
            }
        }).get(DailyChallengeViewModel.class);
    }

    /**
     * The five dependencies reach GameResultViewModel's constructor in this order, which must
     * match that constructor's parameters.
     */
    public GameResultViewModel createGameResultViewModel(Context context, SudokuRepository sudokuRepository, AchievementManager achievementManager
            , ActiveRepository activeRepository, ConfigStore configStore) {
        return new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @Override
            public @NonNull <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                //noinspection unchecked
                return (T) new GameResultViewModel((Application) context, sudokuRepository
                        , achievementManager, activeRepository, configStore);
            }
        }).get(GameResultViewModel.class);
    }

    /**
     * This method needs only the ConfigStore. As with every method here, a Context that is not the
     * Application makes the cast throw ClassCastException.
     */
    public SettingsViewModel createSettingsViewModel(Context context, ConfigStore configStore) {
        return new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @Override
            public @NonNull <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                //noinspection unchecked
                return (T) new SettingsViewModel((Application) context, configStore);
            }
        }).get(SettingsViewModel.class);
    }

    public GameViewModel createGameViewModel(Context context, SudokuRepository sudokuRepository,
                                          ConfigStore configStore, AchievementManager achievementManager) {
        return new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @Override
            public @NonNull <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                //noinspection unchecked
                return (T) new GameViewModel((Application) context, sudokuRepository, configStore, achievementManager);
            }
        }).get(GameViewModel.class);
    }

    public ActiveListViewModel createActiveListViewModel(Context context, ActiveRepository repository) {
        return new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @Override
            public @NonNull <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                //noinspection unchecked
                return (T) new ActiveListViewModel((Application) context, repository);
            }
        }).get(ActiveListViewModel.class);
    }

    public ActivePageViewModel createActivePageViewModel(Context context, ActiveRepository repository, SudokuRepository sudokuRepository) {
        return new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @Override
            public @NonNull <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                //noinspection unchecked
                return (T) new ActivePageViewModel((Application) context, repository, sudokuRepository);
            }
        }).get(ActivePageViewModel.class);
    }

    /**
     * ActivePageViewModel and ActiveChapterViewModel receive the same pair of repositories but are
     * stored under separate class keys, so one activity can hold one of each.
     */
    public ActiveChapterViewModel createActiveChapterViewModel(Context context, ActiveRepository repository, SudokuRepository sudokuRepository) {
        return new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @Override
            public @NonNull <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                //noinspection unchecked
                return (T) new ActiveChapterViewModel((Application) context, repository, sudokuRepository);
            }
        }).get(ActiveChapterViewModel.class);
    }

    public CalendarViewModel createCalendarViewModel(Context context, SudokuRepository repository) {
        return new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @Override
            public @NonNull <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                //noinspection unchecked
                return (T) new CalendarViewModel((Application) context, repository);
            }
        }).get(CalendarViewModel.class);
    }

    /**
     * LiveValueViewModel comes from another package but follows the same activity-scoped lookup as
     * the rest.
     */
    public LiveValueViewModel createLiveValueViewModel(Context context, SudokuRepository repository) {
        return new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @Override
            public @NonNull <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                //noinspection unchecked
                return (T) new LiveValueViewModel((Application) context, repository);
            }
        }).get(LiveValueViewModel.class);
    }

    /**
     * DailyChallengeViewModel2 is a distinct class, and therefore a distinct store entry, from
     * DailyChallengeViewModel, so both can exist in the same activity at once.
     */
    public DailyChallengeViewModel2 createDailyChallengeViewModel2(Context context, SudokuRepository repository) {
        return new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @Override
            public @NonNull <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                //noinspection unchecked
                return (T) new DailyChallengeViewModel2((Application) context, repository);
            }
        }).get(DailyChallengeViewModel2.class);
    }

    /**
     * Called by ActiveProgressViewModelFactory.get(), which checks the result for null. The
     * repository is ignored when the activity already holds an ActiveProgressViewModel.
     */
    public ActiveProgressViewModel createActiveProgressViewModel(Context context, SudokuRepository repository) {
        return new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @Override
            public @NonNull <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                //noinspection unchecked
                return (T) new ActiveProgressViewModel((Application) context, repository);
            }
        }).get(ActiveProgressViewModel.class);
    }

    /**
     * Called by StatisticsPresenterFactory.get(). The presenter lives in the activity's
     * ViewModelStore like the others, so it survives configuration changes and is cleared together
     * with that store.
     */
    public StatisticsPresenter createStatisticsPresenter(Context context, StatisticsManager repository) {
        return new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @Override
            public @NonNull <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                //noinspection unchecked
                return (T) new StatisticsPresenter((Application) context, repository);
            }
        }).get(StatisticsPresenter.class);
    }
}
