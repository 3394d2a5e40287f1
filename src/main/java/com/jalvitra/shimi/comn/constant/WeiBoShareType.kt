/*
 * Six Weibo share type strings, each value equal to its constant name with the Wb prefix kept.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 微博分享类型（WbText:分享文本;WbImage:分享单个图片;WbWeb:分享连接;WbVideo:分享视频;WbMultiImage:分享多图;WbMusic:分享音乐）
 */
object WeiBoShareType {
    const val WbText = "WbText"
    const val WbImage = "WbImage"
    const val WbWeb = "WbWeb"
    const val WbVideo = "WbVideo"
    const val WbMultiImage = "WbMultiImage"
    const val WbMusic = "WbMusic"
}
