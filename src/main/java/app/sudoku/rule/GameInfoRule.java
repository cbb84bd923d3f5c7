/*
 * At game start, builds a GameInfoBean of randomized completion figures for the puzzle, hands it
 * to one listener and stores its perfect time in GameData. It stops early when an A/B test
 * disables it, for guide games, and for ACTIVE or BATTLE types. The figures come from the current
 * layer compared with DynamicDifficulty's minimum EXPERT layer, plus several random offsets.
 * Starting the same puzzle twice therefore gives different numbers.
 */
package app.sudoku.rule;

import abtest.AbTestTask;
import app.callback3.ThreeParamCallback;
import app.log.LogUtils;
import app.res.BuildInfo;
import app.res.ServiceLocator;
import com.minovex.data.bean.GameData;
import com.minovex.data.bean.GameInfoBean;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuControl;
import com.minovex.sudoku.plugin.SudokuPlugin;
import difficulty.DynamicDifficulty;

import java.util.Random;

public class GameInfoRule extends SudokuPlugin {

    /**
     * Only one listener is kept; setting another replaces it, and with null the bean is built but
     * not delivered.
     */
    private ThreeParamCallback<GameType, String, GameInfoBean> infoListener;

    private int getExpertLayerCount(DynamicDifficulty difficulty, GameMode gameMode) {
        return difficulty.getMinLayer(GameMode.EXPERT);
    }

    private int getLayerCount(DynamicDifficulty difficulty, GameType gameType, GameMode gameMode) {
        return difficulty.getLayer(gameType, gameMode);
    }

    @Override
    public void onGameStart() {
        super.onGameStart();
        AbTestTask task = ServiceLocator.getService(AbTestTask.class);
        if (task.isGameInfoDisabled()) {
            return;
        }

        GameData gameData = control.getGameData();
        if(gameData.isGuideGame()) {
            return;
        }

        GameType gameType = gameData.getGameType();
        if (gameType == GameType.ACTIVE || gameType == GameType.BATTLE) {
            return;
        }

        GameInfoBean gameInfoBean = new GameInfoBean();
        GameMode newGameMode = gameData.getGameMode();
        gameInfoBean.setIceNum(gameData.getIceLimitNum());
        gameInfoBean.setIceLimitStep(gameData.getIceLimitStep());
        gameInfoBean.setSudokuType(gameData.getSudokuType());
        int oldGameLevel = 0;

        // SIXTEEN is handled as EXPERT with a fixed level of 18, which then feeds lowRate and
        // perfectTimes in place of the layer.
        if (newGameMode == GameMode.SIXTEEN) {
            newGameMode = GameMode.EXPERT;
            oldGameLevel = 18;
        }

        DynamicDifficulty difficulty = ServiceLocator.getService(DynamicDifficulty.class);
        int maxLayer = getExpertLayerCount(difficulty, newGameMode);

        int nowLayer = gameData.getQLayer();
        // A non-positive stored layer falls back to the layer DynamicDifficulty gives for this
        // type and mode.
        if (nowLayer <= 0){
            nowLayer = getLayerCount(difficulty, gameType, newGameMode);
        }
        if (newGameMode == GameMode.SIX) {
            // Keeps only the last two decimal digits, e.g. 312 becomes 12.
            nowLayer %= 100;
        }
        if (oldGameLevel == 0) {
            oldGameLevel = nowLayer;
        }
        float baseRate = 0.5f;
        // baseRate stays 0.5 when maxLayer is 0, which also avoids dividing by zero. Example:
        // maxLayer 40, nowLayer 10 gives 0.35 + 0.5*30/40 = 0.725, which is then shifted by 0 to
        // 0.030 either way.
        if (maxLayer != 0){
            baseRate = 0.35f+(0.5f*((float) (maxLayer - nowLayer) / (float) maxLayer));
        }

        boolean rNum1 = new Random().nextBoolean();
        int rNum2 = new Random().nextInt(31);

        if (rNum1) {
            baseRate = baseRate - rNum2/1000f;
        }else {
            baseRate = baseRate + rNum2/1000f;
        }
        if (BuildInfo.isDebug()) {
            LogUtils.debugTagged("NewGameInfo", "maxLayer:" + maxLayer + " nowLayer:" + nowLayer + " offset:" + rNum2);
        }

        // Example: level 10, baseRate 0.725 and a draw of 5 give (60 - 30 + 5) * 0.725 = 25.375,
        // which the next line truncates to 25.37.
        float lowRate = (60 - oldGameLevel * 3 + new Random().nextInt(11))*baseRate;
        lowRate = (int)(lowRate *100) /100f;
        // Scales to a percent truncated to two decimals: 0.725 becomes 7250 / 100 = 72.5%.
        String completeRate = ((int)(baseRate *10000)) /100f +"%";
        String perfectCompleteRate = lowRate +"%";
        int times = new Random().nextInt(5) + 8;
        // times is 8 to 12; with level 10 and times 10 this is ceil(875 * 10 / 10) = 875.
        int perfectTimes = (int) Math.ceil((125+oldGameLevel * 75) * times /10f);
        // SIX 模式时间固定
        if (newGameMode == GameMode.SIX) {
            times = new Random().nextInt(5) + 8;
            // Replaces the level-based value; with times 10 the result is 85.
            perfectTimes = (int) Math.ceil(85 * times /10f);
        }
        // A random value from 30000 to 59999, unrelated to the puzzle.
        gameInfoBean.setCompleteNumber(String.valueOf(new Random().nextInt(30000) + 30000));
        gameInfoBean.setCompleteRate(completeRate);
        gameInfoBean.setPerfectCompleteRate(perfectCompleteRate);
        gameInfoBean.setPerfectTime(perfectTimes);
        gameData.setPerfectTime(gameInfoBean.getPerfectTime());

        if(infoListener != null) {
            infoListener.accept(gameData.getGameType(), "", gameInfoBean);
        }
    }


    @Override
    public void attachControl(SudokuControl helper) {
        super.attachControl(helper);
    }

    public void setInfoListener(ThreeParamCallback<GameType, String, GameInfoBean> callback) {
        this.infoListener = callback;
    }
}
