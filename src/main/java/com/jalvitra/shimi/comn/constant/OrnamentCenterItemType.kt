/*
 * Distinct Int codes 0 to 2 for normal, title and placeholder items.
 */
package com.jalvitra.shimi.comn.constant

object OrnamentCenterItemType {

    // 正常
    const val ITEM_TYPE_NORMAL = 0

    // 标题
    const val ITEM_TYPE_TITLE = 1

    // 占位
    const val ITEM_TYPE_EMPTY = 2

}
