/*
 * Click callback for BaseRecyclerViewAdapterHelper node adapters, passing the view holder, clicked
 * view, node and position.
 */
package com.jalvitra.shimi.comn.interfaces

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

interface OnAdapterNodeClickListener {
    fun onclick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int)
}
