/*
 * A vertical layout with a title and a non-scrolling list of debug items, split by inset divider
 * lines. The constructor inflates the layout, wires the adapter, reads the title attribute and
 * builds the divider drawable. Callers then push data through setList, which passes it on to the
 * adapter.
 */
package com.almevia.msp.debug.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import res.ColorResIds
import res.DimenResIds
import res.LayoutResIds
import res.StyleableResIds
import res.ViewResIds
import com.almevia.msp.debug.state.AdDebugItemUiState

class TitledListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleRes) {
    /**
     * Set only in handleCustomAttrs, so that call must come before the divider decoration reads
     * it.
     */
    private lateinit var insetDivider: InsetDrawable
    private val tvTitle: TextView
    private val recyclerView: RecyclerView

    private val adapter = TitledListAdapter(emptyList())

    init {
        LayoutInflater.from(context).inflate(LayoutResIds.titled_list_view, this, true)
        tvTitle = findViewById(ViewResIds.titled_list_view_title)
        recyclerView = findViewById(ViewResIds.titled_list_view_recycler)
        // The list itself does not scroll; the enclosing container handles scrolling.
        recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        recyclerView.adapter = adapter
        // Must run before the divider is built. Moving it below would read insetDivider before it
        // is set and throw UninitializedPropertyAccessException.
        handleCustomAttrs(attrs)
        val divider = DividerItemDecoration(context, VERTICAL)
        divider.setDrawable(insetDivider)
        recyclerView.addItemDecoration(divider)
    }

    private fun handleCustomAttrs(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableResIds.TitledListView, 0, 0)
        val title = typedArray.getString(StyleableResIds.TitledListView_title)
        tvTitle.text = title

        // The color and inset come from fixed resources, not from XML attributes, so every
        // instance gets the same divider.
        val dividerColor = typedArray.resources.getColor(ColorResIds.divider_color)
        val dividerDrawable = ColorDrawable(dividerColor)
        val inset = typedArray.resources.getDimensionPixelOffset(DimenResIds.divider_inset)
        // Only the left side is inset, so each line starts offset from the left edge and runs to
        // the right edge.
        insetDivider = InsetDrawable(dividerDrawable, inset, 0, 0, 0)
        // Recycled only after all reads, since the TypedArray can't be used after it is released.
        typedArray.recycle()
    }

    /**
     * Every call triggers a full rebind of all rows.
     */
    fun setList(list: List<AdDebugItemUiState>) {
        adapter.updateList(list)
    }
}
