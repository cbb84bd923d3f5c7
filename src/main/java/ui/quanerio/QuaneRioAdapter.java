/*
 * Shows a chapter's tiles as progress rows in a RecyclerView, with one footer row after them that
 * shows the chapter's description as the next update date. getItemViewType marks positions inside
 * the tile list as type 1 and the one extra position as type 2. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it from the tile list or from the chapter. The tile
 * list is taken from the chapter once, in the constructor.
 */
package ui.quanerio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.minovex.ui.view.MinovexProgressView;

import app.res.AttributeIds;
import app.res.DrawableRes;
import app.res.LayoutRes2;
import app.res.StringIds;
import app.res.ViewIds;

import app.theme.ThemeManager;

import model.Chapter;
import model.Tile;

import java.util.List;

public class QuaneRioAdapter extends RecyclerView.Adapter<QuaneRioAdapter.BaseViewHolder> {

    private final Context context;
    private final List<Tile> items;

    private final Chapter source;

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class ProgressItemViewHolder extends BaseViewHolder {

        private final TextView titleText;
        private final MinovexProgressView progressView;
        private final TextView upNumberText;
        private final ImageView upNumberImage;
        private final TextView allNumberText;
        private final TextView userNumberText;

        /**
         * Theme colors are resolved once per holder in the constructor, not on every bind.
         */
        private final int dangerColor;
        private final int greenColor;

        public ProgressItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.dangerColor = ThemeManager.getInstance().resolveColor(AttributeIds.dangerColor01);
            this.greenColor = ThemeManager.getInstance().resolveColor(AttributeIds.secondaryGreenColor);

            progressView = itemView.findViewById(ViewIds.progressView);
            titleText = itemView.findViewById(ViewIds.titleText);
            upNumberImage = itemView.findViewById(ViewIds.upNumberImage);
            upNumberText = itemView.findViewById(ViewIds.upNumberText);
            allNumberText = itemView.findViewById(ViewIds.allNumberText);
            userNumberText = itemView.findViewById(ViewIds.userNumberText);

            // The icon is loaded once per holder; binding only changes its visibility, flip and
            // tint.
            Glide.with(itemView.getContext())
                .load(DrawableRes.ic_brain_power_up)
                .into(upNumberImage);
        }

        /**
         * Recycled holders keep the state of the previous tile, so visibility, vertical flip and
         * tint are reset first; without this, a positive tile could show a flipped red icon left
         * over from a negative one. Column is the change shown beside the icon: 0 hides both, -2
         * shows "-2" in the danger color with the icon flipped and tinted, and 3 shows "3" in
         * green with the plain icon. Row gives the user's number and the progress, and value gives
         * the total and the maximum.
         */
        public void bindItem(Tile item) {
            allNumberText.setText(String.valueOf(item.getValue()));
            upNumberText.setVisibility(View.VISIBLE);
            upNumberImage.setVisibility(View.VISIBLE);
            upNumberImage.setScaleY(1);
            upNumberImage.clearColorFilter();
            if (item.getColumn() == 0) {
                upNumberText.setVisibility(View.GONE);
                upNumberImage.setVisibility(View.GONE);
            } else if (item.getColumn() < 0) {
                upNumberImage.setScaleY(-1);
                upNumberImage.setColorFilter(dangerColor, PorterDuff.Mode.SRC_IN);
                upNumberText.setTextColor(dangerColor);
                upNumberText.setText(String.valueOf(item.getColumn()));
            } else {
                upNumberText.setTextColor(greenColor);
                upNumberText.setText(String.valueOf(item.getColumn()));
            }
            titleText.setText(item.getLabel());
            userNumberText.setText(String.valueOf(item.getRow()));
            progressView.setProgress(item.getRow());
            progressView.setProgressMax(item.getValue());
        }
    }

    public static class FooterViewHolder extends BaseViewHolder {

        private final TextView nextUpdateText;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);

            nextUpdateText = itemView.findViewById(ViewIds.nextShowDate);

        }

        /**
         * Joins the string resource and the description with a full-width colon by concatenation,
         * which is why the lint warning about concatenated text is suppressed.
         */
        @SuppressLint("SetTextI18n")
        public void bindFooter(Context context, Chapter source) {
            nextUpdateText.setText(context.getString(StringIds.next_update_date) + "：" + source.getDescription());
        }
    }

    public QuaneRioAdapter(Context context, Chapter source) {
        this.context = context;
        this.source = source;
        this.items = source.getTiles();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Dispatches by holder class; only progress holders index into items, because the footer's
        // position equals items.size().
        if (holder instanceof ProgressItemViewHolder) {
            Tile item = items.get(position);
            ((ProgressItemViewHolder) holder).bindItem(item);
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bindFooter(context, source);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 1 inflates the footer; passing false leaves adding the view to the
        // RecyclerView.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(LayoutRes2.layout_brain_power_item, parent, false);
            return new ProgressItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(LayoutRes2.layout_brain_power_bottom_item, parent, false);
            return new FooterViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the number of tiles, for the footer: 3 tiles give 4 rows, with positions 0
        // to 2 for tiles and 3 for the footer, and an empty list still shows the footer.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < items.size()) {
            return 1;
        }
        return 2;
    }
}
