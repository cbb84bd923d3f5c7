/*
 * Debug menu with two items that call DailyChallengeViewModel.notifyResult, one with false and one
 * with true. The list is built once on first request and cached.
 */
package app.debug;

import android.view.View;

import com.minovex.debug.tools.DebugItem;

import java.util.ArrayList;
import java.util.List;

import app.sudoku.viewmodel.DailyChallengeViewModel;

import presenter.BasePresenter;

public class DebugWinMenu implements BasePresenter {
    private final DailyChallengeViewModel battleController;

    public DebugWinMenu(DailyChallengeViewModel battleController) {
        this.battleController = battleController;
    }

    /**
     * Built on first request and returned unchanged on later calls.
     */
    private List<DebugItem> menuItems;

    @Override
    public List<DebugItem> getMenuItems() {
        if (menuItems != null) {
            return menuItems;
        }
        menuItems = new ArrayList<>();
        menuItems.add(new DebugItem() {
            @Override
            public String getTitle() {
                return "DEBUG胜利";
            }

            @Override
            public void onClick(View v) {
                // The two items differ only in this flag. Its effect is decided by notifyResult.
                battleController.notifyResult(false);
            }
        });
        menuItems.add(new DebugItem() {
            @Override
            public String getTitle() {
                return "DEBUG全部胜利";
            }

            @Override
            public void onClick(View v) {
                battleController.notifyResult(true);
            }
        });

        return menuItems;
    }
}
