/*
 * A compound view that inflates an icon-and-number layout into itself and exposes both child
 * views, so callers can set the image and the number text. The constructor inflates first and only
 * then looks up the children and reads the optional itemIcon attribute, because the lookups need
 * the inflated views.
 */
package com.minovex.dailytask.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes2;
import app.res.ResourceIds;
import app.res.ViewIds;

public class ItemNumLayout extends ConstraintLayout {
    private ImageView itemIcon;
    private TextView itemNum;

    public ItemNumLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemNumLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, LayoutRes2.layout_item_num, this);
        setupViews(context, attrs);
    }

    private void setupViews(Context context, AttributeSet attrs) {
        itemIcon = findViewById(ViewIds.itemIconIv);
        itemNum = findViewById(ViewIds.itemNumTv);

        TypedArray tp = context.obtainStyledAttributes(attrs, ResourceIds.ItemNumLayout);
        Drawable iconDrawable = tp.getDrawable(ResourceIds.ItemNumLayout_itemIcon);
        // The drawable is fetched before recycling, because the TypedArray must not be read after
        // it is returned.
        tp.recycle();

        // Without the attribute, the icon keeps whatever image the inflated layout gives it.
        if(iconDrawable != null) {
            itemIcon.setImageDrawable(iconDrawable);
        }
    }

    public ImageView getItemIcon() {
        return itemIcon;
    }

    public TextView getItemNum() {
        return itemNum;
    }
}
