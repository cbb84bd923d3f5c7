/*
 * Shows a list of AdDebugItemUiState rows in a RecyclerView. onCreateViewHolder inflates one row
 * per holder, onBindViewHolder passes the item at a position to the holder's bind, and updateList
 * replaces the whole backing list.
 */
package com.almevia.msp.debug.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import res.LayoutResIds
import com.almevia.msp.debug.state.AdDebugItemUiState
import com.almevia.msp.util.Logger

class TitledListAdapter(
    private var itemList: List<AdDebugItemUiState>
) : RecyclerView.Adapter<TitledListViewHolder>() {
    override fun getItemCount(): Int = itemList.size

    /**
     * Only the reference is swapped and nothing is diffed, so every visible row is rebound even
     * when one item changed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: List<AdDebugItemUiState>) {
        itemList = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TitledListViewHolder, position: Int) {
        // An out-of-range position is logged and skipped, so the holder keeps its previous content
        // instead of throwing.
        if (position !in itemList.indices) {
            Logger.info(
                "[Debugger] position out of bound in onBindViewHolder: " +
                        "$position is out of bound [0, ${itemList.size})"
            )
            return
        }
        holder.bind(itemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitledListViewHolder {
        return TitledListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutResIds.titled_list_view_item, parent, false)
        )
    }
}
