/*
 * String codes for the three send types; each value equals its constant's name.
 */
package com.jalvitra.shimi.comn.constant

object RedPacketSendType {
    const val Normal = "Normal" //普通
    const val NewUser = "NewUser" //新人专享红包
    const val NewUserFree = "NewUserFree" //新人红包免费领取
}
