/*
 * Wraps any content with a showType, which it returns as its adapter itemType.
 */
package com.jalvitra.shimi.comn.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ChatMessageBean(
    var content: Any,
    var showType: Int
) : MultiItemEntity {
    /**
     * A multi-type adapter reads itemType to choose a layout, so changing showType changes how the
     * item is shown.
     */
    override val itemType: Int
        get() = showType
}
