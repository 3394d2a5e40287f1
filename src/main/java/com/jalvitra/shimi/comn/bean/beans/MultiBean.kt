/*
 * Pairs any content with the itemType a multi-item list adapter reads to choose its layout.
 */
package com.jalvitra.shimi.comn.bean.beans

import com.chad.library.adapter.base.entity.MultiItemEntity

class MultiBean(
        override var itemType: Int,
        var content: Any
) : MultiItemEntity
