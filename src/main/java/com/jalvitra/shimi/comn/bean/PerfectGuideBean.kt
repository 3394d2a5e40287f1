package com.jalvitra.shimi.comn.bean

/**
 * touchType holds the 1–5 click code as a String, default empty.
 */
data class PerfectGuideBean(
    // 是否需要引导
    var guide: Boolean = false,
    // 提示文本
    var guideText: String = "",
    // 点击类型 12345: 一条状态 二条状态 三条状态 4 LBS 5 企业认证
    var touchType: String = ""
)
