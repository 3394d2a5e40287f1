package com.jalvitra.shimi.comn.constant

/**
 * 用于连麦搜索和邀请页面
 */
object AnchorSearch {
    //intent
    val TYPE = "TYPE"

    /**
     * 连麦类型
     */
    val CONNECT_MICRO = "CONNECT_MICRO"
}
