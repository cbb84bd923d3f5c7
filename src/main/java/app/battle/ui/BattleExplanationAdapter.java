/*
 * Shows a list of Tier pages, each with a Glide-loaded image, a title, a description and a close
 * icon that runs one shared callback. The icon is hidden on the last page. Tier content is bound
 * only while the context is still usable.
 */
package app.battle.ui;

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
import com.minovex.common.utils.ContextUtils;
import com.minovex.common.utils.ScreenUtils;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.LayoutRes2;
import app.res.ViewIds;

import java.util.List;

import app.season.Tier;

import app.theme.ThemeManager;
import app.callback3.ActionCallback;

public class BattleExplanationAdapter extends RecyclerView.Adapter<BattleExplanationAdapter.ExplanationViewHolder> {
    private final Context context;
    private final List<Tier> items;
    /**
     * Stays null until setCallback is called, and clicks before that do nothing because
     * onCancelClick checks for null.
     */
    private ActionCallback callback;

    public BattleExplanationAdapter(Context context, List<Tier> collect) {
        this.context = context;
        this.items = collect;
    }

    private void onCancelClick(View v) {
        if (callback != null) {
            callback.run();
        }
    }

    public static class ExplanationViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView contentText;
        private final TextView titleText;
        private final ImageView cancelButton;

        ExplanationViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(ViewIds.imageView);
            contentText = itemView.findViewById(ViewIds.contentMsg);
            titleText = itemView.findViewById(ViewIds.title);
            cancelButton = itemView.findViewById(ViewIds.cancel);

        }
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull ExplanationViewHolder holder, int position) {
        // The last position hides the close icon with INVISIBLE, which keeps its layout space.
        // Every other row makes it visible again, because a recycled holder may come from the last
        // row.
        if (position == items.size() - 1) {
            holder.cancelButton.setVisibility(View.INVISIBLE);
        } else {
            holder.cancelButton.setVisibility(View.VISIBLE);
        }

        // skip binding when the context is no longer usable
        if (!ContextUtils.isDestroyed(context)) {
            // When the context is destroyed, only the icon visibility above changes, so a recycled
            // holder keeps the image, texts and listener of the row it showed before.
            Glide.with(context)
                // set tier image
                .load(items.get(position).getId())
                // tier image size
                .override(ScreenUtils.dimenToPx(context, Dimens.dp_320))
                .into(holder.imageView);
            // set tier description
            holder.contentText.setText(items.get(position).getDescription());
            // set tier title
            holder.titleText.setText(items.get(position).getTitle());
            // set tier close icon color
            holder.cancelButton.setColorFilter(ThemeManager.getInstance().resolveColor(AttributeIds.blackColorAlpha0_6) , PorterDuff.Mode.SRC_IN);
            // set close tier click listener
            holder.cancelButton.setOnClickListener((v) -> onCancelClick(v));
        }


    }

    @NonNull
    @Override
    public ExplanationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(LayoutRes2.layout_battle_explanation, parent, false);
        return new ExplanationViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
