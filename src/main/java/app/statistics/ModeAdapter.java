/*
 * Backs a list of game modes in which one mode is highlighted as selected. A tap on a row goes
 * through selectMode, which reports the new mode to the listener and rebinds both the previously
 * selected row and the tapped row so their colors swap. selectedPosition is not set directly; it
 * is learned in onBindViewHolder whenever the selected mode is bound. setModes replaces the array
 * and the selection together and rebinds every row.
 */
package app.statistics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.sudoku.GameMode;

import app.callback3.SingleParamCallback;
import app.res.AttributeIds;
import app.res.Dimens;
import app.res.LayoutRes2;
import app.res.ViewIds;
import app.theme.ThemeManager;
import com.minovex.common.utils.ScreenUtils;

public class ModeAdapter extends RecyclerView.Adapter<ModeAdapter.ModeViewHolder> {

    private final Context context;
    private SingleParamCallback<GameMode> listener;
    private GameMode selectedMode;
    /**
     * Index of the row last bound with the selected mode. It starts at 0, and selectMode uses it
     * to redraw the row that loses the highlight.
     */
    private int selectedPosition;
    private GameMode[] modes;

    public ModeAdapter(Context context) {
        this.context = context;
        modes = new GameMode[0];
    }

    private void selectMode(int position, GameMode mode) {
        // Modes are compared by identity. Tapping the mode that is already selected sends no
        // callback and causes no redraw.
        if (selectedMode == mode) {
            return;
        }

        selectedMode = mode;
        if (listener != null) {
            listener.accept(selectedMode);
        }
        // The old row and the tapped row are both rebound. When the tapped row rebinds,
        // onBindViewHolder moves selectedPosition to it.
        notifyItemChanged(selectedPosition);
        notifyItemChanged(position);
    }

    public GameMode getSelectedMode() {
        return selectedMode;
    }

    public boolean hasSelection() {
        // False before setModes has supplied any modes, and also when setModes was given a null
        // selection.
        return modes.length > 0 && selectedMode != null;
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(@NonNull ModeViewHolder holder, int position) {
        // Recording the position during binding is the only way selectedPosition follows the
        // selection.
        GameMode mode = modes[position];
        if (mode == selectedMode) {
            selectedPosition = position;
        }
        // The click lambda captures the position of this bind, which the lint suppression allows.
        // A row keeps reporting that index until it is bound again.
        holder.bind(mode, selectedMode, newMode -> ModeAdapter.this.selectMode(position, newMode));
    }

    @NonNull
    @Override
    public ModeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.item_statistics_mode, parent, false);
        return new ModeViewHolder(this.context, view);
    }

    @Override
    public int getItemCount() {
        return modes.length;
    }

    public void setOnModeSelectedListener(SingleParamCallback<GameMode> listener) {
        this.listener = listener;
    }

    public void setModes(GameMode selectedMode, GameMode[] modes) {
        // The caller's array is stored as it is. Every row is rebound, and selectedPosition is
        // updated as the selected row binds.
        this.modes = modes;
        this.selectedMode = selectedMode;
        notifyDataSetChanged();
    }

    protected static class ModeViewHolder extends RecyclerView.ViewHolder {

        private final Context context;
        private final ViewGroup rootView;
        private final TextView titleView;

        public ModeViewHolder(Context context, @NonNull View view) {
            super(view);
            this.context = context;
            rootView = (ViewGroup) view.findViewById(ViewIds.rootBg);
            titleView = (TextView) view.findViewById(ViewIds.titleTv);
        }

        /**
         * Shows the localized mode name, applies the selected or normal colors, and sends a tap on
         * the root view to the callback with this row's mode.
         */
        public void bind(GameMode mode, GameMode selectedMode, SingleParamCallback<GameMode> listener) {
            this.titleView.setText(context.getResources().getString(mode.getNameLocal()));
            updateStyle(mode, selectedMode);
            rootView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.accept(mode);
                }
            });
        }

        private void updateStyle(GameMode mode, GameMode selectedMode) {
            // A missing background is created once with rounded corners and then reused, so later
            // binds only change its color. The cast expects any existing background to be a
            // GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) rootView.getBackground();
            if (gradientDrawable == null) {
                gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(ScreenUtils.dpToPx(context, Dimens.dp_13));
                rootView.setBackground(gradientDrawable);
            }
            // Colors are resolved from the current theme on every bind, so a rebind after a theme
            // change restyles the row. The selected row and the other rows use different fill and
            // text colors.
            if (mode == selectedMode) {
                gradientDrawable.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor01));
                titleView.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1));
            } else {
                gradientDrawable.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.bgColor02));
                titleView.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.textColor02));
            }
        }

    }

}
