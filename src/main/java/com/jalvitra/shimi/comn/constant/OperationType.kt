/*
 * String codes for five user operations; each value is identical to its constant name in upper
 * snake case.
 */
package com.jalvitra.shimi.comn.constant

object OperationType {

    /**
     * 电话
     */
    const val CALL_PHONE = "CALL_PHONE"

    /**
     * 点击拆礼物
     */
    const val OPEN_GIFT = "OPEN_GIFT"

    /**
     * 发红包
     */
    const val POST_REWARD = "POST_REWARD"

    /**
     * 点击打招呼
     */
    const val POST_HELLO = "POST_HELLO"

    /**
     * 游戏
     */
    const val OPEN_RANI_GAME = "OPEN_RANI_GAME"

}
