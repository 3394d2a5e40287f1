package com.jalvitra.shimi.comn.constant

/**
 * Wait marks a pending result; each other value names an outcome.
 */
object RedPacketResultType {
    const val Wait = "Wait" // 等待结果中
    const val Success = "Success" // 成功
    const val Late = "Late" // 慢人一步
    const val Expired = "Expired" // 红包过期
    const val NotView = "NotView" // 未关注该房间
}
