/*
 * Offline and Online status codes; each value equals its constant name.
 */
package com.jalvitra.shimi.comn.constant

object OnlineStatus {

    // 下线
    const val Offline  = "Offline"

    // 上线
    const val Online  = "Online"
}
