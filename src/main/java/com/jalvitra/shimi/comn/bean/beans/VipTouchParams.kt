package com.jalvitra.shimi.comn.bean.beans

/**
 * 会员跳转参数（touchValue 的 JSON）
 */
data class VipTouchParams(
    var triggerType: String? = null,
    var type: String? = null
)
