/*
 * Static entry point for getting Sudoku puzzles from two question providers, a dynamic bank and a
 * default bank, kept in a lazily built map. Lookups by file name try the dynamic bank first and
 * fall back to the default one. Level-based and active-mode loads go only to the dynamic bank, and
 * the plain default load goes only to the default bank. Most methods are synchronized on the
 * class, so bank creation and loads run one at a time. It also encodes a game's solution grid as a
 * letter string.
 */
package com.minovex.data;

import androidx.annotation.Nullable;

import difficulty.DynamicDifficulty;

import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;
import com.minovex.data.bean.QuestionBean;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;

import app.res.ServiceLocator;

import app.achievement2.DynamicQuestionBankProvider;
import app.achievement2.QuestionProvider;
import app.achievement2.DefaultQuestionProvider;

import app.log.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class QuestionBankConfig {
    /**
     * Keyed by QuestionBankType name; it is null until the first getBank call triggers initBanks.
     */
    private static Map<String, QuestionProvider> banks;

    public static synchronized boolean hasQuestion(GameType gt, SudokuType st, String filename) {
        QuestionBean qb = findQuestion(gt, st, filename);
        return qb != null;
    }

    /**
     * Maps each cell's answer 1 to 9 onto a letter, lower case for editable cells and upper case
     * for given ones, so answer 3 gives 'c' when editable and 'C' when given. Null data or a null
     * cell list yields an empty string.
     */
    public static String encodeCells(GameData data) {
        if (data == null) {
            return "";
        }

        List<CellData> list = data.getCellDataList();
        if (list == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (CellData cd : list) {
            if (cd.isCanEdit()) {
                sb.append((char) ('a' + cd.getAnswerNum() - 1));
            } else {
                sb.append((char) ('A' + cd.getAnswerNum() - 1));
            }
        }

        return sb.toString();
    }

    public static synchronized QuestionBean getDynamicQuestion(GameMode gameMode, GameType gt, SudokuType st, int level, int levelIndex) {
        return getBank(QuestionBankType.DYNAMIC).loadQuestion(gameMode, gt, st, level, levelIndex);
    }

    public static synchronized QuestionBean getActiveQuestion(GameMode gameMode, SudokuType st) {
        DynamicQuestionBankProvider bank = getDynamicBank();
        DynamicDifficulty info = ServiceLocator.getService(DynamicDifficulty.class);

        int maxLayer = info.getMaxLayer(gameMode);
        int minLayer = info.getMinLayer(gameMode);
        Random random = new Random();

        boolean isGetUp = random.nextBoolean();
        // The layer starts at maxLayer and moves up by one only on a true coin flip, and only if
        // the result does not exceed minLayer. With maxLayer 2 and minLayer 4 a true flip gives
        // layer 3; with both at 4 it stays 4.
        int qlayer = maxLayer;

        if (isGetUp && ((qlayer + 1) <= minLayer)) {
            qlayer++;
        }

        LogUtils.logDebug("Active Question qlayer:" + qlayer);

        // The difficulty service picks which bank index to load for the chosen layer.
        int qbIndex = info.pickQuestionBankIndex(qlayer);

        return bank.loadQuestion(gameMode, GameType.ACTIVE, st, qlayer, qbIndex);
    }

    private static synchronized <T extends QuestionProvider> T getBank(QuestionBankType bt) {
        if (banks == null) {
            initBanks();
        }

        // The cast is unchecked, so T is whatever provider type the call site expects.
        return (T) banks.get(bt.getName());
    }

    private static enum QuestionBankType {
        DYNAMIC("dynamic"),

        DEFAULT("default");

        private final String name;


        private QuestionBankType(String bn) {
            this.name = bn;
        }

        static String nameOf(QuestionBankType bt) {
            return bt.name;
        }

        public static QuestionBankType create() {
            return DYNAMIC;
        }

        public String getName() {
            return name;
        }
    }

    @Nullable
    public static synchronized QuestionBean findQuestion(GameType gt, SudokuType st, String filename) {
        // The first character of the file name must be a digit giving the game mode; a non-digit
        // makes parseInt throw, and an unknown mode returns null.
        GameMode mode = GameMode.fromInt(Integer.parseInt(String.valueOf(filename.charAt(0))));
        if (mode == GameMode.UNKNOWN) {
            return null;
        }

        QuestionBean result = getBank(QuestionBankType.DYNAMIC).findQuestion(mode, gt, st, filename);
        if (result != null) {
            return result;
        }

        return getBank(QuestionBankType.DEFAULT).findQuestion(mode, gt, st, filename);
    }

    public static synchronized QuestionBean getDefaultQuestion(GameMode gameMode) {
        return getBank(QuestionBankType.DEFAULT).loadQuestion(gameMode, GameType.NORMAL, SudokuType.NORMAL, -1, -1);
    }

    public static synchronized DynamicQuestionBankProvider getDynamicBank() {
        return (DynamicQuestionBankProvider) getBank(QuestionBankType.DYNAMIC);
    }

    public static int getLevelCount(GameMode gamemode, GameType gametype) {
        return getBank(QuestionBankType.DYNAMIC).getDifficultyId(gamemode, gametype);
    }

    private static synchronized void initBanks() {
        banks = new HashMap<>();
        banks.put(QuestionBankType.nameOf(QuestionBankType.DEFAULT), new DefaultQuestionProvider());
        DynamicDifficulty sd = ServiceLocator.getService(DynamicDifficulty.class);
        banks.put(QuestionBankType.nameOf(QuestionBankType.DYNAMIC), new DynamicQuestionBankProvider(sd));
    }
}
