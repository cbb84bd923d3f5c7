package com.minovex.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.minovex.App;
import com.minovex.battle.dialog.BattleMatchDialog;
import com.minovex.common.utils.AdUtil;
import com.minovex.data.bean.GameData;
import com.minovex.data.bean.GameWin;
import com.minovex.guide.GuideActivity;
import com.minovex.module.common.BaseActivity;
import com.minovex.sudoku.GameInfo;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuControl;
import com.minovex.sudoku.SudokuType;

import app.databinding.SudokuPlayBinding;
import app.di.ViewModelModule;

import achievement.SudokuRepository;
import app.battle.dialog.BattleTicketDialog;
import app.dialog4.AdCallback;
import app.dialog4.CallbackDialog;
import app.dialog4.GameModeDialog;
import app.dialog4.MistakeDialog;
import app.dialog4.RewardedAdLoader;
import app.dialog4.ThemeDialog;
import app.game.GameProgress;
import app.game.GameTimeTracker;
import app.res.LayoutRes2;
import app.res.ServiceLocator;
import app.res.StringIds;
import app.res.ViewIds;
import app.season.SeasonProgress;
import app.status.StatusPresenter;
import app.status.StatusViewFactory;
import app.sudoku.viewmodel.GameViewModel;
import events2.GameEventKeys;

/**
 * The game screen: binds activity_main, hands the board to the view model's SudokuControl, and wires
 * the number pad, the function bar (erase, hint, notes, undo), auto-complete and the status bar to it,
 * the toolbar's pause, settings and theme, the board settings, and the ads (banner, the hint's ad
 * badge, the interstitial on the way to a result). The game to play comes in MainRoute's message.
 */
public class MainActivity extends BaseActivity {
    /** The pause flag this screen holds while it is not in front. */
    private static final int PAUSE_IN_BACKGROUND = 1;
    /** The pause flag the toolbar's pause holds while its dialog shows. */
    private static final int PAUSE_BY_USER = 2;
    /** The pause flag the battle's match holds while it shows. */
    private static final int PAUSE_BY_MATCH = 4;
    GameViewModel viewModel;
    SudokuRepository repository;
    SudokuPlayBinding binding;
    SudokuControl control;
    private StatusPresenter<?> statusPresenter;
    private RewardedAdLoader hintAdLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the first use of viewModel below.
        App.getInstance().getAppComponent().newActivityInjector(new ViewModelModule(this)).injectMainActivity(this);
        binding = DataBindingUtil.setContentView(this, LayoutRes2.activity_main);
        // Every listener set below goes through this control, so it must exist before them.
        control = viewModel.createControl(binding.sudokuBoard);
        binding.sudokuBoard.setSloganAnimView(binding.brainExerciseView);
        viewModel.observeSettings(this);
        control.setProgressListener((selected, counts, all) -> binding.numberInput.updateNumberCounts(selected, counts, all));
        control.setAutoCompleteListener(state -> {
            if (state == SudokuControl.AutoCompleteState.HIDDEN) {
                binding.autoCompleteView.slideOutAndHide();
            } else {
                binding.autoCompleteView.slideInAndShow();
            }
        });
        binding.autoCompleteView.setOnClickCallback(() -> control.setupNumberPad());
        binding.numberInput.setOnClickCallback(this::fill);
        binding.functionView.setEraseClickListener(v -> control.dispatch(SudokuControl.Action.ERASE, new GameProgress()));
        binding.functionView.setUndoClickListener(v -> viewModel.undoMove());
        // The view model's note mode and the pad's look are flipped together to stay in step.
        binding.functionView.setPencilClickListener(() -> {
            viewModel.togglePencil();
            binding.numberInput.togglePencil();
            return true;
        });
        binding.functionView.setHintClickListener(v -> onHintClick());
        binding.getRoot().findViewById(ViewIds.pauseClickArea).setOnClickListener(v -> showPauseDialog());
        binding.getRoot().findViewById(ViewIds.settingIconParent).setOnClickListener(v -> SettingActivity.start(this, "game_scr"));
        binding.getRoot().findViewById(ViewIds.themeIconParent).setOnClickListener(v -> new ThemeDialog(this, binding.mainToolbar, "game_scr").show());
        // The hint view shows both the stock count and whether a rewarded ad is ready.
        viewModel.getHintCountLive().observe(this, count -> binding.functionView.getHintView().setHintCount(count));
        AdUtil.getListenerGroup().getHintVisible().observe(this, ready -> binding.functionView.getHintView().setAdReady(ready));
        viewModel.getHighlightAreasLiveData().observe(this, binding.sudokuBoard::setCanHighlightArea);
        viewModel.getHighlightIdenticalLiveData().observe(this, binding.sudokuBoard::setCanHighlightNumber);
        // Only the change is observed; showTime reads the current value itself.
        viewModel.getShowTimeLiveData().observe(this, show -> showTime());
        AdUtil.showBanner(AdUtil.mainPagePlacement, binding.getRoot().findViewById(ViewIds.adBanner));
        // The first board with game data also builds the status bar, in onBoardChanged.
        viewModel.getBoardLiveData().observe(this, this::onBoardChanged);
        viewModel.setFinishCallback(this::openResult);
        viewModel.setWinCallback((win, ended) -> {
            // The loss is reported first (ended false), then once its animation is over.
            if (!ended && win.getGameType() == GameType.BATTLE) {
                // A lost battle clears the current-master flag at once; the dialog waits for the
                // second report, so it opens after the animation.
                ServiceLocator.getService(battle.BattleManager.class).setCurrentMasterGame(false);
            }
            if (ended) {
                showMistakeDialog();
            }
        });
        // With no message the extra is null, no instanceof below matches, and nothing starts.
        startGame((MainRoute.MainMsg) getIntent().getSerializableExtra(MainRoute.EXTRA_MSG));
        GuideActivity.offerOnFirstGame(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() still returns the first intent, so the new message is read from the
        // parameter.
        startGame((MainRoute.MainMsg) intent.getSerializableExtra(MainRoute.EXTRA_MSG));
    }

