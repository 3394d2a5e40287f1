package com.jalvitra.shimi.comn.bean.beans

/**
 * 数据 元素
 */
data class Meta(
        var status: Int = 0,
        var msg: String = ""
)
