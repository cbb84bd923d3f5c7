/*
 * Saves the current game data as a new game record through SudokuRepository, tagged "start" when a
 * game starts and "reStart" whenever isBattleMode is asked, which always answers false.
 */
package app.sudoku.rule;

import android.annotation.SuppressLint;

import com.minovex.App;
import com.minovex.data.bean.GameData;
import com.minovex.sudoku.plugin.SudokuPlugin;

import achievement.SudokuRepository;

public class StartPlugin extends SudokuPlugin {
    SudokuRepository sudokuRepository;

    public StartPlugin() {
        App.getInstance().getAppComponent().inject(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onGameStart() {
        logEvent("start");
    }

    @Override
    public boolean isBattleMode() {
        logEvent("reStart");
        return false;
    }


    public void logEvent(String event) {
        GameData gameData = control.getGameData();
        if (gameData == null) {
            return;
        }
        // The id is set to 0 on the live game data, not on a copy, before saving.
        gameData.setId(0);
        sudokuRepository.saveNewGameAsync(gameData, event);
    }
}
