package com.jalvitra.shimi.comn.danmu

/**
 * 一条弹幕：头像、文字和文字中高亮的数额
 */
class DanmakuEntity(
    var avatar: String? = null,
    var text: String? = null,
    var amount: String? = null
)
