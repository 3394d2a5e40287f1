/*
 * Three lowercase, underscore-separated alignment values: left, center and right.
 */
package com.jalvitra.shimi.comn.constant

object SVGAParamsTextAlignment {
    const val ALIGN_LEFT = "align_left"
    const val ALIGN_CENTER = "align_center"
    const val ALIGN_RIGHT = "align_right"
}
