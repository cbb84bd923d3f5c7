/*
 * Holds one row view and fills its text and selection icon from an AdDebugItemUiState each time
 * the adapter binds it.
 */
package com.almevia.msp.debug.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import res.ViewResIds
import com.almevia.msp.debug.state.AdDebugItemUiState

class TitledListViewHolder(
    private val convertView: View
) : RecyclerView.ViewHolder(convertView) {
    private val tvContent = convertView.findViewById<TextView>(ViewResIds.item_text)
    private val icSelect = convertView.findViewById<ImageView>(ViewResIds.item_selected)

    init {
        icSelect.visibility = View.INVISIBLE
    }

    fun bind(model: AdDebugItemUiState) {
        tvContent.text = model.text
        // Both branches are set because a reused holder may still show the icon from an earlier
        // item.
        icSelect.visibility = if (model.selected) View.VISIBLE else View.INVISIBLE
        // The listener is replaced on each bind, so a reused row calls the current item's onSelect
        // with its text.
        convertView.setOnClickListener { model.onSelect(model.text) }
    }
}
