package app.statistics;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.minovex.statistics.bean.StatisticsBean;
import com.minovex.statistics.bean.StatisticsRank;
import com.minovex.statistics.bean.StatisticsType;
import com.minovex.sudoku.GameMode;

import java.util.ArrayList;
import java.util.List;

import app.statistics2.StatisticsManager;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import schedulers.MainSchedulers;

/**
 * The statistics of the classic modes: per mode the wins, perfect wins, best time and best win
 * streak, what each gained since the statistics were last opened, and the rank the configured
 * thresholds give it.
 */
public class StatisticsPresenter extends AndroidViewModel {
    private static final StatisticsRank[] RANKS = {
            StatisticsRank.RANK_P1, StatisticsRank.RANK_P5, StatisticsRank.RANK_P10, StatisticsRank.RANK_P30};

    private final StatisticsManager statistics;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public StatisticsPresenter(@NonNull Application application, StatisticsManager statistics) {
        super(application);
        this.statistics = statistics;
    }

    /**
     * Hands the listener, on the main thread, the mode of the last classic game.
     */
    public void setOnModeChangedListener(Consumer<GameMode> listener) {
        // Errors from the stream are only printed and never reach the listener. The subscription
        // lasts until onCleared.
        disposables.add(statistics.getLastModeObservable().observeOn(MainSchedulers.mainThread())
                .subscribe(listener, Throwable::printStackTrace));
    }

    /**
     * What the page shows now counts as seen: later gains are measured from time and from each
     * mode's current best streak.
     */
    public void setLastOpenDate(long time) {
        // The loop stores each mode's current best streak, so the WIN_STREAK gain computed
        // afterwards starts from zero.
        statistics.setLastOpenDate(time);
        for (GameMode mode : getModes()) {
            statistics.setLastShownStreak(mode.getValue(), statistics.getBestWin(mode.getValue()));
        }
    }

    public GameMode[] getModes() {
        return statistics.getStatisticModes();
    }

    public List<StatisticsBean> getStatistics(GameMode mode) {
        int diff = mode.getValue();
        long lastOpen = statistics.getLastOpenDate();
        List<StatisticsBean> list = new ArrayList<>();
        int wins = statistics.getWinStreak(diff);
        // Gain is the current value minus the value from getWinCountSince at the last opening. A
        // negative result is shown as 0 by bean.
        list.add(bean(StatisticsType.WIN_NUM, diff, wins, wins - statistics.getWinCountSince(diff, lastOpen)));
        int perfect = statistics.getCurrentStreak(diff);
        list.add(bean(StatisticsType.PERFECT_WIN, diff, perfect, perfect - statistics.getStreakSince(diff, lastOpen)));
        int bestTime = statistics.getBestTime(diff);
        int bestTimeBefore = statistics.getBestTimeSince(diff, lastOpen);
        // A lower time is better, so the gain is old minus new: 300 before and 280 now shows 20.
        // If either time is 0, no gain is shown.
        list.add(bean(StatisticsType.BEST_TIME, diff, bestTime, bestTimeBefore > 0 && bestTime > 0 ? bestTimeBefore - bestTime : 0));
        int bestStreak = statistics.getBestWin(diff);
        // Measured against the streak stored by setLastOpenDate, so it shows how much the best
        // streak rose since the page was last marked seen.
        list.add(bean(StatisticsType.WIN_STREAK, diff, bestStreak, bestStreak - statistics.getLastShownStreak(diff, lastOpen)));
        return list;
    }

    /**
     * The thresholds go from the top 1% to the top 30%; a best time ranks by being at most its
     * threshold, the counts by being at least theirs.
     */
    private StatisticsBean bean(StatisticsType type, int diff, int value, int changed) {
        int[] thresholds = statistics.getStatsArray(type, diff);
        StatisticsRank rank = StatisticsRank.RANK_P100;
        // With no thresholds, or a value of 0 or less, the rank stays RANK_P100.
        if (thresholds != null && value > 0) {
            // Only the first four thresholds are used, and the first one reached wins, so they
            // must run from the strictest down. For example, with counts [500, 100, 50, 10] and a
            // value of 120, the first threshold reached is 100, giving RANK_P5.
            for (int i = 0; i < thresholds.length && i < RANKS.length; i++) {
                boolean reached = type == StatisticsType.BEST_TIME ? value <= thresholds[i] : value >= thresholds[i];
                if (reached) {
                    rank = RANKS[i];
                    break;
                }
            }
        }
        // Clamped at zero, so a stat that fell since the last opening shows no change instead of a
        // negative one.
        return new StatisticsBean(type, value, Math.max(changed, 0), rank);
    }

    @Override
    protected void onCleared() {
        // Disposes the listener subscriptions so they stop once the view model is cleared.
        disposables.clear();
    }
}
