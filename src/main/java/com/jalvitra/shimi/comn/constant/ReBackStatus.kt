/*
 * String status values for a ReBack record. Each value matches its constant's name, so Process is
 * "Process".
 */
package com.jalvitra.shimi.comn.constant

object ReBackStatus {
    /**
     * status 回欧状态
     */
    const val Wait = "Wait"
    const val Process = "Process"
    const val PayAmount = "PayAmount"
    const val Credited = "Credited"
    const val TimeOut = "TimeOut"
    const val Appeal = "Appeal"
}
