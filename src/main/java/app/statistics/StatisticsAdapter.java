/*
 * Lists the statistic cards for one game mode and, unless shareMode is set, one extra share row
 * after them. Positions below items.size() are cards (view type 1), and the position equal to
 * items.size() is the share row (view type 2). submitList lets DiffUtil report the card changes,
 * then adds or removes the share row itself when the list goes from empty to non-empty or back. In
 * share mode a different card layout is inflated and there is no share row. Theme colors are read
 * on every bind, so rebinding a range of rows restyles them.
 */
package app.statistics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.common.utils.ScreenUtils;
import com.minovex.statistics.bean.StatisticsBean;
import com.minovex.statistics.bean.StatisticsRank;
import com.minovex.statistics.bean.StatisticsType;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.LayoutRes2;
import app.res.StringIds;
import app.res.ViewIds;
import app.theme.ThemeManager;
import com.minovex.common.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Given to the share row on every bind. It stays null until setShareClickListener is called.
     */
    private View.OnClickListener clickListener;
    private final Context context;
    private List<StatisticsBean> items;
    /**
     * Fixed at construction. When true, there is no share row and cards use the share layout.
     */
    private final boolean shareMode;

    public StatisticsAdapter(Context context, boolean shareMode) {
        this.context = context;
        this.shareMode = shareMode;
        items = new ArrayList<>();
    }

    public void setShareClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * The new list becomes the backing list without being copied, so the caller should not change
     * it afterwards.
     */
    public void submitList(List<StatisticsBean> newList) {
        // Taken before the diff and counting any share row, so the change between empty and
        // non-empty can be detected afterwards.
        int oldCount = getItemCount();
        // The diff is dispatched while items still holds the old list, and items is replaced only
        // after that.
        DiffUtil.calculateDiff(new StatisticsDiffCallback(items, newList)).dispatchUpdatesTo(this);
        items = newList;
        // The diff knows only the stats: the share row comes with the first of them and goes with
        // the last.
        if (!shareMode && oldCount == 0 && getItemCount() > 0) {
            // Example: with no old stats and 4 new ones, the diff reports insertions at 0 to 3.
            // getItemCount becomes 5, and the share row is inserted at position 4.
            notifyItemInserted(newList.size());
        } else if (!shareMode && oldCount > 0 && getItemCount() == 0) {
            // Example: with 4 old stats and a share row at 4, the diff removes rows 0 to 3. That
            // leaves the share row at position 0, which is removed here.
            notifyItemRemoved(0);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the share row.
        if (items.size() == 0) {
            return 0;
        }

        if (shareMode) {
            return items.size();
        }

        // The extra slot is the share row after the cards.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // In share mode every position is below items.size(), so view type 2 never occurs.
        if (position < items.size()) {
            return 1;
        }

        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding is chosen by holder class. The share row is restyled and given the current
        // listener on every bind, so a listener set later takes effect at the next rebind.
        if (holder instanceof StatisticViewHolder) {
            ((StatisticViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof ShareViewHolder) {
            ((ShareViewHolder) holder).bindStyle();
            ((ShareViewHolder) holder).setClickListener(clickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.item_statistics_share, parent, false);
            return new ShareViewHolder(this.context, view);
        }

        // Cards inflate a different layout in share mode.
        int itemLayoutId =
                shareMode ? LayoutRes2.item_statistics_share_option : LayoutRes2.item_statistics_option;

        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        return new StatisticViewHolder(this.context, view);
    }

    protected static class StatisticViewHolder extends RecyclerView.ViewHolder {

        private final Context context;
        private final TextView contentTitleView;
        private final TextView contentValueView;
        private final ImageView icon;
        private final ViewGroup itemBg;
        private final ImageView rankBgView;
        private final TextView rankTitleView;
        private final TextView rankValueView;
        private final Group rankGroup;
        private final TextView upView;

        public StatisticViewHolder(Context context, @NonNull View view) {
            super(view);
            this.context = context;
            contentValueView = view.findViewById(ViewIds.contentValue);
            contentTitleView = view.findViewById(ViewIds.contentTitle);
            rankTitleView = view.findViewById(ViewIds.rankTitle);
            itemBg = (ViewGroup) view.findViewById(ViewIds.itemBg);
            rankValueView = view.findViewById(ViewIds.rankValue);
            upView = view.findViewById(ViewIds.upTv);
            icon = view.findViewById(ViewIds.icon);
            rankBgView = view.findViewById(ViewIds.rankBg);
            rankGroup = view.findViewById(ViewIds.rankLayout);
        }

        /**
         * Maps the four known statistic types to their titles. Any other type gets an empty title.
         */
        public String getTypeTitle(StatisticsType type) {
            String title = "";
            if (StatisticsType.WIN_NUM == type) {
                title = context.getResources().getString(StringIds.game_completed);
            } else if (StatisticsType.PERFECT_WIN == type) {
                title = context.getResources().getString(StringIds.statistics_perfect_wins);
            } else if (StatisticsType.WIN_STREAK == type) {
                title = context.getResources().getString(StringIds.statistics_best_win_streak);
            } else if (StatisticsType.BEST_TIME == type) {
                title = context.getResources().getString(StringIds.best_time);
            }

            return title;
        }

        public void bind(StatisticsBean bean) {
            // A best time of zero shows the placeholder instead of a formatted duration. Every
            // other type shows its raw value as a number.
            if (bean.getType() == StatisticsType.BEST_TIME) {
                if (bean.getContentValue() == 0) {
                    contentValueView.setText("--:--");
                } else {
                    contentValueView.setText(TimeUtils.formatDuration(bean.getContentValue()));
                }
            } else {
                contentValueView.setText(String.valueOf(bean.getContentValue()));
            }
            contentTitleView.setText(getTypeTitle(bean.getType()));
            // A nonzero change shows the badge. For best time, 5 becomes "-5 s"; for the other
            // types, 3 becomes "+3". INVISIBLE rather than GONE keeps the badge's space in the
            // layout.
            if (bean.getChangedValue() != 0) {
                if (bean.getType() == StatisticsType.BEST_TIME) {
                    upView.setText(String.format(Locale.ROOT, "-%s s", bean.getChangedValue()));
                } else {
                    upView.setText(String.format(Locale.ROOT, "+%s", bean.getChangedValue()));
                }

                upView.setVisibility(View.VISIBLE);
            } else {
                upView.setVisibility(View.INVISIBLE);
            }
            icon.setImageResource(bean.getType().getIconId());
            // Only the P100 rank hides the rank group. The rank icon and name below are set either
            // way, so a recycled holder stays consistent.
            if (bean.getRank() == StatisticsRank.RANK_P100) {
                rankGroup.setVisibility(View.INVISIBLE);
            } else {
                rankGroup.setVisibility(View.VISIBLE);
            }
            rankBgView.setImageResource(bean.getRank().getRankIcBgId());
            rankValueView.setText(bean.getRank().getName());
            rankTitleView.setText(context.getResources().getString(StringIds.statistics_ranking_top));
            //背景颜色
            GradientDrawable gradientDrawable = (GradientDrawable) itemBg.getBackground();
            // The background is created once, with corners from the dp_8 dimension, and reused.
            // Only its color is reset on each bind, from the current theme.
            if (gradientDrawable == null) {
                gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(ScreenUtils.dimenToPx(context, Dimens.dp_8));
                itemBg.setBackground(gradientDrawable);
            }
            gradientDrawable.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.bgColor01));
            contentTitleView.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.textColor02));
            contentValueView.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.textColor01));
        }

    }

    protected static class ShareViewHolder extends RecyclerView.ViewHolder {

        private final Context context;
        private final View shareBg;
        private final TextView shareText;
        private final ImageView shareIcon;

        public ShareViewHolder(Context context, @NonNull View view) {
            super(view);
            this.context = context;
            shareBg = view.findViewById(ViewIds.shareBgV);
            shareIcon = view.findViewById(ViewIds.shareIv);
            shareText = view.findViewById(ViewIds.shareTv);
        }

        public void setClickListener(View.OnClickListener listener) {
            shareBg.setOnClickListener(listener);
        }

        public void bindStyle() {
            // On the first bind, a ripple is built over a rounded fill with no mask layer, so the
            // ripple is clipped to that fill. Later binds only update the color through
            // ThemeManager.setRippleColor.
            if (shareBg.getBackground() == null) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.bgColor01));
                gradientDrawable.setCornerRadius(ScreenUtils.dimenToPx(context, Dimens.dp_24));
                RippleDrawable backgroundDrawable = new RippleDrawable(ColorStateList.valueOf(ThemeManager.getInstance().resolveColor(AttributeIds.blackColorAlpha0_1)), gradientDrawable, null);
                shareBg.setBackground(backgroundDrawable);
            } else {
                ThemeManager.setRippleColor(shareBg, ThemeManager.getInstance().resolveColor(AttributeIds.bgColor01));
            }
            // Text and icon share one theme color. SRC_IN gives the icon that color while keeping
            // its shape.
            shareText.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.textColor02));
            shareIcon.setColorFilter(ThemeManager.getInstance().resolveColor(AttributeIds.textColor02), PorterDuff.Mode.SRC_IN);
        }

    }

}
