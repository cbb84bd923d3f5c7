/*
 * Feeds a season calendar screen through two LiveData values: current season progress and a
 * month-by-month list of season entries. loadStats and loadMonths fill them from repository
 * subscriptions with postValue, so the subscriptions need not deliver on the main thread.
 * loadCountryCode instead returns its result through a callback on the main thread. The month list
 * reaches back from the month before now to the month of the first-show time read from
 * BattleManager; if that time is 0, an empty list is posted.
 */
package app.sudoku.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.minovex.AppConfig;
import com.minovex.common.utils.RandomUtils;
import com.minovex.common.utils.TimeUtils;

import app.res.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import achievement.SudokuRepository;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

import presenter.BasePresenter;

import app.debug.DebugMenuFactory;
import rx.CallbackObserver;
import app.season.SeasonEntry;
import app.season.SeasonProgress;
import app.callback3.SingleParamCallback;
import battle.BattleManager;
import schedulers.MainSchedulers;

public class CalendarViewModel extends BaseViewModel {
    private final MutableLiveData<SeasonProgress> statsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<SeasonEntry>> listLiveData = new MutableLiveData<>();
    private final SudokuRepository repository;

    public CalendarViewModel(@NonNull Application application, SudokuRepository repository) {
        super(application);
        this.repository = repository;
    }


    public LiveData<List<SeasonEntry>> getListLiveData() {
        return listLiveData;
    }

    public LiveData<SeasonProgress> getStatsLiveData() {
        return statsLiveData;
    }

    /**
     * The debug presenter is built with this view model's statsLiveData, so it works on the same
     * LiveData the screen observes.
     */
    public BasePresenter createDisposable() {
        return DebugMenuFactory.createBattleMenu(repository, statsLiveData);
    }

    /**
     * Resolves a resource id from the user's country code as reported by BattleManager.
     */
    public int getProgressValue(Context context) {
        String countryCode = ServiceLocator.getService(BattleManager.class).getUserCountry();
        return RandomUtils.getResourceId(context, countryCode);
    }

    public void loadCountryCode(SingleParamCallback<String> callback) {
        // Requests a name for the lower-case country code from AppConfig with the flag false. The
        // result arrives on the main thread and is dropped when the callback is null.
        repository.getRandomBattleName(AppConfig.INSTANCE.getLowerCountryCode(), false).observeOn(MainSchedulers.mainThread()).subscribe(new CallbackObserver<String>(disposables) {
            @Override
            public void onNext(@NotNull String s) {
                if (callback != null) {
                    callback.accept(s);
                }
            }
        });
    }


    public void loadStats() {
        repository.getCurrentBattle().
                subscribe(new CallbackObserver<SeasonProgress>(disposables) {
                    @Override
                    public void onNext(@NotNull SeasonProgress s) {
                        // postValue is used because this subscription has no observeOn, so values
                        // may arrive off the main thread.
                        statsLiveData.postValue(s);
                    }
                });
    }

    public void resetData() {
        // Only persists that the season start dialog was shown; neither LiveData changes.
        repository.saveSeasonStartDialogShown();
    }


    public void loadMonths() {
        repository.observeBattleSeasons().
                subscribe(new CallbackObserver<List<SeasonProgress>>(disposables) {
                    @Override
                    public void onNext(@NotNull List<SeasonProgress> list) {

                        long firstShowTime = ServiceLocator.getService(BattleManager.class).getFirstShowTime();
                        long now = System.currentTimeMillis();


                        DateTime start = new DateTime(firstShowTime);
                        DateTime end = new DateTime(now);

                        // The walk starts one month before now, so the current month never
                        // appears. If now is in June, the first row is May.
                        DateTime dateTime = end.plusMonths(-1);
                        List<SeasonEntry> seasonEntries = new ArrayList<>();
                        // A first-show time of 0 means none is recorded, and an empty list is
                        // posted instead of walking months.
                        if (firstShowTime == 0) {
                            listLiveData.postValue(seasonEntries);
                            return;
                        }


                        // Starting year at 0 forces a header before the first month. After that, a
                        // header is added each time the backward walk enters a new year, so each
                        // year header precedes its months, newest first.
                        int year = 0;
                        // The same-month test keeps the first-show month itself. dateTime keeps
                        // today's day of month, so it can fall before firstShowTime while still in
                        // that month. With first show in March and now in June, rows are May,
                        // April and March.
                        while (dateTime.isAfter(firstShowTime) || TimeUtils.isSameMonth(dateTime, start)) {
                            if (year != dateTime.getYear()) {
                                year = dateTime.getYear();
                                SeasonEntry yearItem = new SeasonEntry();
                                yearItem.setSelected(true);
                                yearItem.setPosition(year);
                                seasonEntries.add(yearItem);
                            }

                            boolean found = false;
                            for (SeasonProgress season : list) {
                                // Season start times are in seconds and are scaled to milliseconds
                                // here. Only the first season found in a month is used.
                                DateTime seasonStart = new DateTime(season.getSeasonStartTime() * 1000L);
                                if (TimeUtils.isSameMonth(dateTime, seasonStart)) {
                                    SeasonEntry entry = new SeasonEntry();
                                    entry.setSeason(season);
                                    seasonEntries.add(entry);
                                    found = true;
                                    break;
                                }
                            }
                            // Months without a stored season get a placeholder season: its start
                            // is the month's walk time in seconds, and it is marked unsynced.
                            if (!found) {
                                SeasonEntry entry = new SeasonEntry();
                                SeasonProgress season = new SeasonProgress();
                                season.setSeasonStartTime(dateTime.getMillis() / 1000);
                                season.setSynced(false);
                                entry.setSeason(season);

                                seasonEntries.add(entry);
                            }

                            dateTime = dateTime.plusMonths(-1);
                        }

                        listLiveData.postValue(seasonEntries);
                    }
                });
    }

    public void clearDailyData() {
        ServiceLocator.getService(BattleManager.class).recordFirstShowTime();
    }


}
