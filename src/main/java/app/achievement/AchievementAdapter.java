/*
 * Shows achievement progress groups in a RecyclerView as one flat list, with each group row
 * followed by its child rows. setAchievements flattens the input and refreshes the list.
 * getItemViewType picks a level header holder for locked entries and an icon holder for the rest,
 * and onCreateViewHolder and onBindViewHolder build and fill the matching holder. One grayscale
 * color filter is built once and shared by every icon holder to dim incomplete achievements. Theme
 * colors are read from ThemeManager on each bind, so rebinding picks up the current theme.
 */
package app.achievement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.ScreenUtils;
import com.minovex.data.bean.ProgressGroup;
import com.minovex.ui.view.ProgressAchievementImageView;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.LayoutRes2;
import app.res.ViewIds;
import app.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class AchievementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Shared by all icon holders; a saturation of zero draws each icon in gray.
     */
    private final ColorMatrixColorFilter grayFilter;

    private List<ProgressGroup> items;

    public AchievementAdapter(Context context) {
        this.context = context;

        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0F);
        ColorMatrix grayColorMatrix = new ColorMatrix();
        // Concatenating onto a fresh identity matrix leaves the saturation matrix unchanged, so
        // the filter is pure grayscale.
        grayColorMatrix.postConcat(colorMatrix);
        grayFilter = new ColorMatrixColorFilter(grayColorMatrix);
    }

    public ProgressGroup getItem(int position) {
        // Before setAchievements runs there is no list, so a lookup gives null instead of
        // throwing.
        if (items == null) {
            return null;
        }
        return items.get(position);
    }

    public void setAchievements(List<ProgressGroup> list) {
        // Entries are flattened in order: groups A(a1, a2) and B(b1) become A, a1, a2, B, b1, so
        // adapter positions index straight into this list.
        List<ProgressGroup> result = new ArrayList<>();
        for (ProgressGroup progressGroup : list) {
            result.add(progressGroup);
            result.addAll(progressGroup.getChildren());
        }
        items = result;
        // The whole list is replaced, so a full refresh is used rather than per-item change
        // notifications.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Locked entries get type 1, which onCreateViewHolder inflates as a level header; every
        // other entry gets type 2 and the icon layout.
        if (items.get(position).isLocked()) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AchievementLevelViewHolder achievementLevelViewHolder) {
            achievementLevelViewHolder.bind(items.get(position));
        } else if (holder instanceof AchievementViewHolder achievementViewHolder) {
            achievementViewHolder.bind(items.get(position));
            // The listener is set again on every bind because holders are recycled; a tap only
            // sends an analytics click event.
            achievementViewHolder.getImageView().setOnClickListener(v -> SudokuAnalyze.getInstance().sendBtnClickEvent("icon","achievement_scr"));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            final View view = LayoutInflater.from(context).inflate(LayoutRes2.item_achievement_level, parent, false);
            return new AchievementLevelViewHolder(view);
        } else {
            final View view = LayoutInflater.from(context).inflate(LayoutRes2.item_achievement, parent, false);
            return new AchievementViewHolder(context, view, grayFilter);
        }

    }

    /**
     * Holds one achievement icon with its progress, title and count, and dims the icon when the
     * achievement is incomplete.
     */
    protected static class AchievementViewHolder extends RecyclerView.ViewHolder {
        private final ProgressAchievementImageView imageView;
        private final Context context;
        private final TextView titleView;
        private final TextView numberView;
        private final ViewGroup rootView;
        private final ColorMatrixColorFilter grayFilter;
        private final int transparentColor;

        public AchievementViewHolder(Context context, @NonNull View itemView, ColorMatrixColorFilter grayFilter) {
            super(itemView);
            this.context = context;
            // Alpha is zero, so this tint adds no visible color; completed items use it in place
            // of the gray filter.
            this.transparentColor = Color.parseColor("#00AAAAAA");
            this.grayFilter = grayFilter;
            imageView = itemView.findViewById(ViewIds.achievementIv);
            titleView = itemView.findViewById(ViewIds.achievementTv);
            numberView = itemView.findViewById(ViewIds.achievementNumber);
            ViewCompat.setElevation(imageView, ScreenUtils.dimenToPx(context, Dimens.dp_6));
            rootView = itemView.findViewById(ViewIds.rootBg);
        }

        private ProgressAchievementImageView getImageView() {
            return imageView;
        }

        @SuppressLint("SetTextI18n")
        void bind(ProgressGroup progressGroup) {

            // The group index is passed straight in as the image resource id.
            imageView.setImageResource(progressGroup.getGroupIndex());
            imageView.setProgressValue(progressGroup.getDone(), progressGroup.getTotal());
            // The view receives the level plus one, so level 0 is shown as position 1.
            imageView.setPosition(progressGroup.getLevel() + 1);
            titleView.setText(progressGroup.getName());

            // Done is capped at total, so 12 done of 10 reads "10/10" rather than "12/10".
            numberView.setText(Math.min(progressGroup.getDone(), progressGroup.getTotal()) + "/" + progressGroup.getTotal());
            // Both branches set a filter because a recycled holder may still carry the gray filter
            // from an earlier incomplete item.
            if (progressGroup.isComplete()) {
                imageView.setColorFilter(transparentColor);
            } else {
                if (grayFilter != null) {
                    imageView.setColorFilter(grayFilter);
                }
            }

            // background
            GradientDrawable backgroundDrawable = (GradientDrawable) rootView.getBackground();
            // The rounded background is created only on the first bind of this view; later binds
            // reuse it and only recolor it below.
            if (backgroundDrawable == null) {
                backgroundDrawable = new GradientDrawable();
                backgroundDrawable.setCornerRadius(ScreenUtils.dimenToPx(context, Dimens.dp_8));
                rootView.setBackground(backgroundDrawable);
            }
            int color = ThemeManager.getInstance().resolveColor(AttributeIds.bgColor01);
            backgroundDrawable.setColor(color);

            titleView.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.textColor01));
            numberView.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.textColor01));
        }
    }

    protected static class AchievementLevelViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView progressView;

        public AchievementLevelViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.titleTv);
            progressView = itemView.findViewById(ViewIds.progressTv);
        }

        public void bind(ProgressGroup progressGroup) {
            titleView.setText(progressGroup.getName());
            progressView.setText(progressGroup.getProgressText());
            titleView.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.textColor01));
            progressView.setTextColor(ThemeManager.getInstance().resolveColor(AttributeIds.textColor03));
        }
    }
}
