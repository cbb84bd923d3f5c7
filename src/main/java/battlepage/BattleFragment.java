/*
 * Shows the home battle page and starts battles from it. onAttach injects the view model, and
 * onCreateView binds the season stats and ticket count to live data, wires the start and medal
 * buttons, then loads the stats. onResume starts the ticket and daily countdowns and onPause stops
 * them. A new season's dialogs come from the stats observer when the loaded season is active.
 */
package battlepage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.minovex.battle.activity.BattleTrophyActivity;
import com.minovex.battle.dialog.BattleSeasonDialog;
import com.minovex.battle.view.BattleTrophyView;
import com.minovex.sudoku.props.PropsType;
import com.minovex.ui.activity.MainRoute;

import app.battle.dialog.BattleTicketDialog;
import app.res.LayoutRes2;
import app.res.ServiceLocator;
import app.res.ViewIds;
import app.season.SeasonProgress;
import app.sudoku.viewmodel.CalendarViewModel;
import battle.BattleManager;
import props.PropsManager;

import app.dialog6.PageTracker;

/**
 * The battle page of home: this month's season (trophy, wins, fails, time left; at a new month's
 * first visit the ended and the new season's dialogs), the tickets held
 * with the time to the next free one, and the starts of a battle and of a master battle (once
 * unlocked), each paid with a ticket; without one the ticket dialog opens. The medal opens the
 * trophy room. It takes its view model from the host's injector.
 */
public class BattleFragment extends Fragment {
    private static final String SOURCE = "battle_scr";

    CalendarViewModel viewModel;
    private BattleManager battleManager;
    private TextView ticketTime;
    private TextView seasonTime;

    /**
     * The host activity must implement PageTracker, or the cast throws; injecting here fills
     * viewModel before onCreateView reads it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((PageTracker) requireActivity()).getDialog().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes2.fragment_battle, container, false);
        // battleManager is set only here, so onResume and onPause rely on the view having been
        // created first.
        battleManager = ServiceLocator.getService(BattleManager.class);
        ticketTime = root.findViewById(ViewIds.ticketTimeTv);
        seasonTime = root.findViewById(ViewIds.seasonCountDownTv);
        BattleTrophyView trophy = root.findViewById(ViewIds.currentMedalIv);
        TextView wins = root.findViewById(ViewIds.winNumberText);
        TextView fails = root.findViewById(ViewIds.failNumberText);
        TextView month = root.findViewById(ViewIds.seasonMonthTv);
        // Each emission redraws the trophy, wins, fails and month; an active season also opens the
        // season dialogs, once for each emission where isActive is true.
        viewModel.getStatsLiveData().observe(getViewLifecycleOwner(), season -> {
            int level = season.getLevel();
            trophy.setLevelAndStars(level, season.getStar(), season.getStepSize(level),
                    BattleManager.getLevelStarResource(), BattleManager.getGoldForLevel(level));
            wins.setText(String.valueOf(season.getWinCount()));
            fails.setText(String.valueOf(season.getFailCount()));
            month.setText(season.getMonthLabel());
            if (season.isActive()) {
                showSeasonDialogs(season);
            }
        });
        TextView tickets = root.findViewById(ViewIds.ticketCountNumTv);
        ServiceLocator.getService(PropsManager.class).getCountLiveData(PropsType.TICKET)
                .observe(getViewLifecycleOwner(), n -> tickets.setText(String.valueOf(n)));
        // The lock is set once when the view is built; the master button checks the unlock again
        // on each click, so a locked tap does nothing.
        root.findViewById(ViewIds.masterLockIv).setVisibility(battleManager.isMasterUnlocked() ? View.GONE : View.VISIBLE);
        root.findViewById(ViewIds.startLayout).setOnClickListener(v -> startBattle(false));
        root.findViewById(ViewIds.masterStartLayout).setOnClickListener(v -> {
            if (battleManager.isMasterUnlocked()) {
                startBattle(true);
            }
        });
        root.findViewById(ViewIds.medalIv).setOnClickListener(v -> BattleTrophyActivity.start(requireContext()));
        // Daily data is cleared and the enter time recorded before loadStats, whose result reaches
        // the observer registered above.
        viewModel.clearDailyData();
        battleManager.recordEnterTime();
        viewModel.loadStats();
        return root;
    }

    /**
     * A new month's first visit: the ended season, then the new one; once seen, they are not shown again.
     */
    private void showSeasonDialogs(SeasonProgress season) {
        // The new season dialog is built only from the ended season's dialog callback, and its own
        // callback resets and reloads the stats.
        new BattleSeasonDialog(requireActivity(), season.getPreviousSeason(), BattleSeasonDialog.BattleSeasonDialogType.SEASON_LAST,
                () -> new BattleSeasonDialog(requireActivity(), season, BattleSeasonDialog.BattleSeasonDialogType.SEASON_NEW, () -> {
                    viewModel.resetData();
                    viewModel.loadStats();
                }, SOURCE).show(), SOURCE).show();
    }

    private void startBattle(boolean master) {
        // The master flag picks which ticket check applies; a short balance opens the ticket
        // dialog instead of a battle.
        if (BattleTicketDialog.hasEnoughTickets(master)) {
            MainRoute.startTicketBattle(requireActivity(), master, SOURCE);
        } else {
            BattleTicketDialog.show(requireActivity(), SOURCE, "battle_page", "battle_tickets", null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Countdowns run only while the page is resumed; onPause stops both.
        battleManager.startTicketCountdown(new BattleManager.CountdownCallback() {
            @Override
            public void onTimeText(String result) {
                ticketTime.setText(result);
            }

            @Override
            public void onFinish() {
                // A finished ticket countdown leaves the label empty.
                ticketTime.setText(null);
            }
        });
        battleManager.startDailyCountdown(new BattleManager.CountdownCallback() {
            @Override
            public void onTimeText(String result) {
                seasonTime.setText(result);
            }

            @Override
            public void onFinish() {
                // When the daily countdown ends, the stats are reloaded, which redraws the season
                // through the observer.
                viewModel.loadStats();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        battleManager.stopTicketCountdown();
        battleManager.stopDailyCountdown();
    }
}
