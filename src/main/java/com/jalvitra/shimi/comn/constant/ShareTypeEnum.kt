package com.jalvitra.shimi.comn.constant

object ShareTypeEnum {
    const val WeChat = "WeChat" // 微信
    const val Chat = "Chat" // 表态-转播
    const val Dynamic = "Dynamic" // 动态分享
    const val FriendCircle = "FriendCircle" // 朋友圈
    const val Sina = "Sina" // 新浪
    const val CopyPassword = "CopyPassword" // 复制口令
    const val ShareImage = "ShareImage" // 分享图片
    /**
     * Value is "Photo", not "SaveImage", unlike ShareWayEnum.SaveImage.
     */
    const val SaveImage = "Photo" // 保存图片
}
