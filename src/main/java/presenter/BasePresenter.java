package presenter;

import com.minovex.debug.tools.DebugItem;

import java.util.List;

/**
 * The debug menu a page or view model offers to the debug tools.
 */
public interface BasePresenter {
    /**
     * The items this page adds to the debug menu.
     */
    List<DebugItem> getMenuItems();
}
