/*
 * Lists trophy items in a RecyclerView with three kinds of row: label rows for enabled items,
 * trophy cards for the other items, and a single placeholder row when the list is empty.
 * getItemCount and getItemViewType both check for an empty list, so position 0 maps to the
 * placeholder holder, which binds without reading the list. Trophy cards load a rank frame or an
 * image frame plus an avatar through Glide. Each card tracks whether its avatar has finished
 * loading and opens a BadgeDialog on tap only after it has. Label and card holders share
 * TrophyBaseViewHolder, so binding dispatches through one abstract bind method.
 */
package app.achievement;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.minovex.active.manager.ActiveSubjectType;
import com.minovex.common.utils.ScreenUtils;

import app.active3.TrophyItem;
import app.badge.BadgeDialog;
import app.res.AttributeIds;
import app.res.Dimens;
import app.res.DrawableRes2;
import app.res.LayoutRes2;
import app.res.StringIds;
import app.res.ViewIds;
import app.settings.Themes2;
import app.theme.ThemeManager;

import active.model.ActiveTowerInfo;

import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class TrophyRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Starts as an empty list rather than null, so counting and type checks work before setItems
     * is called.
     */
    private List<TrophyItem> items;

    public TrophyRoomAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Nullable
    public TrophyItem getItem(int position) {
        // Gives null when there is no list or the position is at or past the end, as with the
        // placeholder position 0 when the list is empty.
        if (items == null || position >= items.size()) {return null;}
        return items.get(position);
    }

    public void setItems(List<TrophyItem> items) {
        // The caller's list is kept as given, not copied.
        this.items = items;
        notifyDataSetChanged();
    }

    // An empty list still shows one placeholder row
    @Override
    public int getItemCount() {
        // With no items the count is forced to 1, and getItemViewType maps that single position to
        // the empty type.
        if (items.size() == 0) {
            return 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.size() == 0) {
            // Type 2 is the placeholder, 0 is the label row for enabled items, and 1 is the trophy
            // card for disabled ones.
            return 2;
        }
        if (items.get(position).isEnabled()) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder is not a TrophyBaseViewHolder, so the list is indexed only for
        // real items and never when it is empty.
        if (holder instanceof TrophyBaseViewHolder trophyBaseViewHolder) {
            trophyBaseViewHolder.bind(items.get(position));
        } else if (holder instanceof EmptyTrophyViewHolder emptyTrophyViewHolder) {
            emptyTrophyViewHolder.bind();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            final View view = LayoutInflater.from(context).inflate(LayoutRes2.item_trophy_room_empty, parent, false);
            return new EmptyTrophyViewHolder(context, view);
        } else if (viewType == 1) {
            final View view = LayoutInflater.from(context).inflate(LayoutRes2.layout_trophy_active, parent, false);
            return new ActiveTrophyViewHolder(context,view);
        } else {
            final View view = LayoutInflater.from(context).inflate(LayoutRes2.layout_active_trophy_label_item, parent, false);
            return new TrophyLabelViewHolder(view);
        }
    }

    /**
     * Acts as its own click listener and Glide listener. The click listener is registered once in
     * the constructor, so the current item is kept in a field and replaced on each bind.
     */
    private static class ActiveTrophyViewHolder extends TrophyBaseViewHolder implements RequestListener<Drawable>,
            View.OnClickListener {
        private final ImageView avatarView;
        private final ImageView frameView;
        private final TextView nameView;
        private final TextView dateView;
        private final TextView rankView;
        private final ViewGroup rootView;

        private final Context context;
        private TrophyItem item;
        /**
         * Set only when Glide delivers the avatar; taps are ignored until then.
         */
        private boolean imageLoaded;

        public ActiveTrophyViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            rootView = itemView.findViewById(ViewIds.rootBg);
            avatarView = itemView.findViewById(ViewIds.trophyActiveImg);
            frameView = itemView.findViewById(ViewIds.trophyActiveFrameIv);
            nameView = itemView.findViewById(ViewIds.trophyActiveNameTv);
            dateView = itemView.findViewById(ViewIds.trophyActiveDateTv);
            rankView = itemView.findViewById(ViewIds.trophyBestRanking);
            rootView.setOnClickListener(this);
        }

        @Override
        public void bind(TrophyItem item) {
            // Reset first because a recycled holder may still hold true from an earlier item whose
            // image had loaded.
            imageLoaded = false;
            this.item = item;
            dateView.setText(item.getSubtitle());
            nameView.setText(item.getTitle());

            int total = item.getTotal();
            // The rank badge shows only for a reward count from 1 to 100 with a nonzero total. A
            // count of 5 with a total of 3 shows "5", while a count of 0 or 150 falls through to
            // the image frame or to no frame.
            boolean rankVisible = item.getRewardCount() > 0 && item.getRewardCount() <= 100 && total != 0;
            float scaleNum = 1f;
            if (rankVisible) {
                rankView.setVisibility(View.VISIBLE);
                frameView.setVisibility(View.VISIBLE);

                rankView.setText(String.valueOf(item.getRewardCount()));
                rankView.setTextColor(Color.parseColor(ActiveTowerInfo.getRankTextColor(total)));
                rankView.setShadowLayer(1, 1, 1, Color.parseColor(ActiveTowerInfo.getRankBackgroundColor(total)));

                // 显示排名奖杯的框。
                Glide.with(context).load(ActiveTowerInfo.getRewardFrameRes(item.getTotal())).into(frameView);
                // The avatar is shrunk slightly to sit inside the rank frame; the other branches
                // keep full scale, which also undoes this on recycled holders.
                scaleNum = 0.97f;
            } else if (!TextUtils.isEmpty(item.getImageUrl())) {
                // INVISIBLE rather than GONE keeps the rank view's space in the layout.
                rankView.setVisibility(View.INVISIBLE);
                frameView.setVisibility(View.VISIBLE);
                Glide.with(context).load(item.getImageUrl()).into(frameView);
            } else {
                rankView.setVisibility(View.INVISIBLE);
                frameView.setVisibility(View.INVISIBLE);
            }
            avatarView.setScaleX(scaleNum);
            avatarView.setScaleY(scaleNum);
            // The description string is what gets loaded as the avatar image, and it is later
            // passed to the badge dialog.
            String imagePlaceholder = item.getDescription();
            int defaultRes = Themes2.isDarkTheme() ?
                    DrawableRes2.ic_event_default_2: DrawableRes2.ic_event_default_1;

            // The same theme-based default image covers loading, a failed load and a null model.
            // The listener flags only a real loaded resource, so after a failure taps stay
            // disabled.
            Glide.with(context).load(imagePlaceholder).placeholder(defaultRes).error(defaultRes).fallback(defaultRes).listener(this).into(avatarView);
            nameView.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.textColor01));
            dateView.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.textColor03));

            // On the first bind a ripple over a rounded, themed background is built; later binds
            // only recolor the existing background through ThemeManager.
            if (rootView.getBackground() == null) {
                GradientDrawable halfGradientDrawable = new GradientDrawable();
                halfGradientDrawable.setColor(ThemeManager.getInstance().resolveColor(AttributeIds.bgColor01));
                halfGradientDrawable.setCornerRadius(ScreenUtils.dimenToPx(context, Dimens.dp_10));
                RippleDrawable rippleDrawable = new RippleDrawable(ColorStateList.valueOf(ThemeManager.getInstance().resolveColor(AttributeIds.blackColorAlpha0_1)), halfGradientDrawable, null);
                rootView.setBackground(rippleDrawable);
            } else {
                ThemeManager.setRippleColor(rootView, ThemeManager.getInstance().resolveColor(AttributeIds.bgColor01));
            }
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Returning false lets Glide go on to show the error drawable itself.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            imageLoaded = true;
            // Returning false lets Glide still place the drawable into the view.
            return false;
        }

        @Override
        public void onClick(View v) {
            if (item == null || !imageLoaded) {
                return;
            }
            String svg = item.getDescription();
            String svgPlus = item.getImageUrl();
            String name = item.getTitle();
            String content = item.getSubtitle();
            // The dialog receives the description and the image URL as its two image sources, the
            // title and subtitle as text, the source screen name, and the total and reward count.
            BadgeDialog dialog = new BadgeDialog(context, svg, svgPlus, name, content, "trophy_room_scr", item.getTotal(), item.getRewardCount());
            dialog.show();
        }
    }

    private static class TrophyLabelViewHolder extends TrophyBaseViewHolder {
        private final TextView labelView;

        public TrophyLabelViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(ViewIds.labelTv);
        }

        @Override
        public void bind(TrophyItem item) {
            // The subject type's localized name becomes the label text.
            ActiveSubjectType activeSubjectType = item.getSubjectType();
            labelView.setText(activeSubjectType.getNameLocal());
            labelView.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.textColor01));
        }
    }



    private static class EmptyTrophyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView titleView;
        private final TextView contentView;
        private final Context context;

        public EmptyTrophyViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            imageView = itemView.findViewById(ViewIds.noHaveImg);
            titleView = itemView.findViewById(ViewIds.noHaveTextTop);
            contentView = itemView.findViewById(ViewIds.noHaveTextBottom);
        }

        public void bind() {
            // The empty-state image comes from the current theme on each bind, so it follows theme
            // switches.
            Glide.with(imageView).load(ThemeManager.getInstance().getThemeDrawable(context,AttributeIds.eventTrophyEmptyImg)).into(imageView);
            titleView.setText(imageView.getContext().getString(StringIds.event_trophy_empty_title));
            contentView.setText(imageView.getContext().getString(StringIds.event_trophy_empty_content));

            titleView.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.textColor03));
            contentView.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.textColor03));
        }
    }

    /**
     * Lets onBindViewHolder bind label and card holders alike by passing the item to one abstract
     * method.
     */
    public abstract static class TrophyBaseViewHolder extends RecyclerView.ViewHolder {

        public TrophyBaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(TrophyItem item);
    }
}
