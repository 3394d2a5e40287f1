package com.jalvitra.shimi.comn.constant

/**
 * Win, Draw and Lose repeat the values in PKResultType, so results from either object compare
 * equal.
 */
object PKAction {

    // 邀请
    const val CREATE  = "Create"
    // 接受
    const val ACCEPT = "Accept"
    // 拒绝
    const val REJECT = "Reject"
    // 取消邀请
    const val CANCEL = "Cancel"
    // 一秒快速
    const val ONE = "One"
    // 10秒普通
    const val ALL = "All"
    // 邀请超时
    const val TIMEOUT = "Timeout"
    // 正在pk
    const val PKING  = "Pking"
    // 正在匹配
    const val WAITING  = "Waiting"
    // 已存在
    const val EXISTED  = "Existed"

    // 胜利
    const val WIN = "Win"
    // 平局
    const val DRAW = "Draw"
    // 失败
    const val LOSE = "Lose"


}
