/*
 * Keeps a running total of play time in the key-value store under one key. Time is buffered with
 * addPendingTime, and flushGameTime reports it to analytics, adds it to the stored total and
 * clears the buffer. On init, installs with a version code below 26 that lack the key get a
 * one-time migration that sums every saved game's time on an IO thread.
 */
package app.game;

import com.minovex.App;
import com.minovex.AppConfig;
import com.minovex.common.event.SudokuAnalyze;

import app.res.ServiceLocator;

import app.achievement2.KeyValueStore;

import io.reactivex.Observable;

import java.util.List;

import achievement.SudokuRepository;

import app.room.entity.PuzzleGame;

import injection.AppComponent;

import schedulers.IoSchedulers;

public class GameTimeTracker {
  SudokuRepository gameRecords;
  private int pendingTime = 0;

  private Integer sumGameTime(Integer s) throws Exception {
    try {
      long gameTime = 0;
      // Requires gameRecords to be set first. Overwrites the stored total with the sum rather than
      // adding to it; exceptions are printed and swallowed, and the returned 0 is unused.
      List<PuzzleGame> puzzleGames = gameRecords.getAllGames();
      for (PuzzleGame puzzleGame : puzzleGames) {
        gameTime += puzzleGame.getTime();
      }
      ServiceLocator.getService(KeyValueStore.class)
              .putLong("sudoku_user_all_game_time", gameTime);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  public void addPendingTime(int time) {
    pendingTime += time;
  }
  public void saveGameTime(int time) {
    KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
    keyValueStore.putLong("sudoku_user_all_game_time", keyValueStore.getLong("sudoku_user_all_game_time", 0L) + time);
  }

  public void init(App app, KeyValueStore data) {
    AppComponent component = app.getAppComponent();
    if (component != null) {
      component.injectGameTimeTracker(this);
    }

    if (AppConfig.INSTANCE.getInstallVersionCode() < 26 && !data.contains("sudoku_user_all_game_time")) {
      migrateGameTime();
    }

  }

  public void migrateGameTime() {
    Observable.just(1)
            .map(s -> sumGameTime(s))
            .subscribeOn(IoSchedulers.scheduler())
            .subscribe();
  }

  public void resetPendingTime() {
    pendingTime = 0;
  }

  public void flushGameTime() {
    if (pendingTime <= 0) return;
    SudokuAnalyze.getInstance().sendGameDuration(pendingTime);
    // With 100 stored and 30 pending, 130 is stored and pending becomes 0. A pending value of zero
    // or less skips both the analytics event and the write.
    saveGameTime(pendingTime);
    resetPendingTime();
  }
}
