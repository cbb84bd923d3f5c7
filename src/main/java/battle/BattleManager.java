/*
 * Keeps battle-mode state in the KeyValueStore: the completed-game count, first-show and
 * last-enter times, user name and country, the trophy red flag and the master unlock flag. Tickets
 * come back one per ten minutes up to five. A stored start time marks when recovery began, and
 * onTicketChanged keeps it in step with the ticket count. recoverTickets adds the tickets that are
 * due and moves that start time forward. Two CountDownTimers send formatted text to a
 * CountdownCallback, one counting to TimeUtils.startOfNextMonth and one counting ticket recovery.
 * initialize must run first, because it injects sudokuRepository and creates masterUnlockLive.
 */
package battle;

import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.minovex.App;
import com.minovex.AppConfig;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.common.utils.TimeUtils;
import com.minovex.sudoku.props.PropsType;

import achievement.SudokuRepository;
import app.battle.medal.BattleSeasonDao;
import props.PropsManager;
import app.res.DrawableRes2;
import app.res.ServiceLocator;
import app.res.StringIds;
import app.achievement2.KeyValueStore;

import java.util.Locale;

import javax.inject.Inject;

public class BattleManager {


    /**
     * 600,000 ms: the time needed to recover one ticket.
     */
    private static final long TICKET_INTERVAL = 10 * 60 * 1000;  //恢复间隔

    /**
     * Indexed by the band number from findLevelIndex.
     */
    public static int[] goldRewards = {
            DrawableRes2.battle_level_gold_0,
            DrawableRes2.battle_level_gold_1,
            DrawableRes2.battle_level_gold_2,
            DrawableRes2.battle_level_gold_3,
            DrawableRes2.battle_level_gold_4,
            DrawableRes2.battle_level_gold_5,
            DrawableRes2.battle_level_gold_6,
            DrawableRes2.battle_level_gold_7,
            DrawableRes2.battle_level_gold_8,
            DrawableRes2.battle_level_gold_9,
            DrawableRes2.battle_level_gold_9
    };

    /**
     * Held apart from the timer so the stop methods can null it and any tick still pending sends
     * nothing.
     */
    private CountdownCallback dailyCallback;
    private CountDownTimer dailyTimer;
    private CountdownCallback ticketCallback;
    private CountDownTimer ticketTimer;
    @Inject
    BattleSeasonDao battleSeasonDao;
    /**
     * Null until initialize creates it.
     */
    private MutableLiveData<Boolean> masterUnlockLive;

    @Inject
    SudokuRepository sudokuRepository;
    public BattleManager() {
    }

    /**
     * Observer of the ticket count. A drop below 5 starts the recovery clock only if none is
     * running, and reaching 5 clears it. For example, going from 5 to 4 with a stored start of 0
     * sets the start to now.
     */
    private void onTicketChanged(Integer num) {
        if (num < 5 && getTicketStartTime() <= 0) {
            setTicketStartTime(System.currentTimeMillis());
        }
        if (num >= 5) {
            setTicketStartTime(0);
        }
    }


    private void setTicketStartTime(long startTime) {
        ServiceLocator.getService(KeyValueStore.class).putLong("key_battle_ticket_start_time", startTime);
    }


    public interface CountdownCallback {
        void onTimeText(String result);

        void onFinish();
    }

    /**
     * Read by isEligibleToBattle.
     */
    public static void incrementCompleteCount() {
        KeyValueStore kvp = ServiceLocator.getService(KeyValueStore.class);
        int completeNum = kvp.getInt("key_game_complete_num", 0);
        kvp.putInt("key_game_complete_num", completeNum + 1);
    }

    public static int getBonusMultiplier(boolean isBonusActive) {
        return isBonusActive ? 3 : 1;
    }

    /**
     * Level 15 passes thresholds 2, 4 and 9, then meets 15 ≤ 19, so the index is 3 and the result
     * is battle_level_gold_3.
     */
    public static int getGoldForLevel(int level) {
        int index = findLevelIndex(level);
        return goldRewards[index];
    }

