/*
 * Base class that fixes the lifecycle shared by the three presenters: the constructor looks up
 * views, builds the data object, binds it once and applies the theme, in that order. refresh lets
 * the same data object update itself from the game info and passes it to updateView. clear
 * detaches the views and turns later refreshes into no-ops.
 */
package app.status;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovex.sudoku.GameInfo;

public abstract class StatusPresenter<GameStatusData extends StatusPresenter.StatusData> {

    protected ConstraintLayout container;
    private GameStatusData data;
    protected boolean visible = true;

    /**
     * Subclass overrides run here before the subclass's own field initializers and constructor
     * body, so they can rely only on fields they set themselves or on this class's container and
     * visible.
     */
    public StatusPresenter(
            ConstraintLayout rootContainer, GameInfo gameInfo) {
        this.container = rootContainer;
        bindViews(rootContainer);
        data = createData(gameInfo);
        bindData(data);
        refreshTheme();
    }

    protected abstract void bindViews(ConstraintLayout rootLayout);

    protected abstract GameStatusData createData(GameInfo gameInfo);

    protected abstract void bindData(GameStatusData data);

    public abstract void refreshTheme();

    public void clear() {
        // removeAllViews drops every child of the container; with data also nulled, later refresh
        // calls return without doing anything.
        if (container != null) {
            container.removeAllViews();
        }
        data = null;
    }

    protected abstract void updateView(GameStatusData data);

    public void setVisible(boolean visible) {
        // Only records the flag, which bindData implementations also read; subclasses override to
        // apply it to their own views.
        this.visible = visible;
    }


    /**
     *  Refresh Status
     */
    public void refresh(GameInfo gameInfo) {
        if (data == null) {
            return;
        }
        // apply changes the single data instance in place, so updateView sees the same object on
        // every refresh.
        data.apply(gameInfo);
        updateView(data);
    }

    public interface StatusData {
        StatusData apply(GameInfo gameInfo);
    }

}
