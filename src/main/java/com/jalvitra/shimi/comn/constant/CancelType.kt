/*
 * String tags for cancel causes; each value equals its name.
 */
package com.jalvitra.shimi.comn.constant

object CancelType {
    const val Normal = "Normal"  //普通错误
    const val Timeout = "Timeout"
}
