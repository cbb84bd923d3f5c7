/*
 * Picks and builds the status presenter for a game and shows the layout it draws into. Battle
 * games are checked first and use the battle layout. Ice puzzles and all other games share the
 * normal layout.
 */
package app.status;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovex.sudoku.GameInfo;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;

public class StatusViewFactory {
    @Nullable
    public static StatusPresenter<?> create(GameInfo gameInfo,
                                            ConstraintLayout normalLayout,
                                            ConstraintLayout battleLayout,
                                            boolean disableStatus) {
        // When disabled, only the normal layout is hidden and no presenter is made, so callers
        // must handle null.
        if (disableStatus) {
            normalLayout.setVisibility(View.GONE);
            return null;
        }
        // Game type is tested before sudoku type, so a battle game uses the battle presenter even
        // when its sudoku type is ice.
        if (gameInfo.getGameType() == GameType.BATTLE) {
            // This branch leaves the normal layout's visibility as it was.
            battleLayout.setVisibility(View.VISIBLE);
            return new BattleStatusPresenter(battleLayout, gameInfo);
        }
        if (gameInfo.getSudokuType() == SudokuType.ICE) {
            normalLayout.setVisibility(View.VISIBLE);
            return new IceStatusPresenter(normalLayout, gameInfo);
        }
        normalLayout.setVisibility(View.VISIBLE);
        return new NormalStatusPresenter(normalLayout, gameInfo);
    }
}
