/*
 * Debug menu for an active chapter with two items. Each calls ActiveChapterViewModel.reportResult,
 * one passing false and the other true. The list is built once and cached.
 */
package app.debug;

import android.view.View;

import com.minovex.debug.tools.DebugItem;

import java.util.ArrayList;
import java.util.List;

import app.active2.ActiveChapterViewModel;

import presenter.BasePresenter;

public class DebugGameMenu implements BasePresenter {

    private final ActiveChapterViewModel gameSession;

    public DebugGameMenu(ActiveChapterViewModel gameSession) {
        this.gameSession = gameSession;
    }

    /**
     * Built on first request and returned unchanged afterwards.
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
                return "完成一个";
            }

            @Override
            public void onClick(View v) {
                // The two items differ only in this flag. What the flag changes is decided by
                // reportResult.
                gameSession.reportResult(false);
            }
        });
        menuItems.add(new DebugItem() {
            @Override
            public String getTitle() {
                return "完成的剩一个";
            }

            @Override
            public void onClick(View v) {
                gameSession.reportResult(true);
            }
        });

        return menuItems;
    }
}
