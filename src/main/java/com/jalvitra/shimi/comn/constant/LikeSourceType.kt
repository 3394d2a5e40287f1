/*
 * String codes for where a drifting like came from.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 漂流赞的来源类型
 */
object LikeSourceType {
    const val Nearby = "Nearby"
    const val UserHome = "UserHome"
}
