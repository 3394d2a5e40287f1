/*
 * Holds the two stop-broadcast type strings, ForceStop and NormalStop, as compile-time constants.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 停播类型（ForceStop:强制停播;NormalStop:正常)
 */
object StopType {
    const val FORCESTOP = "ForceStop"
    const val NORMALSTOP = "NormalStop"
}
