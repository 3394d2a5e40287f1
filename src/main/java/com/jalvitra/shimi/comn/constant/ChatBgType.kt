/*
 * String tags for chat background media: an image, an MP4 video or an animation.
 */
package com.jalvitra.shimi.comn.constant

object ChatBgType {

    const val Img = "Img"

    const val Mp4 = "Mp4"

    const val Animation = "Animation"
}
