package com.jalvitra.shimi.comn.bean.beans

/**
 * 广告位 / 活动位；resUrl 可带 w、h 参数给出图片宽高
 */
data class AdInfoBean(
    var resUrl: String = "",
    var touchType: String = "",
    var touchValue: String = ""
)
