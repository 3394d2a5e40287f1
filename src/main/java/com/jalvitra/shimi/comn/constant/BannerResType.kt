/*
 * Both values are plain val rather than const, so they are read through the object at run time and
 * not inlined.
 */
package com.jalvitra.shimi.comn.constant

/**
 * banner图片资源类型:视频/图片
 */
object BannerResType {

    val Pic = "Pic"

    val Video = "Video"

}
