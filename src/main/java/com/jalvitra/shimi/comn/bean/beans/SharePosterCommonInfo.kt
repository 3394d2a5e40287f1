/*
 * Holds one share poster's id, image, title and title colour, share channels, share-type key and
 * optional SVGA data.
 */
package com.jalvitra.shimi.comn.bean.beans

data class SharePosterCommonInfo(
    var posterId: Int = 0, //海报ID
    var posterPic: String = "", //海报图
    var posterTitle: String = "", //海报标题
    var posterTitleColor: String = "", //海报标题色值
    var shareChannelConfig: List<String> = listOf(),//分享渠道
    var shareKeyCode: String = "", //标识分享类型
    var svgInfo: SvgaInfo? = null
)
