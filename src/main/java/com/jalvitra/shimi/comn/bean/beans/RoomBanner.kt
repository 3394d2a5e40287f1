package com.jalvitra.shimi.comn.bean.beans

import java.io.Serializable

/**
 * 启动页广告（StartAdsResult.startAds），以 Java 序列化缓存到文件
 */
data class RoomBanner(
    // 点击动作，见 BannerTouchType
    var touchType: String = "",
    var touchValue: String = "",
    // 资源类型，见 BannerResType
    var resType: String = "",
    var resUrl: String? = null,
    // 扩展配置 JSON，如 {"playSeconds":5}
    var extJsonCfg: String? = null
) : Serializable
