package com.jalvitra.shimi.comn.widgets.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a GridLayoutManager: space between columns and between rows, edge at the left and
 * right borders. Every column loses the same width, so the cells stay equal; an item spanning
 * several columns takes the left inset of its first column and the right one of its last.
 */
open class GridLayoutSpaceItemDecoration3(private val space: Int, private val edge: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = manager.spanCount
        val lookup = manager.spanSizeLookup
        val spanIndex = lookup.getSpanIndex(position, spanCount)
        val spanSize = lookup.getSpanSize(position)
        // The horizontal insets of one column: 2 * edge + (spanCount - 1) * space shared out
        // evenly, so with 2 columns, space 10 and edge 0 each column gives up 5.
        val perColumn = (2 * edge + (spanCount - 1) * space) / spanCount.toFloat()
        val left = edge + spanIndex * (space - perColumn)
        val lastColumn = spanIndex + spanSize - 1
        val right = perColumn - (edge + lastColumn * (space - perColumn))
        outRect.left = Math.round(left)
        outRect.right = Math.round(right)
        outRect.top = if (lookup.getSpanGroupIndex(position, spanCount) > 0) space else 0
    }
}
