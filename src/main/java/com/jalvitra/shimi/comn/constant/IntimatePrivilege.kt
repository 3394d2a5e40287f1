/*
 * String states that an intimacy privilege can be in.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 亲密度特权
 */
object IntimatePrivilege {
    const val Unlocked = "Unlocked"
    const val WaitComplete = "WaitComplete"
    const val Finish = "Finish"
    const val Wait = "Wait"
}