    private void startGame(MainRoute.MainMsg msg) {
        if (msg instanceof MainRoute.NewGameMenuMsg) {
            viewModel.startNormalGame(((MainRoute.NewGameMenuMsg) msg).mode, GameType.NORMAL, SudokuType.NORMAL, msg.getSource());
        } else if (msg instanceof MainRoute.ResumeGameMsg) {
            // A resume that finds no game closes the screen.
            viewModel.resumeGame((MainRoute.ResumeGameMsg) msg, noGame -> finish());
        } else if (msg instanceof MainRoute.DcBeginGameMsg) {
            MainRoute.DcBeginGameMsg dc = (MainRoute.DcBeginGameMsg) msg;
            // The day's question: its layer (limit) and its index in that layer (position).
            viewModel.startGameWithSetup(dc.mode, GameType.DC, dc.getSudokuType(), dc.limit, dc.position, dc.date, 0, 0, dc.getSource());
        } else if (msg instanceof MainRoute.ActiveBeginGameMsg) {
            MainRoute.ActiveBeginGameMsg active = (MainRoute.ActiveBeginGameMsg) msg;
            // A tower floor's frame reward is set before the level starts; other events pass null
            // and 0.
            viewModel.setActiveTag(active.frameUrl);
            viewModel.setActiveIndex(active.frameType);
            // No question means a tower floor, which is started from its mode.
            if (active.question == null) {
                viewModel.startActiveLevelMode(active.activeId, active.questionId, active.mode);
            } else {
                viewModel.startActiveLevel(active.activeId, active.questionId, active.question);
            }
        } else if (msg instanceof MainRoute.QuestionIdGameMsg) {
            viewModel.startGameFromQuestion(((MainRoute.QuestionIdGameMsg) msg).content, msg.getGameType());
        } else if (msg instanceof MainRoute.BattleGameMsg) {
            // The battle is bound asynchronously; the match shows only when checkAndResumeBattle
            // returns true.
            viewModel.bindBattle(season -> {
                if (viewModel.checkAndResumeBattle(season, msg.isBattleMaster(), msg.getSource())) {
                    showBattleMatch(season);
                }
            });
        }
    }

    /** The match shows both players while the battle's clock holds; the battle runs once it closes. */
    private void showBattleMatch(SeasonProgress season) {
        // The hold starts before the results load, so the clock stays stopped until the match
        // dialog closes.
        viewModel.pauseGame(PAUSE_BY_MATCH, true);
        viewModel.fetchBattleResults(season, (self, other) ->
                new BattleMatchDialog(this, self, other, () -> viewModel.pauseGame(PAUSE_BY_MATCH, false)).show());
    }

    /** The toolbar's pause: the game's clock stops until the dialog's resume, or its restart begins the game anew. */
    private void showPauseDialog() {
        viewModel.pauseGame(PAUSE_BY_USER, true);
        new GameModeDialog(this, getString(StringIds.pause), control.getGameData(), () -> {
            // The user's hold is released first, so the restarted game does not start paused.
            viewModel.pauseGame(PAUSE_BY_USER, false);
            viewModel.restartGame();
        }, () -> viewModel.pauseGame(PAUSE_BY_USER, false), "game_scr").show();
    }

    private void fill(int number) {
        GameProgress progress = new GameProgress();
        // Only the number travels; row and column are -1, not a cell index.
        progress.step = number;
        progress.selectedRow = -1;
        progress.selectedCol = -1;
        control.dispatch(SudokuControl.Action.FILL, progress);
    }

    /**
     * A hint from the stock when there is one, taken only when the game gives the hint (a given cell or
     * one already right refuses it); else a rewarded ad pays for it, and with none ready the loader's
     * own wait and retry dialog apply.
     */
    private void onHintClick() {
        int count = viewModel.getHintCount();
        if (count > 0) {
            // The stock drops only when the used count rose: with 3 in stock and 5 used, a given
            // hint makes 6 used and leaves 2; a refused one leaves 3.
            int used = control.getGameData().getHintUsedCount();
            viewModel.requestHint();
            if (control.getGameData().getHintUsedCount() > used) {
                viewModel.setHintCount(count - 1);
            }
            return;
        }
        // Only one loader lives at a time; the previous one is released before it is replaced.
        if (hintAdLoader != null) {
            hintAdLoader.release();
        }
        hintAdLoader = new RewardedAdLoader(this, "game_scr", "hint", new HintAdCallback());
        hintAdLoader.showRewardAd();
    }

