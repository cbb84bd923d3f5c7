/*
 * Abstract source of puzzles: subclasses map a game mode and type to a difficulty id, and
 * buildQuestionId turns a numeric question id into a prefixed, zero-padded string.
 */
package app.achievement2;

import androidx.annotation.Nullable;

import com.minovex.data.bean.QuestionBean;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;

import java.util.Random;

public abstract class QuestionProvider {
    public abstract int getDifficultyId(GameMode gameMode, GameType gameType);

    @Nullable
    protected String buildQuestionId(SudokuType type, GameMode mode, GameType gameType, String questionId, int minLength) {
        // Any game type or sudoku type other than NORMAL yields null.
        if (gameType != GameType.NORMAL || type != SudokuType.NORMAL) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(mode.getValue());
        // A random digit from 0 to 9 follows the mode value, so equal arguments can give different
        // ids.
        sb.append(new Random().nextInt(10));
        int originLen = questionId.length();
        // Left-pad the id with zeros up to minLength
        if (minLength > originLen) {
            // Example: questionId "42" with minLength 5 gets three zeros, giving the mode value,
            // the random digit, then "00042".
            int diff = minLength - originLen;
            for (int i = 0; i < diff; i++) {
                sb.append("0");
            }
        }
        sb.append(questionId);
        return sb.toString();
    }

    public synchronized QuestionBean loadQuestion(GameMode mode, GameType gameType, SudokuType type, int index, int maxCount) {
        return null;
    }

    @Nullable
    public synchronized QuestionBean findQuestion(GameMode mode, GameType gameType, SudokuType type, String sentQuestionId) {
        return null;
    }
}
