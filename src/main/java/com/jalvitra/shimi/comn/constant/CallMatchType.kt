/*
 * String tags telling a normal call from a video-match call.
 */
package com.jalvitra.shimi.comn.constant

object CallMatchType {
    const val Normal="Normal"
    const val VideoMatch="VideoMatch"
}
