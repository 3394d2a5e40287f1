/*
 * Holds a single call price type code, whose value is the string Report.
 */
package com.jalvitra.shimi.comn.constant

object NetCallPriceType {
    // 坐席电话费 Report
    const val Report = "Report"
}
