/*
 * Base RecyclerView holder whose subclasses fill their views in bind and report a selected index
 * to the single optional callback set through setListener.
 */
package com.minovex.active.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import active.model.TowerLevelStatus;
import active.model.ButtonImageSet;

import app.callback3.SingleParamCallback;

public abstract class ListenableViewHolder extends RecyclerView.ViewHolder {


    protected SingleParamCallback<Integer> listener;

    public ListenableViewHolder(@NonNull View itemView) {
        super(itemView);
    }


    public abstract void bind(TowerLevelStatus bean, ButtonImageSet color, int totalCount, int index);

    protected void notifyItemSelected(int index) {
        // Does nothing until a listener is set; the index is passed through unchanged.
        if (listener != null) {
            listener.accept(index);
        }
    }

    public void setListener(SingleParamCallback<Integer> listener) {
        this.listener = listener;
    }

}
