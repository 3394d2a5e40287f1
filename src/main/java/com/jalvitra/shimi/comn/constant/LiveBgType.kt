package com.jalvitra.shimi.comn.constant

/**
 * 直播间背景类型
 */
object LiveBgType {
    /**
     * Ints run from 0 to 3, and 0 is the non-PK layout.
     */
    const val NORMAL = 0 // 正常
    const val PK_TWO = 1 // PK两个人
    const val PK_THREE = 2 // PK三个人
    const val PK_LANDLORD = 3 // PK斗地主
}
