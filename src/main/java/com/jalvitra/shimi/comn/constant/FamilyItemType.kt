package com.jalvitra.shimi.comn.constant

/**
 * 家族推荐 type 列表
 */
object FamilyItemType {

    /**
     * 1 普通位置
     */
    const val NORMAL = 1

    /**
     * 2 烟花位置
     */
    const val BANNER = 2
}
