package com.jalvitra.shimi.comn.bean.beans

/**
 * 启动页广告的扩展配置（RoomBanner.extJsonCfg）
 */
data class ShareConfig(
    // 广告展示秒数
    var playSeconds: Int? = null
)
