/*
 * Share destination codes. Note that SaveImage here is "SaveImage", while ShareTypeEnum.SaveImage
 * is "Photo".
 */
package com.jalvitra.shimi.comn.constant

object ShareWayEnum {
    const val WXSceneSession = "WXSceneSession" // 微信好友
    const val WXSceneTimeline = "WXSceneTimeline" // 微信朋友圈
    const val WXSceneFavorite = "WXSceneFavorite" // 微信收藏
    const val Sina = "Sina" // 新浪
    const val SaveImage = "SaveImage" // 保存图片
}
