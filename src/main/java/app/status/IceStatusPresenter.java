/*
 * Shows the status row for ice puzzles: a count text, a step label with its number, and a time
 * text. bindViews looks up the views once and bindData writes the step label. Each refresh
 * rebuilds three strings in IceStatusData.apply, and updateView then copies them into the text
 * views.
 */
package app.status;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.AttributeIds;
import app.res.LayoutRes2;
import app.res.StringIds;
import app.res.ViewIds;
import app.theme.ThemeManager;

import com.minovex.sudoku.GameInfo;
import com.minovex.ui.view.ThemeColors;

import java.util.Locale;

public class IceStatusPresenter
        extends StatusPresenter<IceStatusPresenter.IceStatusData>
{

    // views
    private TextView iceNumView;
    private TextView stepView;
    private TextView stepNumView;
    private TextView timeView;

    public IceStatusPresenter(ConstraintLayout rootContainer,
                              GameInfo gameInfo) {
        super(rootContainer, gameInfo);

    }

    @Override
    protected void bindViews(ConstraintLayout rootLayout) {
        // Inflating with rootLayout as parent attaches the ice layout, so the lookups below find
        // its children.
        View.inflate(rootLayout.getContext(), LayoutRes2.layout_ice_info_view, rootLayout);
        iceNumView = rootLayout.findViewById(ViewIds.iceNumTv);
        stepNumView = rootLayout.findViewById(ViewIds.stepNumTv);
        stepView = rootLayout.findViewById(ViewIds.stepTv);
        timeView = rootLayout.findViewById(ViewIds.timeTv);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // GONE removes the time text from the layout when hidden, so neighbouring views can take
        // its space.
        timeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshTheme() {
        // stepView gets this color and then the primary color below; the later call wins, so only
        // iceNumView and timeView keep this one.
        int numTextColor = ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgTextColor02);
        iceNumView.setTextColor(numTextColor);
        stepView.setTextColor(numTextColor);
        timeView.setTextColor(numTextColor);

        int themePrimaryColor = ThemeColors.getFgPrimaryColor();
        stepView.setTextColor(themePrimaryColor);
        stepNumView.setTextColor(themePrimaryColor);
    }

    @Override
    protected IceStatusData createData(GameInfo gameInfo) {
        IceStatusData iceStatusData = new IceStatusData();
        iceStatusData.init(gameInfo);
        return iceStatusData;
    }

    @Override
    protected void bindData(IceStatusData data) {
        // container is the layout the base constructor stored before it called bindData.
        Context context = container.getContext();
        // Locale.US fixes the formatting, and the result is the localized step string followed by
        // a colon.
        stepView.setText(
                String.format(
                        Locale.US,
                        "%s:",
                        context.getString(StringIds.step)));
        // Runs during construction, when visible is still true.
        timeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void updateView(IceStatusData data) {
        timeView.setText(data.timeLabel);
        iceNumView.setText(data.iceCountText);
        stepNumView.setText(data.stepCountText);
    }

    /**
     * init leaves the fields null; apply fills them first, and refresh always calls it before
     * updateView.
     */
    public static class IceStatusData implements StatusData {
        String timeLabel;
        String iceCountText;
        String stepCountText;


        public StatusData init(GameInfo gameInfo) {
            return this;
        }

        @Override
        public StatusData apply(GameInfo gameInfo) {
            timeLabel = gameInfo.getTimeText();
            GameInfo.IceState iceState = gameInfo.getIceState();
            // Renders total then limit with a slash between them, so total 3 and limit 10 give
            // "3/10".
            iceCountText = String.format(
                    Locale.US,
                    "%d/%d",
                    iceState.getTotal(),
                    iceState.getLimit()
            );
            // The step number shows the ice state's used count.
            stepCountText = String.valueOf(iceState.getUsed());

            return this;
        }
    }

}
