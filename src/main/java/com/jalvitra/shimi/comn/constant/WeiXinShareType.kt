/*
 * Five WeChat share type strings, each value equal to its constant name, WX prefix included.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 微信分享类型（WXText:分享文本;WXImage:分享单个图片;WXWeb:分享连接;WXMusic:分享音乐;WXVideo:分享视频）
 */
object WeiXinShareType {
    const val WXText = "WXText"
    const val WXImage = "WXImage"
    const val WXWeb = "WXWeb"
    const val WXMusic = "WXMusic"
    const val WXVideo = "WXVideo"
}
