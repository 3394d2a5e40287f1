/*
 * String keys for an animation item's placement and timing, plus tags naming its image format.
 */
package com.jalvitra.shimi.comn.constant

object AnimEventItemTypes {
    /**
     * These six keys are lower case, but the format tags below mix cases ("Svga", "Webp" versus
     * "PNG", "GIF"), so a case-sensitive match against "SVGA" would fail.
     */
    const val top = "top"
    const val left = "left"
    const val width = "width"
    const val height = "height"
    const val playSeconds = "playSeconds"
    const val none = "none"


    /**
     * svga图
     */
    const val SVGA = "Svga"

    /**
     * png图
     */
    const val PNG = "PNG"

    /**
     * 其他
     */
    const val OTHERS = "OTHERS"

    /**
     * GIF图
     */
    const val GIF = "GIF"

    /**
     * WebP图
     */
    const val WEBP = "Webp"
}
