/*
 * String tags for the kind of insufficient-balance case; each value equals its constant's name.
 */
package com.jalvitra.shimi.comn.constant

object BalanceNotEnoughType {
    //常规
    const val Normal = "Normal"
    // 通话
    const val Voice = "Voice"

    // 小额
    const val Small = "Small"
}
