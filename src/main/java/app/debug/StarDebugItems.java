/*
 * Provides two cached debug-menu entries that raise the stored star count for the game mode given
 * to the constructor, one by 1 and one by 10. Each click looks up GameStarManager, reads the
 * current count for that mode and saves the count plus the step, so a count of 4 becomes 5 or 14.
 */
package app.debug;

import android.view.View;

import com.minovex.common.utils.GameStarManager;
import com.minovex.debug.tools.DebugItem;
import com.minovex.sudoku.GameMode;

import app.res.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import presenter.BasePresenter;

public class StarDebugItems implements BasePresenter {
    private List<DebugItem> items;
    private final GameMode gameMode;

    public StarDebugItems(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    @Override
    public List<DebugItem> getMenuItems() {

        // The list is built once, and later calls return the same entries, all bound to the same
        // gameMode.
        if (items != null) {
            return items;
        }
        items = new ArrayList<>();

        {
            DebugItem item = new DebugItem() {
                @Override
                public String getTitle() {
                    return "加1星";
                }

                @Override
                public void onClick(View v) {
                    GameStarManager manager = ServiceLocator.getService(GameStarManager.class);
                    manager.saveStarCount(gameMode, manager.getStarCount(gameMode) + 1);
                }
            };
            items.add(item);
        }

        {
            DebugItem item = new DebugItem() {
                @Override
                public String getTitle() {
                    return "加10星";
                }

                @Override
                public void onClick(View v) {
                    GameStarManager manager = ServiceLocator.getService(GameStarManager.class);
                    manager.saveStarCount(gameMode, manager.getStarCount(gameMode) + 10);
                }
            };
            items.add(item);
        }

        return items;
    }
}