    /**
     * Returns the first band whose upper bound is at least the level. Levels above 100 fall
     * through to band 0, the same as levels of 2 or less.
     */
    private static int findLevelIndex(int level) {
        int[] levelThresholds = {2, 4, 9, 19, 29, 39, 49, 59, 79, 100};
        for (int i = 0; i < levelThresholds.length; i++) {
            if (level <= levelThresholds[i]) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 90,000,000 ms is 1 day with 3,600,000 ms over, which gives "1<day> 1<hour>". Under a day it
     * shows hours and minutes, and seconds are dropped.
     */
    private String formatRemaining(long remaining) {
        int day = (int) (remaining / (24 * 60 * 60 * 1000));
        int hour = (int) (remaining % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        String dayUnit = App.getInstance().getResources().getString(StringIds.day);
        String hourUnit = App.getInstance().getResources().getString(StringIds.hour);
        if (day > 0) {
            return String.format(Locale.getDefault(), "%d%s %d%s", day, dayUnit, hour, hourUnit);
        } else {
            String minuteUnit = App.getInstance().getResources().getString(StringIds.minute);
            int min = (int) (remaining % (60 * 60 * 1000) / (60 * 1000));
            return String.format(Locale.getDefault(), "%d%s %d%s", hour, hourUnit, min, minuteUnit);
        }
    }

    public static int getLevelStarResource() {
        return DrawableRes2.battle_level_star;
    }


    /**
     * Hours are dropped, so 125,000 ms gives "02:05".
     */
    private String formatClock(long ms) {
        int min = (int) (ms % (60 * 60 * 1000) / (60 * 1000));
        int sec = (int) (ms % (60 * 1000) / 1000);
        // 使用并返回 String.format()
        return String.format(Locale.getDefault(), "%02d:%02d", min, sec);
    }

    /**
     * Target is the start time plus ten minutes for each missing ticket, clamped at 0. With 3
     * tickets and a start 4 minutes ago, the target is start plus 20 minutes, so 16 minutes are
     * left.
     */
    private long getTicketRecoverRemainingMs() {
        PropsManager m = ServiceLocator.getService(PropsManager.class);
        int num = m.getCount(PropsType.TICKET);
        long maxTime = TICKET_INTERVAL * (5 - num);
        long target = getTicketStartTime() + maxTime;
        long left = target - System.currentTimeMillis();
        if (left < 0) {
            return 0;
        }
        return left;
    }

    /**
     * A stored time in the future is treated as now, so the remaining time never goes past the
     * full span.
     */
    private long getTicketStartTime() {
        KeyValueStore kvp = ServiceLocator.getService(KeyValueStore.class);
        long time = kvp.getLong("key_battle_ticket_start_time", 0L);
        if (time > System.currentTimeMillis()) {
            return System.currentTimeMillis();
        }
        return time;
    }

    /**
     * True only when the user has never entered battle and has completed at least 5 games.
     */
    public static boolean isEligibleToBattle() {
        KeyValueStore kvp = ServiceLocator.getService(KeyValueStore.class);
        int completeNum = kvp.getInt("key_game_complete_num", 0);
        boolean everEnter = kvp.contains("key_battle_last_enter_time");
        return !everEnter && completeNum >= 5;
    }

    public boolean isMasterUnlocked() {
        KeyValueStore kvp = ServiceLocator.getService(KeyValueStore.class);
        return kvp.getBoolean("key_battle_master_unlock", false);
    }


    public boolean hasFewTickets() {
        return ServiceLocator.getService(PropsManager.class).getCount(PropsType.TICKET) < 5;
    }

    public boolean isTrophyRed() {
        KeyValueStore kvp = ServiceLocator.getService(KeyValueStore.class);
        return kvp.getBoolean("key_battle_tropht_red_status", false);
    }

    /**
     * Does nothing until a first-show time has been stored.
     */
    public void recordEnterTime() {
        if (!hasShownFirstTime()) {
            return;
        }
        ServiceLocator.getService(KeyValueStore.class).putLong("key_battle_last_enter_time", System.currentTimeMillis());
    }

    public void setUserCountry(String name) {
        ServiceLocator.getService(KeyValueStore.class).putString("key_battle_user_country", name);
    }

    public void setUserName(String name) {
        ServiceLocator.getService(KeyValueStore.class).putString("key_battle_user_name", name);
    }

    public void setTrophyRed(boolean red) {
        ServiceLocator.getService(KeyValueStore.class).putBoolean("key_battle_tropht_red_status", red);
    }

    /**
     * Cancels any earlier timer before replacing it. It ticks once a minute.
     */
    public void startDailyCountdown(CountdownCallback callback) {
        dailyCallback = callback;
        if (dailyTimer != null) {
            dailyTimer.cancel();
        }

        long totalMs = getDayEndTime() - System.currentTimeMillis();
        dailyTimer = new CountDownTimer(totalMs, 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The end time is read fresh on each tick instead of using millisUntilFinished.
                long totalMs = getDayEndTime() - System.currentTimeMillis();
                String rsp = formatRemaining(totalMs);
                if (dailyCallback != null) {
                    dailyCallback.onTimeText(rsp);
                }
            }

            @Override
            public void onFinish() {
                if (dailyCallback != null) {
                    dailyCallback.onFinish();
                }
            }
        };

        dailyTimer.start();
    }


    public void startTicketCountdown(CountdownCallback callback) {
        ticketCallback = callback;
        long totalMs = getTicketRecoverRemainingMs();

        if (totalMs < 0) {
            return;
        }
        if (ticketTimer != null) {
            ticketTimer.cancel();
        }
        // Ticks once a second over the whole time until five tickets.
        ticketTimer = new CountDownTimer(totalMs, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                long realTime = getTicketRecoverRemainingMs();
                // The remainder modulo ten minutes is the time until the next ticket. 16 min 30 s
                // left gives 6 min 30 s, shown as "06:30".
                long part = realTime % TICKET_INTERVAL;
                // Near an interval boundary a ticket may have been recovered
                if (part < 1000L || part > (TICKET_INTERVAL - 1000L)) {
                    recoverTickets();
                }
                String rsp = formatClock(part);
                if (ticketCallback != null) {
                    ticketCallback.onTimeText(rsp);
                }
            }

            @Override
            public void onFinish() {
                // Adds whatever is still due when the full span ends.
                recoverTickets();
                if (ticketCallback != null) {
                    ticketCallback.onFinish();
                }
            }
        };
        ticketTimer.start();
    }


    public void setFirstShowTime(long currentTimeMillis) {
        ServiceLocator.getService(KeyValueStore.class).putLong("key_battle_first_show_time", currentTimeMillis);
    }

    /**
     * Passes b along with the stored master-battle flag, so sudokuRepository must already be
     * injected.
     */
    public void setCurrentMasterGame(boolean b) {
        sudokuRepository.updateBattleSeason(b, MmkvPrefs.getBoolean("key_current_is_master_battle_game", false));
    }

    /**
     * Writes only once, so the first value stored is kept.
     */
    public void recordFirstShowTime() {
        KeyValueStore kvp = ServiceLocator.getService(KeyValueStore.class);
        if (kvp.getLong("key_battle_first_show_time", 0L) == 0) {
            kvp.putLong("key_battle_first_show_time", System.currentTimeMillis());
        }
    }

    /**
     * Unlocks once, at 10 or more medals. postValue can be called from any thread.
     * masterUnlockLive must already exist, so initialize has to run first.
     */
    public void unlockMasterIfEligible(int medalEarnedCount) {
        KeyValueStore kvp = ServiceLocator.getService(KeyValueStore.class);

        if (medalEarnedCount >= 10 && !kvp.getBoolean("key_battle_master_unlock", false)) {
            kvp.putBoolean("key_battle_master_unlock", true);
            masterUnlockLive.postValue(true);
        }
    }


    /**
     * The callback is cleared before cancelling, so no late tick reaches the old caller.
     */
    public void stopDailyCountdown() {
        dailyCallback = null;
        if (dailyTimer != null) {
            dailyTimer.cancel();
            dailyTimer = null;
        }
    }

    public void stopTicketCountdown() {
        ticketCallback = null;
        if (ticketTimer != null) {
            ticketTimer.cancel();
            ticketTimer = null;
        }
    }

    public long getFirstShowTime() {
        KeyValueStore kvp = ServiceLocator.getService(KeyValueStore.class);
        return kvp.getLong("key_battle_first_show_time", 0L);
    }

    public MutableLiveData<Boolean> getMasterUnlockLive() {
        return masterUnlockLive;
    }

    /**
     * Falls back to the lower-case country code from AppConfig.
     */
    public String getUserCountry() {
        return ServiceLocator.getService(KeyValueStore.class).getString("key_battle_user_country", AppConfig.INSTANCE.getLowerCountryCode());
    }

    @Nullable
    public String getUserName() {
        return ServiceLocator.getService(KeyValueStore.class).getString("key_battle_user_name", null);
    }

    /**
     * The "daily" countdown in fact runs to the start of the next month.
     */
    public long getDayEndTime() {
        return TimeUtils.startOfNextMonth();
    }


    /**
     * Injection runs first so sudokuRepository is set before setCurrentMasterGame below.
     */
    public void initialize(PropsManager propsManager, KeyValueStore kvp) {
        App.getInstance().getAppComponent().inject(this);
        masterUnlockLive = new MutableLiveData<>();
        // Seeds the LiveData with the stored flag so observers see the current state.
        masterUnlockLive.setValue(kvp.getBoolean("key_battle_master_unlock", false));
        // add listener
        propsManager.getCountLiveData(PropsType.TICKET).observeForever(this::onTicketChanged);
        String oldMasterGameStr = kvp.getString("key_current_progress_battle_game", "");
        String oldMasterGameStr2 = MmkvPrefs.getString("key_current_progress_battle_game", "");
        // A leftover progress string in either store triggers a reset: both are cleared and the
        // master-game flag is set to false.
        if (TextUtils.isEmpty(oldMasterGameStr) && TextUtils.isEmpty(oldMasterGameStr2)) {
            return;
        }
        kvp.putString("key_current_progress_battle_game", "");
        MmkvPrefs.putString("key_current_progress_battle_game", "");
        setCurrentMasterGame(false);
    }

    /**
     * At 5 or more tickets, clears the clock and stops the countdown. Otherwise it adds one ticket
     * for each whole ten minutes elapsed, capped at the shortfall. With a start 25 minutes ago and
     * 2 tickets, it adds 2.
     */
    public void recoverTickets() {
        PropsManager m = ServiceLocator.getService(PropsManager.class);
        int num = m.getCount(PropsType.TICKET);
        if (num >= 5) {
            setTicketStartTime(0);
            stopTicketCountdown();
            return;
        }
        // Counts whole ten-minute intervals, not minutes. A start time of 0 gives a huge count,
        // which the cap then limits.
        long minuteOffset = (System.currentTimeMillis() - getTicketStartTime()) / TICKET_INTERVAL;
        if (minuteOffset < 0) {
            setTicketStartTime(System.currentTimeMillis());
            return;
        }
        // Never brings the count past 5.
        if (minuteOffset > (5 - num)) {
            minuteOffset = (5 - num);
        }
        if (minuteOffset > 0) {
            //repeat start time;
            setTicketStartTime(getTicketStartTime() + minuteOffset * TICKET_INTERVAL);
            m.addProps(PropsType.TICKET, (int) minuteOffset);
            SudokuAnalyze.getInstance().sendScoreEvent("tickets", "free", (int) minuteOffset, num);
        }

    }

    /**
     * True once recordFirstShowTime or setFirstShowTime has stored a positive time.
     */
    public boolean hasShownFirstTime() {
        return ServiceLocator.getService(KeyValueStore.class).getLong("key_battle_first_show_time", 0L) > 0;
    }
}