    private void onBoardChanged(GameInfo info) {
        // The number pad, function bar and status bar are set up once, on the first board that has
        // game data.
        if (statusPresenter == null && control.getGameData() != null) {
            binding.numberInput.setNumberCount(control.getGameData().getDescribe().getAllCol());
            binding.functionView.updateForType(info.getSudokuType());
            statusPresenter = StatusViewFactory.create(info, binding.toolLayout, binding.inputLayout, false);
            // The new status bar takes the show time setting at once.
            showTime();
        }
        if (statusPresenter != null) {
            statusPresenter.refresh(info);
        }
    }

    /** The status bar's clock follows the show time setting. */
    private void showTime() {
        Boolean show = viewModel.getShowTimeLiveData().getValue();
        // The live value is null until the setting arrives, and the status bar may not exist yet.
        if (statusPresenter != null && show != null) {
            statusPresenter.setVisible(show);
        }
    }

    /**
     * The lost game's choices: a second chance (revive), a restart, or a new game of the same mode;
     * a battle's next one is paid with a ticket, as the battle page starts it, else the ticket dialog
     * offers one.
     */
    private void showMistakeDialog() {
        GameData lost = control.getGameData();
        MistakeDialog dialog = new MistakeDialog(this, "game_scr", lost);
        dialog.setCallback(new CallbackDialog.ActionListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                viewModel.restartGame();
            }

            @Override
            public void onCancel() {
                viewModel.startSecondTimeGame();
            }

            @Override
            public void onDismiss() {
                dialog.dismiss();
                // Any other game type starts a new game of the same mode, type and sudoku type.
                if (lost.getGameType() != GameType.BATTLE) {
                    viewModel.startNormalGame(lost.getGameMode(), lost.getGameType(), lost.getSudokuType(), "die_dlg");
                } else if (BattleTicketDialog.hasEnoughTickets(lost.isBattleMaster())) {
                    // startTicketBattle consumes the ticket and starts a new game screen, so this
                    // one closes.
                    MainRoute.startTicketBattle(MainActivity.this, lost.isBattleMaster(), "die_dlg");
                    finish();
                } else {
                    BattleTicketDialog.show(MainActivity.this, "die_dlg", "die_dlg", GameEventKeys.getFailTicketsKey(lost.isBattleMaster()), null);
                }
            }
        });
        dialog.show();
    }

    /**
     * The view model reports a win both when the game finishes and when its end animation starts;
     * only the first report opens the result and, for a battle, moves the season. The way to the
     * result is the interstitial's moment, under AdUtil's checks and interval.
     */
    private void openResult(GameWin win) {
        // finish() below makes this true, so a second win report returns here.
        if (isFinishing()) {
            return;
        }
        if (win.getGameType() == GameType.BATTLE) {
            ServiceLocator.getService(battle.BattleManager.class).setCurrentMasterGame(true);
            win.setOpponent(viewModel.getBattleInfo());
        }
        // The interstitial is attempted before the result opens.
        AdUtil.tryShowInterstitial(this, AdUtil.interstitialPlacement,
                GameEventKeys.getGameResultKey(win.getGameType(), win.getSudokuType(), win.isBattleMaster()), false, null);
        Intent intent = new Intent(this, GameResultActivity.class);
        intent.putExtra(GameResultActivity.EXTRA_GAME_WIN, win);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only an unfinished game is held; onResume releases it under the same test, so the hold
        // and its release match.
        if (control.getGameData() != null && !control.isCompleted()) {
            viewModel.pauseGame(PAUSE_IN_BACKGROUND, true);
        }
        // The played time is flushed on every pause, so time is saved when the screen leaves the
        // front.
        ServiceLocator.getService(GameTimeTracker.class).flushGameTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The hint's ad badge is refreshed on return, as an ad may have loaded or expired
        // meanwhile.
        AdUtil.getListenerGroup().refreshHint();
        if (control.getGameData() != null && !control.isCompleted()) {
            viewModel.pauseGame(PAUSE_IN_BACKGROUND, false);
        }
    }

    @Override
    protected void onDestroy() {
        // The loader is released here as well as when it is replaced.
        if (hintAdLoader != null) {
            hintAdLoader.release();
        }
        super.onDestroy();
    }

    private class HintAdCallback implements AdCallback {
        @Override
        public void onLoadStart() {
        }

        @Override
        public void onRetryNeeded() {
        }

        @Override
        public void onTimeout() {
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdClose() {
        }

        @Override
        public void onAdCompleted() {
        }

        @Override
        public void onRewardGranted() {
            // A watched ad pays for one hint and leaves the stock count unchanged.
            viewModel.requestHint();
        }
    }
}
