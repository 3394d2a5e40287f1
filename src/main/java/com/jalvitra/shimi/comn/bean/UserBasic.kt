package com.jalvitra.shimi.comn.bean

/**
 * 用户基础信息（我的页资料）
 */
data class UserBasic(
    var userId: Long = 0,
    var nickname: String = "",
    var headPic: String = "",
    // 昵称颜色，如 "#333333"
    var nickColor: String = "",
    // 主播等级，未返回时为 null
    var anchorLevel: Int? = null
)
