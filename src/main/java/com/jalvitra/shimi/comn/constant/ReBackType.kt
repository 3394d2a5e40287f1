/*
 * Two ReBack type codes, plus getName, which maps CASH or BEANS to a Chinese label and any other
 * input to "".
 */
package com.jalvitra.shimi.comn.constant

object ReBackType {
    const val CASH = "CASH"
    const val BEANS = "BEANS"
    fun getName(type: String): String {
        return when (type) {
            CASH -> "现金"
            BEANS -> "金币"
            else -> ""
        }
    }
}
