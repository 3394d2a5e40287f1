package com.jalvitra.shimi.comn.bean

/**
 * @Description:用户vip身份信息
 */
data class MineVipInfo(
    // 会员身份是否开通中
    var opened: Boolean = false,
    // 身份简介
    var detail: String = ""
)
