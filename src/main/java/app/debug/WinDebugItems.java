/*
 * Adds finished games to the active run identified by activeManager, so its progress can be
 * advanced from the debug menu. Each menu entry calls addWins, which forwards to
 * createAndSaveWins. That method builds the requested number of finished GameData records from the
 * A/B test config puzzle and saves them asynchronously through SudokuRepository. Once saving
 * completes on the main thread, it restarts the activity by finishing it and starting it again
 * with its own intent. The menu list is built once and cached in items.
 */
package app.debug;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.active2.ActiveProgressViewModel;

import com.minovex.data.bean.GameData;
import com.minovex.debug.tools.DebugItem;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;
import com.safedk.android.utils.Logger;

import achievement.SudokuRepository;

import java.util.ArrayList;
import java.util.List;

import rx.CallbackObserver;

import schedulers.MainSchedulers;

import abtest.AbTestTask;

import active.model.TowerLevelStatus;

import presenter.BasePresenter;

public class WinDebugItems implements BasePresenter {
    private final Activity activity;
    private final SudokuRepository gameRepo;
    private final ActiveProgressViewModel activeManager;
    private List<DebugItem> items;

    public WinDebugItems(Activity activity, ActiveProgressViewModel activeManager, SudokuRepository gameRepo) {
        this.activity = activity;
        this.gameRepo = gameRepo;
        this.activeManager = activeManager;
    }

    private void createAndSaveWins(int count) {
        // Shard ids continue from the number of unlocked frames, so with 3 unlocked frames and
        // count 2 the new games get shard ids 3 and 4.
        int frames = activeManager.getUnlockedFrames();
        List<GameData> wins = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The config is read and split on ';' again on every pass, and its first two parts go
            // to createGameDataFromQuestion. With fewer than two parts the method returns before
            // saving anything, including games built in earlier passes.
            String[] quest = AbTestTask.getTestConfig().split(";");
            if (quest.length < 2) {
                return;
            }
            // Every generated game is MEDIUM, ACTIVE and NORMAL; the game type is set again below,
            // after creation.
            GameData gameData = gameRepo.createGameDataFromQuestion(GameMode.MEDIUM, GameType.ACTIVE, SudokuType.NORMAL, quest[0], quest[1]);
            gameData.setGameFinished(true);
            gameData.setGameType(GameType.ACTIVE);
            gameData.setActiveId(activeManager.getActiveId());
            gameData.setActiveShardId(frames + i);
            wins.add(gameData);
        }

        // With a count of 0 or less the loop does not run, and an empty list is passed to
        // saveWinGamesAsync.
        gameRepo.saveWinGamesAsync(wins).observeOn(MainSchedulers.getMainThread())
                .subscribe(new CallbackObserver<Integer>(null) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Restart the activity to show the new results
                        Intent intent = activity.getIntent();
                        // The intent is read before finish, and that same intent starts a new
                        // instance after the current one is told to finish.
                        activity.finish();
                        startActivityLogged(activity, intent);
                    }
                });
    }

    private static void startActivityLogged(Activity activity, Intent intent) {
        // Logs a fixed message on every call, even when intent is null and nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    private static void addWins(WinDebugItems ctx, int count) {
       ctx.createAndSaveWins(count);
    }

    @Override
    public List<DebugItem> getMenuItems() {
        if (items != null) {
            return items;
        }
        items = new ArrayList<>();
        {
            DebugItem item = new DebugItem() {
                @Override
                public String getTitle() {
                    return "胜一局";
                }

                @Override
                public void onClick(View v) {
                    addWins(WinDebugItems.this, 1);
                }
            };
            items.add(item);
        }
        {
            DebugItem item = new DebugItem() {
                @Override
                public String getTitle() {
                    return "胜十局";
                }

                @Override
                public void onClick(View v) {
                   addWins(WinDebugItems.this, 10);
                }
            };
            items.add(item);
        }
        {
            DebugItem item = new DebugItem() {
                @Override
                public String getTitle() {
                    return "胜百局";
                }

                @Override
                public void onClick(View v) {
                    addWins(WinDebugItems.this, 100);
                }
            };
            items.add(item);
        }
        {
            DebugItem item = new DebugItem() {
                @Override
                public String getTitle() {
                    return "到下个奖励";
                }

                @Override
                public void onClick(View v) {
                   // Wins needed to reach the current frame's level are its level number minus the
                   // unlocked frames; e.g. level 10 with 7 unlocked frames adds 3 wins with shard
                   // ids 7, 8 and 9. Nothing happens when the frame or its level is null.
                   int frames = activeManager.getUnlockedFrames() ;
                    TowerLevelStatus frame = activeManager.getCurrentFrame();
                    if (frame != null && frame.getLevel() !=null ) {
                        addWins(WinDebugItems.this, frame.getLevel().getLevelNumber() - frames);
                    }
                }
            };
            items.add(item);
        }
        return items;
    }
}
