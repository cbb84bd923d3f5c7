/*
 * Adapts a list of SeasonEntry items for a RecyclerView with three row kinds: a label row for
 * entries marked selected, a trophy cell for the rest, and one placeholder row when the list is
 * empty. Label and trophy holders share BaseTrophyViewHolder, so one bind path sets their content
 * and their click listener. A tap on a trophy cell passes its adapter position to the select
 * listener. setTrophies swaps the list and redraws every row.
 */
package app.battle.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.minovex.battle.view.BattleTrophyView;
import com.minovex.common.utils.ScreenUtils;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.LayoutRes2;
import app.res.StringIds;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

import app.season.SeasonEntry;
import app.season.SeasonProgress;

import app.theme.ThemeManager;
import app.callback3.SingleParamCallback;
import app.settings.Themes2;
import battle.BattleManager;

public class TrophyRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<SeasonEntry> trophies;
    private final SingleParamCallback<Integer> selectListener;

    public TrophyRoomAdapter( Context context, SingleParamCallback<Integer> selectListener) {
        this.context = context;
        this.selectListener = selectListener;
        trophies = new ArrayList<>();
    }

    /**
     * The clicked view is not used; only the index reaches the listener.
     */
    private void onItemClick(int index, View v) {
        onSelect(index);
    }

    /**
     * Returns null past the end of the list or when the list is null; the index must not be
     * negative.
     */
    @Nullable
    public SeasonEntry getTrophy(int index) {
        if (trophies == null || index >= trophies.size()) {
            return null;
        }
        return trophies.get(index);
    }

    public void onSelect(int index) {
        if (selectListener != null) {
            selectListener.accept(index);
        }
    }

    /**
     * The given list is stored by reference, and notifyDataSetChanged rebinds every row, which
     * also refreshes the positions captured by the click listeners.
     */
    public void setTrophies(List<SeasonEntry> trophies) {
        this.trophies = trophies;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the placeholder shows; with 3 entries the count
        // is 3.
        if (trophies.size() == 0) {
            return 1;
        }
        return trophies.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (trophies.size() == 0) {
            return 2;
        }
        // Selected entries become type 0 label rows and the rest become type 1 trophy cells; for
        // example, entries [selected, not, not] give types 0, 1, 1.
        return trophies.get(position).isSelected() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseTrophyViewHolder) {
            SeasonEntry trophy = trophies.get(position);
            BaseTrophyViewHolder holder1 = (BaseTrophyViewHolder) holder;
            holder1.bind(trophy);
            // The lambda captures the position at bind time. Label holders discard the listener,
            // so only trophy cells react to taps.
            holder1.setClickListener(v -> onItemClick(position, v));
        } else if (holder instanceof EmptyViewHolder){
            ((EmptyViewHolder) holder).bind();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 gives the placeholder, type 0 the label row, and any other value the trophy cell
        // layout.
        if (viewType == 2) {
            View itemView = LayoutInflater.from(context)
                .inflate(LayoutRes2.item_trophy_room_empty, parent, false);
            return new EmptyViewHolder(context, itemView);
        } else if (viewType == 0) {
            View itemView = LayoutInflater.from(context)
                .inflate(LayoutRes2.item_battle_year, parent, false);
            return new YearViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes2.item_battle_trophy, parent, false);
            return new TrophyViewHolder(context, itemView);
        }
    }

    /**
     * Bound only for an empty list; it draws the themed empty image and two explanatory strings,
     * both colored textColor03.
     */
    private static class EmptyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView emptyImage;
        private final TextView emptyTopText;
        private final TextView emptyBottomText;
        private final Context context;

        public EmptyViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            emptyImage = itemView.findViewById(ViewIds.noHaveImg);
            emptyTopText = itemView.findViewById(ViewIds.noHaveTextTop);
            emptyBottomText = itemView.findViewById(ViewIds.noHaveTextBottom);
        }

        public void bind() {
            // The drawable is resolved from the current theme on each bind, so a theme change
            // appears after a rebind.
            Glide.with(emptyImage)
                    .load(ThemeManager.getInstance().getThemeDrawable(context, AttributeIds.battleTrophyEmptyImg))
                    .into(emptyImage);
            emptyTopText.setText(emptyImage.getContext().getString(StringIds.have_no_badge));
            emptyBottomText.setText(emptyImage.getContext().getString(StringIds.battle_how_to_get_badge));
            emptyTopText.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.textColor03));
            emptyBottomText.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.textColor03));

        }
    }
    /**
     * Label row: shows the entry's getPosition value as text and ignores click listeners, so label
     * rows never notify the select listener.
     */
    private static class YearViewHolder extends BaseTrophyViewHolder {
        private final TextView labelView;

        public YearViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(ViewIds.labelTv);
        }

        @Override
        public void setClickListener(View.OnClickListener listener) {
            // do nothing
        }

        @Override
        public void bind(SeasonEntry baseBattle) {
            labelView.setText(String.valueOf(baseBattle.getPosition()));
            labelView.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.textColor01));
        }
    }

    /**
     * Trophy cell: shows the cup with level and stars once the season data is synced and a default
     * image otherwise, plus a month label and a rounded ripple background.
     */
    private static class TrophyViewHolder extends BaseTrophyViewHolder {
        private final ImageView defaultImage;
        private final TextView monthView;
        private final BattleTrophyView cupView;
        private final ViewGroup rootView;
        private final Context context;

        public TrophyViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            monthView = itemView.findViewById(ViewIds.monthTv);
            defaultImage = itemView.findViewById(ViewIds.cupDefaultIv);
            cupView = itemView.findViewById(ViewIds.cupView);
            cupView.setLevelTextSize(Dimens.dp_16);
            rootView = itemView.findViewById(ViewIds.rootBg);
        }

        @Override
        public void bind(SeasonEntry baseBattle) {
            SeasonProgress state = baseBattle.getSeason();
            int level = state.getLevel();
            // Each branch sets the visibility of both views, because a recycled holder may still
            // show the other state.
            if (state.isSynced()) {
                defaultImage.setVisibility(View.GONE);
                cupView.setVisibility(View.VISIBLE);
                // The level and star count come from the season state, while the step size and
                // gold amount are looked up for this level.
                cupView.setLevelAndStars(level, state.getStar(),
                    state.getStepSize(level), BattleManager.getLevelStarResource(), BattleManager.getGoldForLevel(level));

            } else {
                cupView.setVisibility(View.GONE);
                // Alpha is set in both cases so that a holder reused after a theme change does not
                // keep a stale 0.5.
                if (Themes2.isDarkTheme()){
                    defaultImage.setAlpha(.5f);
                }else {
                    defaultImage.setAlpha(1f);
                }
                defaultImage.setVisibility(View.VISIBLE);
            }
            monthView.setText(state.getMonthLabel());
            monthView.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.textColor01));

            // The ripple background is built only once per view; later binds just recolor it
            // through setRippleColor.
            if(rootView.getBackground() == null){
                GradientDrawable mask = new GradientDrawable();
                mask.setColor( ThemeManager.getInstance().resolveColor(AttributeIds.bgColor01));
                mask.setCornerRadius( ScreenUtils.dimenToPx(context, Dimens.dp_10));
                // The rounded GradientDrawable is the ripple's content layer, and with no separate
                // mask layer the ripple is masked by that content, keeping its rounded corners.
                RippleDrawable rippleDrawable = new RippleDrawable(
                    ColorStateList.valueOf(ThemeManager.getInstance().resolveColor(AttributeIds.blackColorAlpha0_1)),
                        mask,
                        null );
                rootView.setBackground(rippleDrawable);
            }else {
                // set ripple bg color
                ThemeManager.setRippleColor(rootView, ThemeManager.getInstance().resolveColor(AttributeIds.bgColor01));
            }
        }

        @Override
        public void setClickListener(View.OnClickListener listener) {
            // Clicks are taken on rootBg, the view that also carries the ripple.
            rootView.setOnClickListener(listener);
        }
    }

    /**
     * Common base that lets onBindViewHolder bind any non-placeholder row and give it a click
     * listener without knowing its subtype.
     */
    public static abstract class BaseTrophyViewHolder extends RecyclerView.ViewHolder {

        BaseTrophyViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void setClickListener(View.OnClickListener listener);

        public abstract void bind(SeasonEntry season);
    }
}
